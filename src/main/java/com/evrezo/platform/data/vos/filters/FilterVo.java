/*
 * Adds a gig-list order to the default filter; every new instance starts at DEADLINE.
 */
package com.evrezo.platform.data.vos.filters;

/**
 * The default filter plus the list order of the gig lists.
 */
public class FilterVo extends DefaultFilterVo {

    /**
     * The order must match R.array.list_order_filter_buttons.
     */
    public enum ListOrder {
        DEADLINE,
        A_to_Z,
        Z_to_A,
        LOCATION,
    }

    public ListOrder listOrder;

    public FilterVo() {
        // super() runs first, so the base filter's defaults are set before the order is.
        super();
        this.listOrder = ListOrder.DEADLINE;
    }
}
