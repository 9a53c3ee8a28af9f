/*
 * Holds the choices of a ticket list filter (schedule status, deadline bucket, completion time in
 * hours and minutes, and search words) and tells through IFilter.isDefault whether any choice
 * differs from the constructor's values. The constructor sets both enums to ANY and both times to
 * zero, and leaves wordToSearch null.
 */
package com.evrezo.platform.data.vos.filters;

import com.evrezo.platform.data.interfaces.IFilter;

public class DefaultFilterVo implements IFilter{

    public enum TicketScheduleStatus{
        ANY,
        SCHEDULED,
        UNSCHEDULED,
    }

    public enum Deadline{
        ANY,
        LESS_3_DAYS,
        BETWEEN_3_and_7_DAYS,
        MORE_7_DAYS,
    }



    public TicketScheduleStatus ticketScheduleStatus;
    public Deadline deadline;
    public int completionTimeHours;
    public int completionTimeMins;


    /**
     * A null array and an empty array both count as no search.
     */
    public String[] wordToSearch;

    public DefaultFilterVo(){
        this.ticketScheduleStatus = TicketScheduleStatus.ANY;
        this.deadline = Deadline.ANY;

        this.completionTimeHours = 0;
        this.completionTimeMins = 0;
    }

    /**
     * True only when all five checks hold; for example, completionTimeMins of 30 alone makes it
     * false.
     */
    @Override
    public boolean isDefault(){
        boolean isDefaultHours = this.completionTimeHours == 0;
        boolean isDefaultMins = this.completionTimeMins == 0;
        boolean isDefaultDeadline = this.deadline == Deadline.ANY;
        boolean isDefaultTicketScheduleStatus = this.ticketScheduleStatus == TicketScheduleStatus.ANY;
        boolean isWordSearchEmpty = this.wordToSearch == null || this.wordToSearch.length == 0;

        return isDefaultHours && isDefaultMins && isDefaultDeadline && isDefaultTicketScheduleStatus && isWordSearchEmpty;
    }

    @Override
    public String toString() {
        return "DefaultFilterVo"
                + "\nticketScheduleStatus: " + ticketScheduleStatus
                + "\ndeadline: " + deadline
                + "\ncompletionTimeHours: " + completionTimeHours
                + "\ncompletionTimeMins: " + completionTimeMins
                + "\nwordToSearch: " + wordToSearch;
    }
}
