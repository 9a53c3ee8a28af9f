/*
 * Test helpers that load a seed ticket into the app's execution model and answer its questions as
 * a form would. execute has to run first. It sets the session's organisation and user, hands the
 * ticket to the model and drains the main looper. answer then looks questions up on that same
 * model, using its current ticket id.
 */
package com.evrezo.platform.data.models.ticketExecution;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.data.vos.session.OrganizationVo;
import com.evrezo.platform.utils.GsonUtil;

/**
 * Puts a seed ticket, as the backend serves it, into the app's ticket execution model for the
 * signed-in seed agent, as the task screens do.
 */
final class Tickets
{
    private Tickets()
    {
    }

    static ITicketExecutionModel execute(final String ticketId)
    {
        final ISessionModel session = EvrezoApp.getAppComponent().getSessionModel();
        // Only the organisation id is set, to 101; the user profile comes from the test server's
        // seed account.
        session.setOrg(GsonUtil.get().fromJson("{\"id\":101}", OrganizationVo.class));
        session.setUser(GsonUtil.get().fromJson(AppDriver.server().customerProfile(AppDriver.EMAIL), CustomerVo.class));
        final ITicketExecutionModel model = EvrezoApp.getAppComponent().getTicketExecutionModel();
        model.setTicket(GsonUtil.get().fromJson(AppDriver.server().ticket(ticketId), TicketVo.class));
        // the ticket script, if any, is set up on the main thread
        AppDriver.idle();
        return model;
    }

    /** Gives the question of the ticket a new answer, as its form does, and tells the model. */
    static QuestionVo answer(final ITicketExecutionModel model, final String questionId, final String... values)
    {
        // The question must already hold an answer object, because its value is overwritten in
        // place; an unknown id or a null answer throws.
        final QuestionVo question = model.getQuestion(model.getTicket().getId(), questionId);
        question.answer.dataItemValue = values;
        // The answer is marked dirty before it is stored, flagging it as changed.
        question.answer.dirty = true;
        // The copy returned by the database replaces the answer, so the model is told about what
        // was actually stored.
        question.answer = EvrezoApp.getAppComponent().getDatabase().updateDataItem(question.ticketId, question.answer);
        model.updateQuestion(question, null);
        return question;
    }
}
