/*
 * Static text helpers with no shared state: one upper-cases the first character of a text, the
 * other takes the last segment of a slash-separated path.
 */
package com.evrezo.platform.utils;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * The text with its first letter in upper case, e.g. "filter" gives "Filter". Null or empty
     * text is returned as it is.
     */
    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * The part after the last slash, e.g. "/display/ticket/123" gives "123".
     */
    public static String getLastParameter(String path) {
        // With no slash, lastIndexOf gives -1, so the start index is 0 and the whole text comes
        // back; the path must not be null.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
