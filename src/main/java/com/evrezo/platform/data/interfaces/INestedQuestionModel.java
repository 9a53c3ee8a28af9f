/*
 * Declares navigation through the questions under one root question: shift forward or back from a
 * given question, then read the current, previous and next available questions. initializeState
 * binds a saved state and a ticket and reports success as a boolean. onQuestionUpdated and
 * updateTicket keep the model in step with edits.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;

/**
 * Walks the questions nested under one root question of a ticket.
 */
public interface INestedQuestionModel {
    void shiftToNextQuestion(QuestionVo currentQuestion);

    void shiftToPrevQuestion(QuestionVo currentQuestion);

    QuestionVo getCurrentQuestion();

    QuestionVo getPrevAvailableQuestion();

    QuestionVo getNextAvailableQuestion();

    void updateTicket(TicketVo ticket);

    String getMainQuestionTitle();

    boolean getNextEnabled();

    QuestionVo getRootQuestion();

    boolean initializeState(NestedQuestionStateVo state, TicketVo ticketVo);

    void onQuestionUpdated(QuestionVo updatedQuestion);

    /**
     * Looks a data type up by both its id and a target id, so the same data type is told apart for
     * each target.
     */
    int getDatatypeIndex(long dataTypeId, long targetId);

    boolean isRootQuestionError(QuestionVo rootQuestion);

    boolean isRootQuestionCompleted(QuestionVo rootQuestion);

    int tasksCompleted();
}
