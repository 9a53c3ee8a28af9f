/*
 * Holds the choices of a filter with sort order, a start date bucket, completion time in hours and
 * minutes, and search words. isDefault checks the start date, both time fields and the search
 * words but not listOrder, so a filter that only changes the sort order still counts as default.
 * The constructor sets START_DATE order, ANY start date and zero times.
 */
package com.evrezo.platform.data.vos.filters;

import com.evrezo.platform.data.interfaces.IFilter;

public class FilterHardDatedVo implements IFilter {


    public enum ListOrder{
        START_DATE,
        A_to_Z,
        Z_to_A,
    }

    public enum StartDate {
        ANY,
        TODAY,
        D1,
        D2,
        D7,

    }

    public String[] wordToSearch;

    public ListOrder listOrder;
    public StartDate startDate;
    public int completionTimeHours;
    public int completionTimeMins;

    public FilterHardDatedVo(){
        this.listOrder = ListOrder.START_DATE;
        this.startDate = StartDate.ANY;

        this.completionTimeHours = 0;
        this.completionTimeMins = 0;
    }

    @Override
    public boolean isDefault() {
        boolean isDefaultHours = this.completionTimeHours == 0;
        boolean isDefaultMins = this.completionTimeMins == 0;
        boolean isDefaultStartDate = this.startDate == StartDate.ANY;
        boolean isWordSearchEmpty = this.wordToSearch == null || this.wordToSearch.length == 0;

        // Example: startDate D7 with everything else unchanged makes this false.
        return isDefaultHours && isDefaultMins && isDefaultStartDate && isWordSearchEmpty;
    }


    @Override
    public String toString() {
        return "FilterHardDatedVo"
                + "\nlistOrder: " + listOrder
                + "\nstartDate: " + startDate
                + "\ncompletionTimeHours: " + completionTimeHours
                + "\ncompletionTimeMins: " + completionTimeMins
                + "\nwordToSearch: " + wordToSearch;
    }
}
