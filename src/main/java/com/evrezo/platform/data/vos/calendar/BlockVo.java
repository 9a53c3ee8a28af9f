/*
 * Request body for one calendar event. event_type, time_zone and ticket_ids are mapped through
 * SerializedName, and the other fields go by their own names.
 */
package com.evrezo.platform.data.vos.calendar;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a new calendar event, e.g. a blocked day or time. start and end are local
 * "yyyy-MM-ddTHH:mm:ss" in timeZone.
 */
public class BlockVo extends JsonBean {

    public String description;

    public String summary;

    /**
     * These times carry no offset, so start and end mark a moment only when read together with
     * timeZone.
     */
    public String start;

    public String end;

    @SerializedName("event_type")
    public String eventType;

    @SerializedName("time_zone")
    public String timeZone;

    @SerializedName("ticket_ids")
    public String[] ticketIds;
}
