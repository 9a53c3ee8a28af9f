/*
 * Gson-mapped calendar event. event_type tells a block from a scheduled ticket, and the nested
 * JSON object ticket binds to scheduleTicketBean.
 */
package com.evrezo.platform.data.vos.calendar;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

/**
 * A calendar event of the user: a block (eventType BLOCK) or a scheduled ticket. start begins
 * with "yyyy-MM-dd".
 */
public class ScheduleVo extends JsonBean {

    public String id;

    public String start;

    public String end;

    public String description;

    @SerializedName("event_type")
    public String eventType;

    /**
     * The only field whose JSON key differs from its name without snake case.
     */
    @SerializedName("ticket")
    public ScheduleTicketBeanVo scheduleTicketBean;
}
