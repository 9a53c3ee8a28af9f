/*
 * A Robolectric test for conditional follow-up questions in ticket 3001. It answers the choice
 * question in row 2 one way, walks its follow-ups and checks their numbered titles. It then goes
 * back, answers the same question the other way and checks that a different follow-up is shown and
 * that the server holds the new answer.
 */
package com.evrezo.platform.ui.ticket.execution;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.ui.ticket.execution.views.forms.CheckboxesFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.MultiChoiceFormView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConditionsTest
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
    public void answersShowTheFollowUpQuestionsTheirConditionsName()
    {
        final QuestionListActivity list = Execution.openQuestionList("3001");
        // Row 2 opens question 2, the choice question whose answer decides which follow-ups
        // appear.
        QuestionTasksActivity task = Execution.openRow(list, 2);
        assertEquals("2: Is the store open? *", Execution.title(task));

        // Choosing "Yes" brings in follow-ups numbered 2.1 and 2.2 before the list moves on to
        // question 3.
        Execution.choose(((MultiChoiceFormView) Execution.form(task)).options, "Yes");
        Execution.next(task);
        assertEquals("2.1: Which displays are in place? *", Execution.title(task));
        Execution.choose(((CheckboxesFormView) Execution.form(task)).options, "Damaged display");
        Execution.next(task);
        assertEquals("2.2: Take a photo of the damaged display. *", Execution.title(task));
        // the photo is required: the first Next shows why, the second leaves the follow-ups
        Execution.next(task);
        Execution.next(task);
        assertEquals("3: Tick the checks you did.", Execution.title(task));

        // Back returns to the list, and row 2 opens the same question again so that its answer can
        // be changed.
        task = Execution.openRow(Execution.back(task), 2);
        // the other answer leads to the other follow-up
        Execution.choose(((MultiChoiceFormView) Execution.form(task)).options, "No");
        Execution.next(task);
        assertEquals("2.1: Why is the store closed? *", Execution.title(task));
        // The server now holds ["No"] for data type 102, so the new choice replaced the earlier
        // one.
        Execution.assertAnswer("3001", 102, 0, "[\"No\"]");
    }
}
