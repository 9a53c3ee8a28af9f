/*
 * A Robolectric test that an answer typed on the task screen survives leaving the question and the
 * app being sent to the background. It types a number into question 4 and goes back to the list,
 * where the completion bar must count it and reopening the row must show it again. It then has
 * AppDriver leave and relaunch the app, and checks that the task screen comes back on the same
 * question with the same text.
 */
package com.evrezo.platform.ui.ticket.execution;

import android.widget.LinearLayout;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.ui.ticket.execution.views.base.InputFormView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LeaveAndComeBackTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    /**
     * Reads the text of the input form shown; this fails if the form shown is not an
     * InputFormView.
     */
    private static String input(final QuestionTasksActivity task)
    {
        return ((InputFormView) Execution.form(task)).input.getText().toString();
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void answersStayWhenTheTaskIsLeftAndWhenTheAppComesBackFromTheBackground()
    {
        QuestionTasksActivity task = Execution.openRow(Execution.openQuestionList("3001"), 4);
        ((InputFormView) Execution.form(task)).input.setText("42");
        // The 600 ms let the typing debounce store the answer before the screen is left.
        Execution.settle(600);

        // back on the list the answer counts, and the question shows it again
        final QuestionListActivity list = Execution.back(task);
        // The completion bar's weight goes from 2/14, for the two questions that need no answer,
        // to 3/14 now that this answer counts.
        assertEquals(3f / 14, ((LinearLayout.LayoutParams) list.completionBar.completed.getLayoutParams()).weight, 0.001);
        task = Execution.openRow(list, 4);
        assertEquals("42", input(task));

        // Android destroys the screens while the app is in the background; the launcher brings
        // the worker back to the same question
        AppDriver.leaveApp();
        // launch starts the app again, and follow expects the task screen itself, not the question
        // list, to be the screen that opens.
        task = AppDriver.follow(AppDriver.launch(), QuestionTasksActivity.class);
        Execution.shown(task);
        assertEquals("4: How many facings did you count? *", Execution.title(task));
        assertEquals("42", input(task));
    }
}
