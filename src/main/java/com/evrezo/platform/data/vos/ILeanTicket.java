/*
 * Declares what list code reads from a ticket: ids, text in plain and lowercase forms, dates both
 * as Strings and as longs, location, price and status flags. It also has three settable grouping
 * fields.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.data.interfaces.IFilterGroupHeader;

import java.util.List;

/**
 * The ticket data the gig lists, maps, filters and sorting need. Implemented by TicketListVo
 * and so by TicketVo.
 */
public interface ILeanTicket {

    boolean getCanReschedule();

    TicketVo.TicketCategory getCategory();

    List<Long> getCertifications();

    String getDateScheduled();

    String getDateSubmitted();

    long getDeadlineLong();

    String getDescription();

    /**
     * A lowercase form, like getTitleLowercase, so text can be compared without regard to case.
     */
    String getDescriptionLowercase();

    /**
     * Takes the reference point as lat and lng.
     */
    double getDistanceFrom(double lat, double lng);

    String getDueDate();

    long getDueDateLong();

    IFilterGroupHeader getFilteredGroupHeader();

    int getGroupSize();

    String getId();

    boolean getIgnoreGroupSize();

    LocationBeanVo getLocation();

    String getOptinType();

    double getPrice();

    String getStartDate();

    long getStartDateLong();

    String getStatus();

    String getSubmitDeadline();

    long getSubscriptionId();

    long getTimeEstimate();

    String getTitle();

    String getTitleLowercase();

    boolean isAllowedToReschedule();

    boolean isAvailable();

    boolean isDoubleOptin();

    boolean isExpiredCanceled();

    boolean isRecycled();

    boolean isUpcoming();

    /**
     * These three setters are the only mutators in the interface, and they change only the
     * grouping fields.
     */
    void setFilteredGroupHeader(IFilterGroupHeader filterGroupHeader);

    void setGroupSize(int groupSize);

    void setIgnoreGroupSize(boolean ignoreGroupeSize);
}
