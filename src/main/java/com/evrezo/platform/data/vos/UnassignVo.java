/*
 * Request body. action names the operation, ticketIds binds to ticket_ids, and customerId keeps
 * its camelCase key.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

/**
 * Body of PUT tickets with action "unassign", keyed like the "start" action's body.
 */
public class UnassignVo extends JsonBean {

    public String action;

    @SerializedName("ticket_ids")
    public long[] ticketIds;

    public String customerId;
}
