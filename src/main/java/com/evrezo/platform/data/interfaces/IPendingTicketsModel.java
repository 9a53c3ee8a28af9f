/*
 * Declares the pending list, which can be loaded in two ways, with load or loadSilently, or set
 * directly through setPendingTickets. A working subset is controlled by setTicketSubset and
 * resetTicketSubset.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.vos.TicketListVo;

import java.util.List;

/**
 * Loads the tickets the user applied for and that await approval.
 */
public interface IPendingTicketsModel {
    void clearModel();

    TicketListVo[] getActiveCollection();

    TicketListVo[] getPendingTickets();

    TicketListVo getTicketById(String id);

    List<TicketListVo> getTicketSubset();

    boolean isLoading();

    void load();

    void loadSilently();

    void removeTicket(String ticketId);

    void resetTicketSubset();

    void setPendingTickets(TicketListVo[] ticketArray);

    void setTicketSubset(List<TicketListVo> subsetList);
}
