/*
 * Declares the map search: load with a MapRadiusVo, then read the tickets, the category
 * aggregations and a working subset of the results. The load methods return nothing, so callers
 * check isLoading and hasTicketsSearched and then read the getters. The subset is set and reset
 * separately from the searched tickets.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.vos.AggregationTicketsVo;
import com.evrezo.platform.data.vos.AggregationVo;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.MapRadiusVo;
import com.evrezo.platform.data.vos.TicketListVo;

import java.util.List;

/**
 * Searches available tickets around a map position and keeps the results.
 */
public interface IMapSearchTicketModel {
    /**
     * Returns a grouped array built from the loaded tickets, and refreshGrouping decides whether
     * the grouping is computed again.
     */
    ILeanTicket[] applyGrouping(ILeanTicket[] ticketsLoaded, boolean refreshGrouping);

    void clearModel();

    TicketListVo[] getActiveCollection();

    AggregationTicketsVo[] getAggregationTickets();

    AggregationVo[] getAggregations();

    String getAlternativeAnywhereTicketId(TicketListVo ticket);

    List<TicketListVo> getSimilarTickets(long subscriptionId);

    TicketListVo getTicketById(String ticketId);

    List<TicketListVo> getTicketSubset();

    TicketListVo[] getTicketsSearched();

    boolean hasCategoriesLoaded();

    boolean hasTicketsSearched();

    boolean haveSameDeadline(List<TicketListVo> tickets);

    boolean isLoading();

    void load(MapRadiusVo mapVo);

    /**
     * Takes the same arguments as load(mapVo) plus an int named PingBackGroupingCount.
     */
    void load(MapRadiusVo mapVo, int PingBackGroupingCount);

    void loadAggregations(MapRadiusVo mapRadiusVo);

    void removeTicket(String ticketId);

    void resetTicketSubset();

    /**
     * Sets the list that getTicketSubset returns, and resetTicketSubset clears it.
     */
    void setTicketSubset(List<TicketListVo> ticketBeans);

    /**
     * Both sorts take a List and return a List, so use the returned list rather than expecting the
     * argument to be sorted in place.
     */
    List<TicketListVo> sortTicketsByDeadline(List<TicketListVo> returnItems);

    List<TicketListVo> sortTicketsByDistance(List<TicketListVo> tickets);
}
