/*
 * A Robolectric test of the question list of a started ticket 3001. It checks the row count, the
 * text of selected rows and the completion bar's weight. It then checks that tapping a row opens
 * that question with the right form.
 */
package com.evrezo.platform.ui.ticket.execution;

import android.widget.LinearLayout;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.ui.ticket.execution.views.forms.NumberFormView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuestionListTest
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
    public void startedTicketListsItsQuestionsWithCompletionAndATapOpensTheQuestion()
    {
        final QuestionListActivity list = Execution.openQuestionList("3001");

        // a header, the 14 top-level questions and the review row
        assertEquals(16, list.questionList.getAdapter().getItemCount());
        assertEquals("Instruction Read the visit guidelines for BM-225 before you start.", Execution.rowText(list, 1));
        assertEquals("* How many facings did you count?", Execution.rowText(list, 4));
        // Row 15, the last of the 16, is the review-and-submit row that follows the questions.
        assertEquals("Submit Review and submit", Execution.rowText(list, 15));
        // the instruction and the task need no answer: 2 of 14 done
        assertEquals(2f / 14, ((LinearLayout.LayoutParams) list.completionBar.completed.getLayoutParams()).weight, 0.001);

        // Row 4 opens question 4, which is shown with a number form.
        final QuestionTasksActivity task = Execution.openRow(list, 4);
        assertEquals("4: How many facings did you count? *", Execution.title(task));
        assertTrue(Execution.form(task) instanceof NumberFormView);
    }
}
