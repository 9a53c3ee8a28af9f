/*
 * Declares the ticket script runner. setDataTicket binds a ticket and its questions, on forwards
 * execution events with their arguments, updateQuestion passes single question changes, and reset
 * clears the runner.
 */
package com.evrezo.platform.data.models.ticketExecution.ticketjs;

import com.evrezo.platform.data.models.ticketExecution.ticketjs.RuntimeJs.ExecutionEvent;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;

/**
 * Runs the JavaScript of a ticket against its questions.
 */
public interface IRuntimeJs {
    String[] getQuestionIds();

    boolean isEnabled();

    boolean isSubmittable();

    /**
     * args is an Object, so what it holds depends on the event.
     */
    void on(ExecutionEvent event, Object args);

    void reset();

    void setDataTicket(TicketVo ticket, QuestionVo[] questions);

    void updateQuestion(QuestionVo question);
}
