/*
 * Event asking for the next or previous nested question of a given ticket and type.
 */
package com.evrezo.platform.events;

public class RequestNestedQuestionEvent {

    public String ticketId = "";
    public String type = "";
    /**
     * The constructor overwrites these initial values, so a null argument stores null rather than
     * falling back to them.
     */
    public Direction direction = Direction.next;

    public RequestNestedQuestionEvent(String ticketId, String type, Direction direction) {
        this.ticketId = ticketId;
        this.type = type;
        this.direction = direction;
    }

    public enum Direction {
        next,
        prev
    }
}
