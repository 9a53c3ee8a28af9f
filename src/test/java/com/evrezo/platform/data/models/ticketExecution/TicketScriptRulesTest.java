/*
 * Runs the script attached to seed ticket 3003 and checks how its answered and initialize triggers
 * reshape the visible questions. shown lists the model's top-level questions in order and marks
 * required ones with an asterisk. So "301* 303*" means 302 is hidden and 303 has become required.
 * Each answer goes through Tickets.answer, which stores it and notifies the model. After that, the
 * script's effects and isSubmittable can be read straight away.
 */
package com.evrezo.platform.data.models.ticketExecution;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.utils.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The scripted survey's script (seed ticket 3003) run by the app's ticket script runtime. */
@RunWith(RobolectricTestRunner.class)
public class TicketScriptRulesTest
{
    private ITicketExecutionModel model;

    @Before
    public void setUp()
    {
        AppDriver.setUp();
        model = Tickets.execute("3003");
    }

    /**
     * Builds text such as "301* 302* 303", trimming the space left after the last id.
     */
    private String shown()
    {
        final StringBuilder ids = new StringBuilder();
        for ( QuestionVo question : model.getTopLevelQuestionsList() )
        {
            ids.append(question.datatypeId).append(question.required ? "* " : " ");
        }
        return ids.toString().trim();
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void answeredTriggerChangesVisibilityRequiredAndValuesAndCanSubmitFollows()
    {
        assertTrue(model.getRuntimeJs().isEnabled());
        // seeded: the product was found, the placement is required and not answered yet
        assertEquals("301* 302* 303", shown());
        assertFalse(model.isSubmittable());

        Tickets.answer(model, "301_0_1", "No");
        // Answering No hides 302, makes 303 required and fills it with "0", which is why the
        // ticket becomes submittable without 303 being answered.
        assertEquals("301* 303*", shown());
        assertArrayEquals(new String[] {"0"}, model.getQuestion("3003", "303_0_1").answer.dataItemValue);
        assertTrue(model.isSubmittable());

        // Switching back to Yes restores the seeded layout, and the still-empty required 302
        // blocks submission until it is answered.
        Tickets.answer(model, "301_0_1", "Yes");
        assertEquals("301* 302* 303", shown());
        assertFalse(model.isSubmittable());
        Tickets.answer(model, "302_0_1", "End of aisle 4");
        assertTrue(model.isSubmittable());
    }

    @Test
    public void initializeTriggerAppliesTheStoredAnswers()
    {
        Tickets.answer(model, "301_0_1", "No");

        // the ticket opened again: the script starts over from the stored answers
        model.setTicket(GsonUtil.get().fromJson(AppDriver.server().ticket("3003"), TicketVo.class), true);
        // The script restarts on the main thread, so its looper is drained before the questions
        // are read.
        AppDriver.idle();
        assertEquals("301* 303*", shown());
        assertTrue(model.isSubmittable());
    }
}
