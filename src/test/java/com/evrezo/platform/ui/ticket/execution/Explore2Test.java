package com.evrezo.platform.ui.ticket.execution;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.*;
import com.evrezo.platform.ui.ticket.execution.views.base.InputFormView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Explore2Test
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    static BaseFormView form(QuestionTasksActivity task)
    {
        ViewGroup holder = task.taskView.answersHolder;
        for (int i = 0; i < holder.getChildCount(); i++) if (holder.getChildAt(i).getVisibility() == View.VISIBLE) return (BaseFormView) holder.getChildAt(i);
        return null;
    }

    static void later() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); }

    @Test
    public void explore()
    {
        final MainActivity main = AppDriver.signIn();
        EvrezoApp.getAppComponent().getIntentUtil().launchTicketDetailActivity(main, TicketActivity.From.UPCOMING, "3003");
        final TicketActivity ticket = AppDriver.follow(main, TicketActivity.class);
        AppDriver.waitFor(() -> ticket.findViewById(R.id.start_ticket).getVisibility() == View.VISIBLE);
        AppDriver.click(ticket, R.id.start_ticket);
        final QuestionListActivity list = AppDriver.follow(ticket, QuestionListActivity.class);
        AppDriver.waitFor(() -> list.questionList.getVisibility() == View.VISIBLE);
        list.questionList.measure(0, 0); list.questionList.layout(0, 0, 1080, 5000);
        list.questionList.getChildAt(1).performClick();
        final QuestionTasksActivity task = AppDriver.follow(list, QuestionTasksActivity.class);
        String[] texts = {"Yes", "End cap", "Price tags checked", "42", "3.50", "+12125551234", "", "", "", "", "", "", "", "fine"};
        for (int i = 0; i < 25; i++) {
            AppDriver.waitFor(() -> task.taskView.getVisibility() == View.VISIBLE || task.summaryView.getVisibility() == View.VISIBLE);
            if (task.summaryView.getVisibility() == View.VISIBLE) break;

            BaseFormView f = form(task);
            System.out.println("=============== " + i + " " + f.getClass().getSimpleName() + " " + ((TextView) task.findViewById(R.id.question_title)).getText());
            if (f instanceof MultiChoiceFormView) {
                ViewGroup g = ((MultiChoiceFormView) f).options;
                for (int k = 0; k < g.getChildCount(); k++) if (((TextView) g.getChildAt(k)).getText().toString().equals("No")) g.getChildAt(k).performClick();
            } else if (f instanceof CheckboxesFormView) {
                ViewGroup g = ((CheckboxesFormView) f).options;
                g.getChildAt(0).performClick(); g.getChildAt(3 < g.getChildCount() ? 3 : 1).performClick();
            } else if (f instanceof NumberFormView) { ((InputFormView) f).input.setText("42");
            } else if (f instanceof CurrencyFormView) { ((InputFormView) f).input.setText("3.50");
            } else if (f instanceof PhoneNumberFormView) { ((InputFormView) f).input.setText("+12125551234");
            } else if (f instanceof FreeTextFormView) { ((InputFormView) f).input.setText("fine");
            } else if (f instanceof DateFormView) { ((DateFormView) f).setButton.performClick();
            } else if (f instanceof TimeFormView) { ((TimeFormView) f).setButton.performClick();
            } else if (f instanceof DateTimeFormView) { ((DateTimeFormView) f).setButton.performClick();
            } else if (f instanceof SignatureFormView) {
                View s = ((SignatureFormView) f).signature;
                System.out.println("sig size " + s.getWidth() + "x" + s.getHeight());
                long t = SystemClock.uptimeMillis();
                s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
                s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 40, 0));
                s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 40, 0));
            }
            later();
            ExploreTest.dump(f, "  ");
            task.nextButton.performClick();
            later();
        }
        ExploreTest.dump(task.getWindow().getDecorView(), "");
        System.out.println("SUBMITTABLE " + EvrezoApp.getAppComponent().getTicketExecutionModel().isSubmittable());
        System.out.println("SERVER " + AppDriver.server().dataItems("3003"));
    }
}
