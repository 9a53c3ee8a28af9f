/*
 * Declares orderings of ticket lists by deadline, distance, earnings, start date, location and
 * featured state, A to Z and Z to A, plus a check over an array of tickets.
 */
package com.evrezo.platform.utils.interfaces;

import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.TicketListVo;

import java.util.List;

/**
 * Sorts ticket lists.
 */
public interface ITicketFilterUtil {
    boolean checkIfAllHardDated(TicketListVo[] tickets);

    void sortTicketsByDeadline(List<? extends ILeanTicket> tickets);

    void sortTicketsByDistance(List<? extends ILeanTicket> tickets);

    void sortTicketsByEarnings(List<? extends ILeanTicket> tickets);

    /**
     * The void sorts can only leave their result in the list passed in; this method and
     * sortTicketsByLocation instead return a List<ILeanTicket>.
     */
    List<ILeanTicket> sortTicketsByFeatured(List<? extends ILeanTicket> tickets);

    List<ILeanTicket> sortTicketsByLocation(List<? extends ILeanTicket> tickets);

    void sortTicketsBystartDate(List<? extends ILeanTicket> tickets);

    void sortTicketsFromAtoZ(List<? extends ILeanTicket> tickets);

    void sortTicketsFromZtoA(List<? extends ILeanTicket> tickets);
}
