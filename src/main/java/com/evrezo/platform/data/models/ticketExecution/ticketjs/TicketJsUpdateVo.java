/*
 * Carries one script change event: the ticket id, two flags saying what changed, and the changed
 * questions keyed by question id. The constructor stores each argument as given.
 */
package com.evrezo.platform.data.models.ticketExecution.ticketjs;

import java.util.HashMap;

/**
 * Posted when the ticket script changed the ticket or its questions. questionsJsUpdatedMap holds
 * the changed questions by question id.
 */
public class TicketJsUpdateVo {

    public String ticketId;

    /**
     * The two flags are independent, so either, both or neither can be set.
     */
    public boolean ticketUpdated;

    public boolean questionsUpdated;

    public HashMap<String, QuestionJs> questionsJsUpdatedMap;

    public TicketJsUpdateVo(String ticketId, boolean ticketUpdated, boolean questionsUpdated,
                            HashMap<String, QuestionJs> questionsJsUpdatedMap) {
        this.ticketId = ticketId;
        this.ticketUpdated = ticketUpdated;
        this.questionsUpdated = questionsUpdated;
        // Keeps the caller's map reference, so later changes to that map show through this object.
        this.questionsJsUpdatedMap = questionsJsUpdatedMap;
    }
}
