/*
 * Gson-mapped comment event. SerializedName binds the snake_case JSON keys to the camelCase
 * fields, and id maps by its own name.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

/**
 * A comment event of a ticket as the server lists it.
 */
public class PostedCommentVo extends JsonBean {

    public String id;

    @SerializedName("ticket_id")
    public String ticketId;

    @SerializedName("ticket_event_date")
    public String ticketEventDate;

    @SerializedName("created_customer")
    public CreatedCustomerVo createdCustomerBean;

    /**
     * Bound to the JSON key comment; the nested CommentVo holds the comment itself.
     */
    @SerializedName("comment")
    public CommentVo postedComment;
}
