/*
 * Drives the notification list end to end under Robolectric, with AppDriver.setUp and tearDown
 * around each test. Two pushed messages raise the unread badge, and opening the section lists them
 * newest first, each with a new marker. Leaving the section marks them read in the database and
 * hides the badge. Tapping the older row then starts TicketActivity for the ticket named in that
 * push's command.
 */
package com.evrezo.platform.module.notification;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.LinkDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    /**
     * Reads the message of a notification row, which each row shows in its view with id item.
     */
    private static TextView text(final View row)
    {
        return row.findViewById(R.id.item);
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void listShowsStoredNotificationsMarksThemReadAndOpensThem() throws InterruptedException
    {
        final MainActivity main = AppDriver.signIn();
        // The first push carries a command path ending in the ticket id that the last step expects
        // as the intent extra, plus an event type; the second has only a message and a command.
        LinkDriver.push("{\"message\":\"Your gig was assigned\",\"command\":\"/display/ticket/3002\",\"eventType\":\"ASSIGNED\"}");
        // The short pause keeps the two arrivals apart in time; the list is then expected to show
        // the later push first, as the row assertions below check.
        Thread.sleep(5);
        LinkDriver.push("{\"message\":\"New gigs near you\",\"command\":\"/tickets-available\"}");
        final TextView badge = main.findViewById(R.id.not);
        // The badge counts unread notifications: two pushes, none opened yet, gives 2.
        assertEquals("2", badge.getText().toString());

        AppDriver.click(main, R.id.notifications);
        assertEquals(AppScreens.Section.NOTIFICATION, MainActivity.CURRENT_SECTION);
        assertTrue(main.findViewById(R.id.notifications).isSelected());
        final View list = main.getSupportFragmentManager().findFragmentByTag("NOTIFICATION").getView();
        // Rows bind asynchronously, so this polls until the list holds both rows; the lambda gives
        // null until then and the RecyclerView itself once ready, which is what waitFor hands
        // back.
        final RecyclerView rows = AppDriver.waitFor(() -> {
            // The RecyclerView is expected to be the third child of the fragment's root layout; a
            // change to that layout breaks this lookup.
            final RecyclerView view = (RecyclerView) ((android.view.ViewGroup) list).getChildAt(2);
            return view.getChildCount() == 2 ? view : null;
        });
        assertEquals(View.GONE, list.findViewById(R.id.no_notifications_text).getVisibility());
        assertEquals("New gigs near you", text(rows.getChildAt(0)).getText().toString());
        assertEquals("Your gig was assigned", text(rows.getChildAt(1)).getText().toString());
        // Only the newer row's unread marker is checked, and it must be visible before the section
        // is left.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.new_notification).getVisibility());

        // Switching to another section is what marks the listed notifications read: afterwards the
        // database reports no unread ones and the badge is hidden, not merely set to zero.
        AppDriver.click(main, R.id.ticket_scheduler);
        assertEquals(0, EvrezoApp.getAppComponent().getDatabase().getUnreadNotifications().size());
        assertEquals(View.GONE, badge.getVisibility());

        AppDriver.click(main, R.id.notifications);
        // Coming back reuses the same RecyclerView, and the marker on its first row is now hidden.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.new_notification).getVisibility());
        // Row 1 is the older, assigned push; idle lets the click's work finish before the started
        // intent is read.
        rows.getChildAt(1).performClick();
        AppDriver.idle();
        final Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), next.getComponent().getClassName());
        // The id extra is the last segment of the command path, 3002.
        assertEquals("3002", next.getStringExtra(IntentUtil.ticketId));
    }
}
