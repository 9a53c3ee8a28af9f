package com.evrezo.platform.data.interfaces;

/**
 * The filter settings of a ticket list.
 */
public interface IFilter {
    /**
     * True while nothing is filtered, i.e. every setting still has its default value.
     */
    boolean isDefault();
}
