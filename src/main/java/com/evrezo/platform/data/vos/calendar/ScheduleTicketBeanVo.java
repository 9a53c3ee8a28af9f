/*
 * JSON object that holds only the ticket id, as a string.
 */
package com.evrezo.platform.data.vos.calendar;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;

/**
 * The ticket a calendar event schedules.
 */
public class ScheduleTicketBeanVo extends JsonBean {

    public String id;
}
