/*
 * Event that pairs a change type with a ticket id; DELETE is the only type defined.
 */
package com.evrezo.platform.events;

/**
 * Posted when a ticket changed in the local database.
 */
public class TicketDbUpdateEvent {

    public Type type;
    public String ticketId;

    public TicketDbUpdateEvent(Type type, String ticketId) {
        this.type = type;
        this.ticketId = ticketId;
    }

    public enum Type {
        DELETE
    }
}
