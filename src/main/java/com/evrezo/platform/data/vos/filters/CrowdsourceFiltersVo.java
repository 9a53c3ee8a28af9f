/*
 * Adds a list order to the default filter, and the constructor sets that order to DEADLINE.
 */
package com.evrezo.platform.data.vos.filters;

/**
 * The default filter plus the list order offered to crowdsource organizations.
 */
public class CrowdsourceFiltersVo extends DefaultFilterVo {

    /**
     * The order must match R.array.list_order_crowdsource.
     */
    public enum ListOrder {
        DEADLINE,
        EARNINGS,
        /**
         * Reordering these constants changes which list entry each ordinal maps to.
         */
        DISTANCE,
    }

    public ListOrder listOrder;

    public CrowdsourceFiltersVo() {
        super();
        this.listOrder = ListOrder.DEADLINE;
    }
}
