/*
 * Event requesting a question task, identified by a ticket id and a question string id.
 */
package com.evrezo.platform.events;

public class RequestQuestionTaskEvent {

    public String ticketId = "";
    public String questionStringId = "";

    public RequestQuestionTaskEvent(String ticketId, String questionStringId) {
        this.ticketId = ticketId;
        this.questionStringId = questionStringId;
    }
}
