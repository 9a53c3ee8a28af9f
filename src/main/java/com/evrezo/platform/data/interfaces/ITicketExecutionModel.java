/*
 * Declares the execution of one ticket. setTicket binds the ticket, and then questions are
 * fetched, numbered and navigated by ticket id and question id, and answers are checked and saved.
 * Nested and bulk nested question models come either from a saved state or from a question. Script
 * logic is reached through getRuntimeJs.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.models.ticketExecution.ticketjs.IRuntimeJs;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;

/**
 * Question navigation, answers and completion of the ticket being carried out.
 */
public interface ITicketExecutionModel {
    /**
     * Returns an ErrorVo for the answer of the given question.
     */
    ErrorVo answerHasError(QuestionVo question);

    IBulkNestedQuestionModel getBulkNestedQuestionModel(NestedQuestionStateVo nestedQuestionStateVo, String ticketId);

    /**
     * Returns the ticket's completion as a float.
     */
    float getCompletion(String ticketId);

    QuestionVo getLastAvailableQuestion(String ticketId);

    INestedQuestionModel getNestedQuestionModel(NestedQuestionStateVo nestedQuestionStateVo, String ticketId);

    /**
     * Builds a nested model from a question instead of a saved state.
     */
    INestedQuestionModel getNestedQuestionModel(QuestionVo question, String ticketId);

    String getNestedQuestionNo(String ticketId, QuestionVo nestedQuestion, INestedQuestionModel nestedQuestionModel);

    QuestionVo getNextAvailableQuestion(String ticketId, String questionId);

    QuestionVo getPreviousAvailableQuestion(String ticketId, String questionId);

    QuestionVo getQuestion(String ticketId, String questionId);

    String getQuestionNo(String ticketId, String questionId);

    IRuntimeJs getRuntimeJs();

    TicketVo getTicket();

    QuestionVo getTopLevelForNested(String ticketId, String questionId);

    QuestionVo[] getTopLevelQuestionsList();

    boolean isSubmittable();

    boolean isTopLevel(String ticketId, String questionId);

    void setTicket(TicketVo ticket);

    /**
     * force is a boxed Boolean, so it can be null.
     */
    void setTicket(TicketVo ticket, Boolean force);

    /**
     * Takes the nested model in use along with the changed question.
     */
    void updateQuestion(QuestionVo updatedQuestion, INestedQuestionModel nestedQuestionModel);
}
