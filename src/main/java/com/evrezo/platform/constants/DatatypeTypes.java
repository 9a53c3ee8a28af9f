package com.evrezo.platform.constants;

/**
 * Data type constants.
 */
public class DatatypeTypes {

    /**
     * Observation target ids that are never left out of a ticket, even when its metadata lists
     * them to be ignored. None are set.
     */
    public static final String[] WHITE_LISTED_IDS = new String[]{};
}
