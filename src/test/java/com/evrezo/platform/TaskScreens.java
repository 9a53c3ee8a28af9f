/*
 * Drives a ticket's execution screens the way taps would, for tests that work inside a ticket.
 * Launches go through the app component's IntentUtil, AppDriver follows each one, and every step
 * waits until its screen has loaded what it shows. openQuestion and questionOfType first wait
 * until the ticket is in the database, as startTicket leaves it, then load it into the shared
 * ticket-execution model before reading questions. The remaining helpers find views and dialogs by
 * type, message text or content description.
 */
package com.evrezo.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionListActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of carrying out a ticket for the photo, barcode and submission tests: the ticket screen as
 * the upcoming list opens it, its start or continue button, and a question's task screen as the
 * question list's row opens it.
 */
public final class TaskScreens
{
    private TaskScreens()
    {
    }

    /** Signs in as the agent, opens the ticket as a tap in the upcoming list does and taps start (or continue). */
    public static TicketActivity startTicket(final String ticketId)
    {
        // Signs in afresh; when already signed in, pass the main screen to the other overload
        // instead.
        return startTicket(AppDriver.signIn(), ticketId);
    }

    /** Opens the ticket from the main screen as a tap in the upcoming list does and taps start (or continue). */
    public static TicketActivity startTicket(final MainActivity main, final String ticketId)
    {
        // From.UPCOMING is the origin an upcoming-list tap gives; follow then picks up the
        // TicketActivity this launch asked for.
        EvrezoApp.getAppComponent().getIntentUtil().launchTicketDetailActivity(main, TicketActivity.From.UPCOMING, ticketId);
        final TicketActivity ticket = AppDriver.follow(main, TicketActivity.class);
        // The button is labelled and enabled once the loaded ticket is shown.
        AppDriver.waitFor(() -> ticket.startButton.isShown() && ticket.startButton.isEnabled() && ticket.startButton.length() > 0
                && EvrezoApp.getAppComponent().getDatabase().getTicket(ticketId) != null);
        // Clicking before that wait could hit a disabled or unlabelled button and start nothing.
        AppDriver.click(ticket, R.id.start_ticket);
        // Start (or continue) opens the question list; its rows are opened below as they open them.
        final Intent list = AppDriver.waitFor(() -> shadowOf(ticket).getNextStartedActivity());
        // The Intent is taken off the started-activity queue and checked, but the list activity
        // itself is never created; callers open questions directly with openQuestion.
        assertEquals(QuestionListActivity.class.getName(), list.getComponent().getClassName());
        return ticket;
    }

    /** Opens one question (its string id, e.g. "114_0_1"; "" opens the review-and-submit summary) as its row in the question list does. */
    public static QuestionTasksActivity openQuestion(final Activity from, final String ticketId, final String stringId)
    {
        final ITicketExecutionModel model = EvrezoApp.getAppComponent().getTicketExecutionModel();
        // Loads the stored ticket into the shared execution model, waiting until the database has
        // it, so the question lookup below reads this ticket.
        model.setTicket(AppDriver.waitFor(() -> EvrezoApp.getAppComponent().getDatabase().getTicket(ticketId)));
        QuestionVo question = model.getQuestion(ticketId, stringId);
        // An empty id discards the lookup result and builds a bare SUMMARY question carrying only
        // the ticket id, which opens the summary instead of a task.
        if ( stringId.isEmpty() )
        {
            question = new QuestionVo();
            question.ticketId = ticketId;
            question.type = "SUMMARY";
        }
        EvrezoApp.getAppComponent().getIntentUtil().launchQuestionTaskActivity(from, TicketActivity.From.UPCOMING, question);
        final QuestionTasksActivity tasks = AppDriver.follow(from, QuestionTasksActivity.class);
        // Returns once either the task view or, for a summary, the summary view is shown.
        AppDriver.waitFor(() -> tasks.taskView.isShown() || tasks.summaryView.isShown());
        return tasks;
    }

    /** The string id of the ticket's first top-level question of the type, e.g. BULK_BARCODE. */
    public static String questionOfType(final String ticketId, final String type)
    {
        final ITicketExecutionModel model = EvrezoApp.getAppComponent().getTicketExecutionModel();
        model.setTicket(AppDriver.waitFor(() -> EvrezoApp.getAppComponent().getDatabase().getTicket(ticketId)));
        // Only top-level questions are searched, in list order, so the first match wins and nested
        // questions are never found.
        for ( final QuestionVo question : model.getTopLevelQuestionsList() )
        {
            if ( type.equals(question.type) )
            {
                return question.getStringId();
            }
        }
        throw new AssertionError("no " + type + " question in " + ticketId);
    }

    /** The dialog whose message contains the text, once it shows. */
    public static AlertDialog dialog(final String text)
    {
        return AppDriver.waitFor(() -> {
            // Each poll looks only at the latest dialog, so an earlier dialog with the text that
            // another has replaced is never returned.
            final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // String.valueOf turns a null message into "null" rather than throwing.
            return dialog != null && dialog.isShowing()
                    && String.valueOf(shadowOf(dialog).getMessage()).contains(text) ? dialog : null;
        });
    }

    /** Views of the type under the root, in layout order. */
    public static <T extends View> List<T> find(final View root, final Class<T> type)
    {
        final List<T> found = new ArrayList<>();
        // The root itself comes first when it matches, then its children depth first, so the order
        // follows the view tree.
        if ( type.isInstance(root) )
        {
            found.add(type.cast(root));
        }
        if ( root instanceof ViewGroup )
        {
            for ( int i = 0; i < ((ViewGroup) root).getChildCount(); i++ )
            {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The view whose content description is the given string, clicked. */
    public static void clickDescribed(final Activity activity, final int description)
    {
        final ArrayList<View> views = new ArrayList<>();
        // Matching is by case-insensitive containment, so a longer description that includes the
        // string also matches; the first in tree order is clicked.
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(description),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertNotNull("no view described " + activity.getString(description), views.isEmpty() ? null : views.get(0));
        views.get(0).performClick();
        // Idles so work the click posts runs before the caller continues.
        AppDriver.idle();
    }
}
