/*
 * Bundle of ticket id strings with their count and a total time held as text.
 */
package com.evrezo.platform.data.vos.calendar;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;

/**
 * The tickets handed to the calendar screen for scheduling, with their count and total time.
 * Passed between screens as JSON.
 */
public class TicketsToScheduleVo extends JsonBean {

    public String[] tickets;

    /**
     * Stored apart from tickets, so it is not derived from the array length.
     */
    public int totalTickets;

    public String totalTime;
}
