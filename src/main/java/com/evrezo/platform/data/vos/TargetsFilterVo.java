/*
 * Mutable filter state. Its defaults are an empty word list and ANY, so a new instance matches
 * every target.
 */
package com.evrezo.platform.data.vos;

/**
 * Filter of the product (target) list of a bulk question: words to look for in the titles and
 * the answer status to keep. A new filter keeps everything.
 */
public class TargetsFilterVo {

    /**
     * The order must match the buttons of StatusFilters (any, answered, unanswered, incomplete).
     */
    public enum Status {
        ANY,
        ANSWERED,
        UNANSWERED,
        INCOMPLETE
    }

    /**
     * An empty array rather than null, so callers can loop over it without a null check.
     */
    public String[] wordToSearch = new String[0];

    public Status status = Status.ANY;
}
