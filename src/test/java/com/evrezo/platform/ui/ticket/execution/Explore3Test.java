package com.evrezo.platform.ui.ticket.execution;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.*;
import com.evrezo.platform.ui.gigmaplist.filters.SelfDirectedFilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Explore3Test
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    static void later() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); }

    @Test
    public void explore()
    {
        final MainActivity main = AppDriver.signIn();
        EvrezoApp.getAppComponent().getIntentUtil().launchTicketDetailActivity(main, TicketActivity.From.UPCOMING, "3004");
        final TicketActivity ticket = AppDriver.follow(main, TicketActivity.class);
        AppDriver.waitFor(() -> ticket.findViewById(R.id.start_ticket).getVisibility() == View.VISIBLE);
        ExploreTest.dump(ticket.getWindow().getDecorView(), "");
        AppDriver.click(ticket, R.id.start_ticket);
        later();
        ExploreTest.dump(ticket.getWindow().getDecorView(), "");
        System.out.println("FRAGS " + ticket.getFragmentManager().getFragments() + " " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        final QuestionListActivity list = AppDriver.follow(ticket, QuestionListActivity.class);
        AppDriver.waitFor(() -> list.questionList.getVisibility() == View.VISIBLE);
        list.questionList.measure(0, 0); list.questionList.layout(0, 0, 1080, 5000);
        ExploreTest.dump(list.questionList, "");
        list.questionList.getChildAt(3).performClick();
        final QuestionTasksActivity task = AppDriver.follow(list, QuestionTasksActivity.class);
        AppDriver.waitFor(() -> task.taskView.getVisibility() == View.VISIBLE);
        later();
        task.getWindow().getDecorView().measure(0, 0); task.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        ExploreTest.dump(task.getWindow().getDecorView(), "");
        RecyclerView rv = task.findViewById(R.id.products_list);
        rv.measure(0, 0); rv.layout(0, 0, 1080, 3000);
        System.out.println("ROWS " + rv.getChildCount());
        rv.getChildAt(1).performClick();
        later();
        ExploreTest.dump(rv, "");
        task.nextButton.performClick();
        later();
        ExploreTest.dump(task.getWindow().getDecorView(), "");
        for (int i = 0; i < 6; i++) {
            BaseFormView f = null;
            ViewGroup holder = task.taskView.answersHolder;
            for (int k = 0; k < holder.getChildCount(); k++) if (holder.getChildAt(k).getVisibility() == View.VISIBLE) f = (BaseFormView) holder.getChildAt(k);
            System.out.println("=== " + i + " " + f + " " + ((TextView) task.findViewById(R.id.question_title)).getText());
            if (f instanceof MultiChoiceFormView) {
                ViewGroup g = ((MultiChoiceFormView) f).options;
                g.getChildAt(0).performClick();
            } else if (f instanceof DateFormView) { ((DateFormView) f).setButton.performClick(); }
            later();
            task.nextButton.performClick();
            later();
        }
        ExploreTest.dump(task.getWindow().getDecorView(), "");
        task.taskView.filterImg.performClick();
        System.out.println("NEXT " + shadowOf(task).peekNextStartedActivity());
        SelfDirectedFilterActivity f = AppDriver.follow(task, SelfDirectedFilterActivity.class);
        ExploreTest.dump(f.getWindow().getDecorView(), "");
        System.out.println("SERVER " + AppDriver.server().dataItems("3004"));
    }
}
