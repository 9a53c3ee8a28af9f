/*
 * Declares the model behind one ticket: load a ticket by id, optionally marking it as the selected
 * one, and run actions on it by id. The selected ticket is read back through
 * getSelectedTicketBean.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.vos.TicketVo;

/**
 * Loads one ticket and runs the actions on it (apply, start, unassign, ...).
 */
public interface ISingleTicketModel {
    void clearModel();

    TicketVo getSelectedTicketBean();

    void loadSingleTicket(String ticketId, boolean setSelected, TicketVo.TicketCategory category);

    void setTicketToDisplay(TicketVo ticketVo);

    /**
     * Does the same as the one-argument form, with a silent flag added.
     */
    void setTicketToDisplay(TicketVo ticketVo, boolean silent);

    boolean isSubmitted();

    void setTicketStarted(String timeZoneId, String ticketId);

    void applyToTicket(String ticketId, String comment);

    /**
     * Adds a reservation length in minutes to the application.
     */
    void applyToTicket(String ticketId, int reservationMinutes, String comment);

    void withdrawFromAppliedJob(String ticketId);

    void optinToTicket(String ticketId);

    void unassignFromTicket(String ticketId);
}
