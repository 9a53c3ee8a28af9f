/*
 * Declares the upcoming list. refreshList loads it, from local storage when useLocal is set, and
 * getters read the full list, a subset and the selection. hasRefreshedWithinMinutes checks how
 * recent the last refresh was.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.models.SelectedTickets;
import com.evrezo.platform.data.vos.SelectedTicketVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.utils.ICallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's assigned (upcoming) tickets, their download and selection.
 */
public interface IUpComingTicketsModel {
    void removeTicket(String ticketId, ICallBack<Boolean> callBack);

    /**
     * Both checks return boxed Booleans, so unboxing them needs a null check.
     */
    Boolean allSubsetHardDated();

    Boolean allTicketHardDated();

    void clearModel();

    void clearSelectedTickets();

    SelectedTickets getSelectedTickets();

    TicketListVo[] getSubsetTickets();

    TicketListVo getTicketById(String id);

    TicketListVo[] getTickets();

    Boolean hasRefreshedWithinMinutes(int minutes);

    /**
     * Returns void despite its name, so its answer is not a return value.
     */
    void hasUpComingTickets();

    boolean isDownloadingTickets();

    void refreshList(boolean useLocal);

    void resetTicketSubset();

    void setTicketSubset(List<TicketListVo> list);

    /**
     * Applies a list of selection changes in one call.
     */
    void updateSelection(ArrayList<SelectedTicketVo> changeFilter);

    void updateTicket(TicketVo ticketVo);
}
