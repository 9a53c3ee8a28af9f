/*
 * Drives the self-directed question list of ticket 3004 under Robolectric. It opens row 3, picks a
 * target from the products list, answers that aisle's two questions, then narrows the targets with
 * the filter screen. The targets helper reads each rendered row's title, plus its completion text
 * when that view is visible, so the asserts compare whole lists as strings. AppDriver.setUp and
 * tearDown bracket every test.
 */
package com.evrezo.platform.ui.ticket.execution;

import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.ui.gigmaplist.filters.SelfDirectedFilterActivity;
import com.evrezo.platform.ui.ticket.execution.views.forms.DateFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.MultiChoiceFormView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SelfDirectedTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    /** The targets the self-directed form lists, with their state ("Aisle 1 - Drinks" or "... Completed"). */
    private static List<String> targets(final QuestionTasksActivity task)
    {
        final RecyclerView rows = Execution.form(task).findViewById(R.id.products_list);
        // A RecyclerView only has children for rows that were laid out, so layout runs before
        // counting; without it getChildCount can be 0 and the list comes back empty.
        Execution.layout(rows);
        final List<String> targets = new ArrayList<>();
        for ( int i = 0; i < rows.getChildCount(); i++ )
        {
            // The completion label is appended only while visible, with a space, as "Aisle 2 -
            // Snacks" + " " + "Completed".
            final TextView completion = rows.getChildAt(i).findViewById(R.id.completion);
            targets.add(((TextView) rows.getChildAt(i).findViewById(R.id.product_title)).getText()
                    + (completion.getVisibility() == View.VISIBLE ? " " + completion.getText() : ""));
        }
        return targets;
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void workerPicksATargetAnswersItsQuestionsAndFiltersTheTargets()
    {
        final QuestionListActivity list = Execution.openQuestionList("3004");
        final QuestionTasksActivity task = Execution.openRow(list, 3);
        // Before any answer the three targets show in order and none is marked completed.
        assertEquals("[Aisle 1 - Drinks, Aisle 2 - Snacks, Aisle 3 - Household]", targets(task).toString());

        // pick the snacks aisle and answer its questions
        ((RecyclerView) Execution.form(task).findViewById(R.id.products_list)).getChildAt(1).performClick();
        // Next leaves the target choice for the picked aisle's first question; the titles carry
        // the aisle's name, and a trailing * marks a required question.
        Execution.next(task);
        assertEquals("3.1: Is Aisle 2 - Snacks clean and tidy? *", Execution.title(task));
        Execution.choose(((MultiChoiceFormView) Execution.form(task)).options, "Yes");
        Execution.next(task);
        assertEquals("3.2: When was Aisle 2 - Snacks last restocked?", Execution.title(task));
        ((DateFormView) Execution.form(task)).setButton.performClick();
        Execution.next(task);
        assertEquals("[Aisle 1 - Drinks, Aisle 2 - Snacks Completed, Aisle 3 - Household]", targets(task).toString());
        // Expects the answer stored under 211 and 602 of ticket 3004 to be the JSON array holding
        // the chosen option.
        Execution.assertAnswer("3004", 211, 602, "[\"Yes\"]");

        // the filter keeps the targets whose title holds the words
        task.taskView.filterImg.performClick();
        // follow hands back the filter activity that the filter image's click started.
        final SelfDirectedFilterActivity filter = AppDriver.follow(task, SelfDirectedFilterActivity.class);
        // Robolectric does not move the covered activity through its lifecycle by itself, so the
        // test replays what a device does: the task pauses and stops under the filter, then after
        // back the filter pauses and the task restarts, starts and resumes.
        final Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(task);
        android.callActivityOnStop(task);
        ((EditText) filter.findViewById(R.id.words_field)).setText("household drinks");
        // The words are typed before back, so they are set by the time the task comes to the front
        // again.
        filter.onBackPressed();
        android.callActivityOnPause(filter);
        android.callActivityOnRestart(task);
        android.callActivityOnStart(task);
        android.callActivityOnResume(task);
        Execution.shown(task);
        // Either word is enough, and case does not matter: "household" keeps Aisle 3 and "drinks"
        // keeps Aisle 1. Snacks is dropped even though it is completed.
        assertEquals("[Aisle 1 - Drinks, Aisle 3 - Household]", targets(task).toString());
    }
}
