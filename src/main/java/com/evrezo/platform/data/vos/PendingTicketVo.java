/*
 * Gson-mapped wrapper whose single field reads the JSON key ticket into a TicketVo.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

/**
 * A pending application of the user, holding the ticket applied to.
 */
public class PendingTicketVo extends JsonBean {

    @SerializedName("ticket")
    public TicketVo ticketBean;
}
