/*
 * Event object that carries, as a string, the id of the ticket to reload.
 */
package com.evrezo.platform.events;

/**
 * Asks the screens showing this ticket to load it again.
 */
public class ReloadTicketEvent {

    public String ticketId;

    public ReloadTicketEvent(String ticketId) {
        this.ticketId = ticketId;
    }
}
