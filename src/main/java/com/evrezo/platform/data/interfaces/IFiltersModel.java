/*
 * Keeps one active IFilter together with its FilterType and returns filtered lists built from
 * ticket arrays. applyFiltersWithFeatured is a second way to apply the filter.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.models.FiltersModel.FilterType;
import com.evrezo.platform.data.vos.ILeanTicket;

import java.util.List;

/**
 * Holds the active ticket-list filter and applies it to ticket arrays.
 */
public interface IFiltersModel {
    List<ILeanTicket> applyFiltersWithFeatured(ILeanTicket[] ticketBeans);

    List<ILeanTicket> applyFilters(ILeanTicket[] ticketBeans);

    IFilter getFilter();

    FilterType getFilterType();

    /**
     * resetFilter takes a FilterType, so a reset applies to the filter type that is named.
     */
    void resetFilter(FilterType fType);

    void setFilter(IFilter filter);

    void setFilterType(FilterType fType);
}
