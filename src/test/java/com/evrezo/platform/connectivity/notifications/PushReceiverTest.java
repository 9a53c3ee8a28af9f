/*
 * Feeds two pushes to the signed-in main screen through LinkDriver and checks each thing a user
 * would see: the stored notification and unread count, the badge and the system notification.
 * After the second push, the notification with id 100 shows a pending count instead of a message.
 * Sending its content Intent opens DeepLinkActivity, which forwards to MainActivity on the
 * notification section. That leaves nothing unread, hides the badge and cancels the notification.
 */
package com.evrezo.platform.connectivity.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.LinkDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.ui.Activity.DeepLinkActivity;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest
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
    public void pushIsListedAndShownAndItsTapOpensItsSection() throws Exception
    {
        final MainActivity main = AppDriver.signIn();
        final IHawkDatabase database = EvrezoApp.getAppComponent().getDatabase();
        final NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        final TextView badge = main.findViewById(R.id.not);

        LinkDriver.push("{\"message\":\"You have new gigs\",\"command\":\"/scheduled/today\",\"eventType\":\"SCHEDULED\"}");
        // One push gives one unread entry, stored with its message text.
        assertEquals(1, database.getUnreadNotifications().size());
        assertEquals("You have new gigs", database.getNotifications().get(0).message);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // With a single push, the posted notification shows that push's own message.
        assertEquals("You have new gigs", shadowOf(manager.getActiveNotifications()[0].getNotification()).getContentText());

        LinkDriver.push("{\"message\":\"A gig was cancelled\",\"command\":\"/notifications\",\"eventType\":\"CANCELED\"}");
        assertEquals("2", badge.getText().toString());
        // After two pushes, id 100 shows the pending-notifications text formatted with 2.
        final Notification banner = shadowOf(manager).getNotification(100);
        assertEquals(main.getString(R.string.msg_pending_notifications, 2), shadowOf(banner).getContentText());

        // send fires the PendingIntent as a tap would, and idling lets the resulting start be
        // recorded.
        banner.contentIntent.send();
        AppDriver.idle();
        // Read from the application's shadow because the PendingIntent starts the activity outside
        // any activity.
        final Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), open.getComponent().getClassName());
        // DeepLinkActivity is really started here, and follow then picks up the MainActivity it
        // opens.
        final MainActivity shown = AppDriver.follow(AppDriver.start(open), MainActivity.class);
        assertEquals(AppScreens.Section.NOTIFICATION.toString(), shown.getIntent().getStringExtra(IntentUtil.section));
        assertEquals(AppScreens.Section.NOTIFICATION, MainActivity.CURRENT_SECTION);
        // Opening the section clears the unread count to 0, so the badge is gone and id 100 is
        // cancelled.
        assertEquals(0, database.getUnreadNotifications().size());
        assertEquals(View.GONE, badge.getVisibility());
        assertNull(shadowOf(manager).getNotification(100));
    }
}
