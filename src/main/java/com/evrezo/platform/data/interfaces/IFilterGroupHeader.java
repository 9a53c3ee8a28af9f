/*
 * An implementation either supplies a header text or reports through hasHeader that there is none.
 */
package com.evrezo.platform.data.interfaces;

/**
 * Header shown above a group of tickets in a filtered list.
 */
public interface IFilterGroupHeader {
    String getHeader();

    boolean hasHeader();
}
