/*
 * Wraps a comment with its event type; ticket_event_type maps to ticketEventType and comment holds
 * a nested CommentVo.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a new ticket event, e.g. {"ticket_event_type":"COMMENT","comment":{"comment":"..."}}.
 */
public class CommentBeanVo extends JsonBean {

    @SerializedName("ticket_event_type")
    public String ticketEventType;

    public CommentVo comment;
}
