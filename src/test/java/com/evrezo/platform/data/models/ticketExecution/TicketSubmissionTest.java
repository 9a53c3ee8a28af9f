package com.evrezo.platform.data.models.ticketExecution;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RatingBar;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TicketSubmissionTest
{
    @Before
    public void setUp()
    {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppDriver.setUp();
    }

    @Test
    public void submittingFromTheSummaryUploadsTheAnswersAndRatesTheProject()
    {
        final TicketActivity ticket = TaskScreens.startTicket("3003");
        final QuestionTasksActivity tasks = TaskScreens.openQuestion(ticket, "3003", "302_0_1");
        final EditText input = TaskScreens.find(tasks.taskView, EditText.class).get(0);
        input.setText("Top shelf, aisle 2");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        AppDriver.click(tasks, R.id.next_button);
        AppDriver.waitFor(() -> tasks.taskView.isShown()
                && ((android.widget.TextView) tasks.findViewById(R.id.question_title)).getText().toString().contains("How many units"));
        AppDriver.click(tasks, R.id.next_button);
        AppDriver.waitFor(() -> tasks.summaryView.isShown());
        AppDriver.click(tasks, R.id.submit_button);
        final AlertDialog done = TaskScreens.dialog(tasks.getString(R.string.msg_submit_success));
        assertEquals("SUBMITTED", AppDriver.server().ticket("3003").get("status").getAsString());
        assertEquals("Top shelf, aisle 2", AppDriver.server().dataItems("3003").get(1).getAsJsonObject()
                .getAsJsonArray("data_item_value").get(0).getAsString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();

        final AlertDialog rating = AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != done
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() ? ShadowAlertDialog.getLatestAlertDialog() : null);
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) rating.findViewById(R.id.editTextComment)).setText("Clear questions");
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.follow(tasks, MainActivity.class);
        final JsonObject stored = AppDriver.waitFor(() -> AppDriver.server().ratings().size() > 0
                ? AppDriver.server().ratings().get(0).getAsJsonObject() : null);
        assertEquals(505, stored.get("subscription_id").getAsLong());
        assertEquals(4, stored.get("rating").getAsInt());
        assertEquals("Clear questions", stored.get("comments").getAsString());
    }
}
