package com.evrezo.platform.ui.ticket.execution;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.views.TaskView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    static void dump(View v, String indent)
    {
        if (v.getVisibility() != View.VISIBLE) return;
        String s = indent + v.getClass().getSimpleName();
        try { if (v.getId() > 0) s += " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
    }

    @Test
    public void explore()
    {
        final MainActivity main = AppDriver.signIn();
        EvrezoApp.getAppComponent().getIntentUtil().launchTicketDetailActivity(main, TicketActivity.From.UPCOMING, "3001");
        final TicketActivity ticket = AppDriver.follow(main, TicketActivity.class);
        AppDriver.waitFor(() -> ticket.findViewById(R.id.start_ticket).getVisibility() == View.VISIBLE);
        AppDriver.click(ticket, R.id.start_ticket);
        final QuestionListActivity list = AppDriver.follow(ticket, QuestionListActivity.class);
        AppDriver.waitFor(() -> list.questionList.getVisibility() == View.VISIBLE);
        list.questionList.measure(0, 0); list.questionList.layout(0, 0, 1080, 5000);
        dump(list.getWindow().getDecorView(), "");
        RecyclerView rv = list.questionList;
        rv.getChildAt(2).performClick();
        final QuestionTasksActivity task = AppDriver.follow(list, QuestionTasksActivity.class);
        for (int i = 0; i < 20; i++) {
            AppDriver.waitFor(() -> task.taskView.getVisibility() == View.VISIBLE || task.summaryView.getVisibility() == View.VISIBLE);
            System.out.println("=============== " + i);
            dump(task.getWindow().getDecorView(), "");
            if (task.summaryView.getVisibility() == View.VISIBLE) break;
            task.nextButton.performClick();
            AppDriver.idle();
        }
    }
}
