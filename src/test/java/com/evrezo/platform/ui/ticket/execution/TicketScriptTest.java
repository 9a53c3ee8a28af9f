/*
 * Checks that the script of ticket 3003 shapes its question list. On open its initialize trigger
 * has already run; answering "No" to the product question hides the placement and makes the unit
 * count required; and the submit button brings up a not_submittable dialog until the script allows
 * submission. After that, submitting runs the submit trigger, whose output ShadowLog captures.
 */
package com.evrezo.platform.ui.ticket.execution;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.ui.ticket.execution.views.base.InputFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.MultiChoiceFormView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TicketScriptTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void theTicketScriptShowsHidesAndFillsQuestionsAndGatesSubmission()
    {
        // the script ran its initialize trigger: the product was found, so all three questions show
        final QuestionListActivity list = Execution.openQuestionList("3003");
        assertEquals(5, list.questionList.getAdapter().getItemCount());
        // The required mark stands in front of the title in the list, while the task screen puts
        // it at the end.
        assertEquals("* Where was the product placed?", Execution.rowText(list, 2));

        // the placement is required and unanswered: canSubmit says no, so submitting asks first
        QuestionTasksActivity task = Execution.openRow(list, 3);
        assertEquals("How many units were on the shelf?", Execution.title(task));
        Execution.next(task);
        task.submitButton.performClick();
        Execution.settle(600);
        assertNotNull(task.getFragmentManager().findFragmentByTag("not_submittable"));

        // answering "No" hides the placement, and the unit count becomes required and 0
        task.getFragmentManager().beginTransaction()
                .remove(task.getFragmentManager().findFragmentByTag("not_submittable")).commitNow();
        // The dialog is removed with commitNow, so it is gone at once and the later assertNull is
        // not passed by a leftover. Going back reaches the list, and row 1 is the product
        // question.
        task = Execution.openRow(Execution.back(task), 1);
        Execution.choose(((MultiChoiceFormView) Execution.form(task)).options, "No");
        Execution.next(task);
        assertEquals("How many units were on the shelf? *", Execution.title(task));
        // With the product not found, the script fills the count with 0 as well as making it
        // required.
        assertEquals("0", ((InputFormView) Execution.form(task)).input.getText().toString());
        Execution.next(task);

        // now canSubmit says yes: submitting runs the script's submit trigger without asking
        task.submitButton.performClick();
        Execution.settle(600);
        assertNull(task.getFragmentManager().findFragmentByTag("not_submittable"));
        // The submit trigger's debug line reaches the log under the tag val_logs, with the
        // JS_DEBUG prefix and the ticket id.
        assertTrue(ShadowLog.getLogsForTag("val_logs").stream()
                .anyMatch(log -> log.msg.equals("[JS_DEBUG] submitting 3003")));
    }
}
