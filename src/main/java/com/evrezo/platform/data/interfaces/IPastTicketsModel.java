/*
 * Declares past-ticket loading. load and resetAndLoad return nothing, and getAllTickets reads the
 * result.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.vos.TicketListVo;

/**
 * Loads the user's past (submitted) tickets.
 */
public interface IPastTicketsModel {
    void clearModel();

    TicketListVo[] getAllTickets();

    boolean isLoading();

    void load();

    void resetAndLoad();
}
