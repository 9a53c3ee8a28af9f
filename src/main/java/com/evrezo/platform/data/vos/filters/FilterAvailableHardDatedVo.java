/*
 * Holds the choices of a filter with sort order, start date choice, a from/to date range, a
 * certification and search words. isDefault looks only at the start date, the certification and
 * the search words, so changing just the sort order or the date strings still counts as default.
 * The constructor sorts by START_DATE, sets the start date to NONE and the certification to null.
 */
package com.evrezo.platform.data.vos.filters;

import com.evrezo.platform.data.interfaces.IFilter;
import com.evrezo.platform.data.vos.CertificationVo;

public class FilterAvailableHardDatedVo implements IFilter {

    public enum ListOrder{
        START_DATE,
        A_to_Z,
        Z_to_A,
    }

    public enum StartDate {
        NONE,
        TODAY,
        TOMORROW,

        CUSTOM,
    }

    public String[] wordToSearch;

    public ListOrder listOrder;
    public StartDate startDate;
    /**
     * Kept as plain strings with no parsing here and not checked by isDefault.
     */
    public String fromDate;
    public String toDate;
    public CertificationVo certification;

    public FilterAvailableHardDatedVo(){
        this.listOrder = ListOrder.START_DATE;

        this.startDate = StartDate.NONE;
        this.certification = null;
    }

    @Override
    public boolean isDefault() {
        boolean isStartDateDefault = this.startDate == StartDate.NONE;
        boolean isCertificationDefault = this.certification == null;
        // A null array and an empty array both count as no search.
        boolean isWordSearchEmpty = this.wordToSearch == null || this.wordToSearch.length == 0;

        return isStartDateDefault && isCertificationDefault && isWordSearchEmpty;
    }

    @Override
    public String toString() {
        return "FilterAvailableHardDatedVo"
                + "\nlistOrder: " + listOrder
                + "\nstartDate: " + startDate
                + "\nfromDate: " + fromDate
                + "\ntoDate: " + toDate
                + "\ncertification: " + certification
                + "\nwordToSearch: " + wordToSearch;
    }
}
