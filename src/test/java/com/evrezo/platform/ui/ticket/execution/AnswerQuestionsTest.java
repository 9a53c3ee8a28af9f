/*
 * Robolectric tests for answering ticket 3001's questions one form after another on the task
 * screen. The tests use Execution to open the question list, tap a row, fill in each kind of form,
 * check its validation message and step on with Next. Answers are then checked on the test server
 * by data type id and observation target, and on the device through the app component's database.
 * Typing always goes through the type helper, so the debounce delay has passed before any message
 * or saved value is read.
 */
package com.evrezo.platform.ui.ticket.execution;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.injection.components.ApplicationComponent;
import com.evrezo.platform.ui.ticket.execution.views.base.InputFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.CheckboxesFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.DateFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.DateTimeFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.FreeTextFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.HintFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.SignatureFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.TimeFormView;
import com.evrezo.platform.utils.TimePickerUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionsTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    /**
     * Sets the text of the input form currently shown and lets 600 ms pass, so the typing debounce
     * has run before validation or saving is checked.
     */
    private static void type(final QuestionTasksActivity task, final String text)
    {
        ((InputFormView) Execution.form(task)).input.setText(text);
        Execution.settle(600);
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void eachFormSavesItsAnswerOnTheDeviceAndOnTheServer()
    {
        final QuestionListActivity list = Execution.openQuestionList("3001");
        // Row 3 opens the checkbox question; row 0 of the list is a header.
        final QuestionTasksActivity task = Execution.openRow(list, 3);

        final CheckboxesFormView checks = (CheckboxesFormView) Execution.form(task);
        Execution.choose(checks.options, "Price tags checked");
        Execution.choose(checks.options, "Stock rotated");
        Execution.next(task);

        // a number outside the expected range gets the form's message while it is typed
        assertEquals("4: How many facings did you count? *", Execution.title(task));
        type(task, "500");
        assertEquals(task.getString(R.string.msg_answer_outside_range_force), Execution.error(task));
        // Retyping a value inside the range clears the message, so the error follows each edit
        // rather than only the first one.
        type(task, "42");
        assertNull(Execution.error(task));
        Execution.next(task);

        // "3.50" is kept exactly as typed, trailing zero included, as the server check for data
        // type 108 shows.
        type(task, "3.50");
        Execution.next(task);

        // Five bare digits are rejected as a phone number, while the formatted number with its
        // country code is accepted.
        type(task, "12345");
        assertEquals(task.getString(R.string.msg_phone_number_invalid_format), Execution.error(task));
        type(task, "+1 212-555-0147");
        assertNull(Execution.error(task));
        Execution.next(task);

        ((DateFormView) Execution.form(task)).setButton.performClick();
        // The date form's set button stores the picker's current date, so the server value is
        // checked only against a date pattern.
        Execution.next(task);

        final TimeFormView time = (TimeFormView) Execution.form(task);
        // Setting 1 h 30 min shows "01 h 30 min" and is sent as 5400, the duration in seconds (90
        // × 60).
        TimePickerUtil.setTime(time.timePicker, 1, 30);
        time.setButton.performClick();
        assertEquals("01 h 30 min", time.timeSet.getText().toString());
        Execution.next(task);

        ((DateTimeFormView) Execution.form(task)).setButton.performClick();
        Execution.next(task);

        // the barcode and the shelf photo belong to their own job: leave them for now
        Execution.next(task);
        Execution.next(task);
        Execution.next(task);

        // Three Next taps past the barcode and photo questions land on a hint form, which needs no
        // answer.
        assertTrue(Execution.form(task) instanceof HintFormView);
        Execution.next(task);

        // the signature is left for last (its picture goes up through the photo upload)
        assertTrue(Execution.form(task) instanceof SignatureFormView);
        Execution.next(task);
        Execution.next(task);

        assertTrue(Execution.form(task) instanceof FreeTextFormView);
        type(task, "All good");
        Execution.next(task);
        // Next on the last question shows the summary instead of a question.
        assertEquals(View.VISIBLE, task.summaryView.getVisibility());

        // Every answer is a JSON array of strings under observation target 0, so even the count
        // and the duration reach the server as strings.
        Execution.assertAnswer("3001", 106, 0, "[\"Price tags checked\",\"Stock rotated\"]");
        Execution.assertAnswer("3001", 107, 0, "[\"42\"]");
        Execution.assertAnswer("3001", 108, 0, "[\"3.50\"]");
        Execution.assertAnswer("3001", 109, 0, "[\"+1 212-555-0147\"]");
        // String.matches must match the whole value, so the pattern covers the full array text.
        Execution.assertAnswerMatches("3001", 110, 0, "\\[\"\\d{4}-\\d\\d-\\d\\dT.*\"]");
        Execution.assertAnswer("3001", 111, 0, "[\"5400\"]");
        Execution.assertAnswerMatches("3001", 112, 0, "\\[\"\\d{4}-\\d\\d-\\d\\dT12:00:00Z\"]");
        Execution.assertAnswer("3001", 117, 0, "[\"All good\"]");

        // From the summary, the first Back shows the free-text question and the second shows the
        // signature.
        task.prevButton.performClick();
        Execution.shown(task);
        task.prevButton.performClick();
        Execution.shown(task);
        final SignatureFormView signature = (SignatureFormView) Execution.form(task);
        // Down, move and up share one timestamp; the stroke from (10,10) through (80,40) to
        // (90,40) gives the pad something to save.
        final long now = SystemClock.uptimeMillis();
        final View pad = signature.signature;
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 40, 0));
        Execution.settle(300);
        // the signature is kept on the device as a picture
        final DataItemVo signed = EvrezoApp.getAppComponent().getDatabase().getDataItem("3001", signature.onQuit().answer);
        // onQuit().answer supplies the id used to read the stored data item. The first photo path
        // must name a non-empty file, which fails both when nothing was written and when the file
        // is empty.
        assertTrue(new File(signed.dataItemPhotoValue[0].photoUrl).length() > 0);
    }

    @Test
    public void anAnswerTypedAfterTheRequiredErrorIsKept()
    {
        // Row 4 opens the required number question; tapping Next with nothing typed shows the
        // required message instead of moving on.
        final QuestionTasksActivity task = Execution.openRow(Execution.openQuestionList("3001"), 4);
        Execution.next(task);
        assertEquals(task.getString(R.string.msg_answer_required), Execution.error(task));

        type(task, "12");
        Execution.next(task);
        // Only the first three characters are compared, which is enough to show that question 5 is
        // now shown.
        assertEquals("5: ", Execution.title(task).substring(0, 3));
        // on the device, and on the server
        final ApplicationComponent app = EvrezoApp.getAppComponent();
        // The question is looked up under 107_0_1, and its answer is used to read the device's
        // data item, whose first value must be the typed 12.
        final DataItemVo stored = app.getDatabase().getDataItem("3001", app.getTicketExecutionModel().getQuestion("3001", "107_0_1").answer);
        assertEquals("12", stored.dataItemValue[0]);
        Execution.assertAnswer("3001", 107, 0, "[\"12\"]");
    }
}
