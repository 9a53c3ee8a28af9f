/*
 * Step-by-step helpers that let the execution tests use a ticket the way a worker does.
 * openQuestionList signs in, opens the ticket, waits for a location and the start button, then
 * starts the ticket and returns the laid-out QuestionListActivity. openRow, next and back move
 * between the list and the QuestionTasksActivity, and every step advances the main looper so that
 * debounced and timed work runs. The assertAnswer helpers poll the test server's data items and
 * force new saves about once a second until the expected values appear.
 */
package com.evrezo.platform.ui.ticket.execution;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.injection.components.ApplicationComponent;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Carries out a ticket in tests as the worker does: signs in, opens the ticket, starts or continues
 * it, taps rows and answers forms.
 */
final class Execution
{
    /**
     * Holds only static helpers and is never instantiated.
     */
    private Execution()
    {
    }

    /** Signs in, opens the ticket as its gig card does, starts (or continues) it: the question list. */
    static QuestionListActivity openQuestionList(final String ticketId)
    {
        final MainActivity main = AppDriver.signIn();
        EvrezoApp.getAppComponent().getIntentUtil().launchTicketDetailActivity(main, TicketActivity.From.UPCOMING, ticketId);
        final TicketActivity ticket = AppDriver.follow(main, TicketActivity.class);
        // starting needs the device location, which the screen asks for a second after it resumes;
        // the button shows before the ticket is rendered in timed steps, and is labelled once it
        // answers taps
        AppDriver.waitFor(() -> {
            // The location is set on every poll and 500 ms pass each time, so within a few polls
            // the clock passes the screen's one-second request while a location is available.
            AppDriver.setLocation(AppDriver.LAT, AppDriver.LON);
            settle(500);
            return EvrezoApp.getAppComponent().getSessionModel().getLocation() != null
                    && ticket.startButton.isShown() && ticket.startButton.length() > 0;
        });
        // Start is tapped only once the location is known and the button is shown and labelled.
        AppDriver.click(ticket, R.id.start_ticket);
        return shown(AppDriver.follow(ticket, QuestionListActivity.class));
    }

    /** Goes back from the task screen to the question list, as the back button does. */
    static QuestionListActivity back(final QuestionTasksActivity task)
    {
        // Calls onBackPressed directly, then waits for the question list that the back navigation
        // starts.
        task.onBackPressed();
        return shown(AppDriver.follow(task, QuestionListActivity.class));
    }

    private static QuestionListActivity shown(final QuestionListActivity list)
    {
        // The list must be visible before it is laid out, or there would be no rows to lay out
        // yet.
        AppDriver.waitFor(() -> list.questionList.getVisibility() == View.VISIBLE);
        layout(list.questionList);
        return list;
    }

    /** Lays the list out on a tall screen, so every row is there. */
    static void layout(final RecyclerView list)
    {
        // A RecyclerView creates views only for rows that fit its height. A 1080 by 6000 pixel
        // size is tall enough for getChildAt to reach every row, up to row 15 of the 16 in
        // QuestionListTest.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /** The text of a row of the question list. */
    static String rowText(final QuestionListActivity list, final int row)
    {
        // The child index matches the adapter position only because layout starts at the top with
        // every row in view.
        return ((TextView) list.questionList.getChildAt(row).findViewById(R.id.question_text)).getText().toString();
    }

    /** Taps a row of the question list and waits for the task screen to show its question. */
    static QuestionTasksActivity openRow(final QuestionListActivity list, final int row)
    {
        // The tap starts the task screen, which follow picks up before shown waits for the
        // question.
        list.questionList.getChildAt(row).performClick();
        final QuestionTasksActivity task = AppDriver.follow(list, QuestionTasksActivity.class);
        shown(task);
        return task;
    }

    /** Lets the main looper's clock run on, for delayed work such as the typing debounce. */
    static void settle(final long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the task screen shows a question or the summary. */
    static void shown(final QuestionTasksActivity task)
    {
        // Either the question view or the summary counts as shown, and the 600 ms settle
        // afterwards lets the form finish its delayed setup.
        AppDriver.waitFor(() -> task.taskView.getVisibility() == View.VISIBLE
                || task.summaryView.getVisibility() == View.VISIBLE);
        settle(600);
    }

    /** Taps Next and waits for what it shows. */
    static void next(final QuestionTasksActivity task)
    {
        // The 600 ms before waiting gives the tap's debounced save and navigation time to run.
        task.nextButton.performClick();
        settle(600);
        shown(task);
    }

    /** The title of the question shown. */
    static String title(final QuestionTasksActivity task)
    {
        return task.taskView.questionTitle.getText().toString();
    }

    /** The form shown for the question. */
    static BaseFormView form(final QuestionTasksActivity task)
    {
        // Every form view sits in answersHolder, and only the one for the current question is
        // visible. The first visible child is returned, or null when none is.
        final ViewGroup holder = task.taskView.answersHolder;
        for ( int i = 0; i < holder.getChildCount(); i++ )
        {
            if ( holder.getChildAt(i).getVisibility() == View.VISIBLE )
            {
                return (BaseFormView) holder.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the option (radio button or checkbox) with this text in a choice form. */
    static void choose(final ViewGroup options, final String text)
    {
        for ( int i = 0; i < options.getChildCount(); i++ )
        {
            // Options are matched by their exact text, and the 300 ms settle lets the tap be
            // handled before the next step. If no option matches, an AssertionError names the
            // text.
            if ( ((TextView) options.getChildAt(i)).getText().toString().equals(text) )
            {
                options.getChildAt(i).performClick();
                settle(300);
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    /** The text of the error line of the form shown, or null when it is hidden. */
    static String error(final QuestionTasksActivity task)
    {
        final BaseFormView form = form(task);
        // A hidden error line gives null, so assertNull can check that a message has cleared.
        return form.errorMsg.getVisibility() == View.VISIBLE ? form.errorMsg.getText().toString() : null;
    }

    /**
     * Waits until the stand-in backend holds this answer (its values as JSON) to the question, and
     * fails with the answer it holds otherwise.
     */
    static void assertAnswer(final String ticketId, final long dataType, final long target, final String expected)
    {
        // Compares the server's JSON text of the values with the expected string as is.
        assertAnswer(ticketId, dataType, target, expected, expected::equals);
    }

    /** Like assertAnswer, for an answer matching a regular expression. */
    static void assertAnswerMatches(final String ticketId, final long dataType, final long target, final String regex)
    {
        // String.matches tests the whole value, so the regular expression must cover the full
        // array text.
        assertAnswer(ticketId, dataType, target, regex, values -> values.matches(regex));
    }

    private static void assertAnswer(final String ticketId, final long dataType, final long target, final String expected,
                                     final Predicate<String> holds)
    {
        // A one-element array lets the lambda record the time of the last save, because a lambda
        // may only capture effectively final locals. Starting it at the current time delays the
        // first forced save by one second.
        final long[] lastSave = {System.currentTimeMillis()};
        try
        {
            AppDriver.waitFor(() -> {
                // A save is skipped while an earlier one is still uploading: save again now and
                // then, as moving to the next question does.
                if ( System.currentTimeMillis() - lastSave[0] > 1000 )
                {
                    // Once more than 1000 ms have passed since the last save, the stored ticket is
                    // saved again with the session's location, so a poll of about 3 seconds
                    // triggers two or three extra saves.
                    lastSave[0] = System.currentTimeMillis();
                    final ApplicationComponent app = EvrezoApp.getAppComponent();
                    app.getTicketSubmissionModel().saveTicketQuestions(app.getDatabase().getTicket(ticketId),
                            app.getSessionModel().getLocation(), null);
                }
                return holds.test(values(ticketId, dataType, target));
            });
        }
        catch ( AssertionError timedOut )
        {
            // If the wait times out, assertEquals fails and shows the expected text or pattern
            // beside the values the server holds, which says more than the timeout alone; the
            // values are empty when no item matched.
            assertEquals(expected, values(ticketId, dataType, target));
        }
    }

    private static String values(final String ticketId, final long dataType, final long target)
    {
        // The first item that matches both the data type and the observation target wins, and its
        // data_item_value array is returned as JSON text, for example ["42"].
        for ( JsonElement e : AppDriver.server().dataItems(ticketId) )
        {
            final JsonObject item = e.getAsJsonObject();
            if ( item.get("data_type_id").getAsLong() == dataType && item.get("observation_target_id").getAsLong() == target )
            {
                return item.getAsJsonArray("data_item_value").toString();
            }
        }
        return "";
    }
}
