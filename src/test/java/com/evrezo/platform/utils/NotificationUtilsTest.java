/*
 * Checks where opening a notification leads. LinkDriver builds the notification intent for a
 * command, AppDriver starts it, and the next activity the link screen starts is inspected. Section
 * commands must reach MainActivity with the section and sub-section extras. A ticket command must
 * reach TicketActivity with the id and the NOTIFICATION origin. Extras that are not a readable
 * notification must start nothing. Every test signs in first.
 */
package com.evrezo.platform.utils;

import android.app.Activity;
import android.content.Intent;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.LinkDriver;
import com.evrezo.platform.ui.Activity.DeepLinkActivity;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;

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
public class NotificationUtilsTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    /** The Intent that opening a notification with the command starts. */
    private static Intent open(final String command)
    {
        final Activity link = AppDriver.start(LinkDriver.notification(command));
        // Robolectric records started activities instead of running them, so the intent is read
        // from the shadow; it is null when nothing was started.
        return shadowOf(link).getNextStartedActivity();
    }

    private static void assertSection(final String command, final String section, final String subSection)
    {
        final Intent next = open(command);
        // command is the assert message, so a failure names the command that broke.
        assertEquals(command, MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(command, section, next.getStringExtra(IntentUtil.section));
        assertEquals(command, subSection, next.getStringExtra(IntentUtil.subSection));
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void commandsOpenTheirSections()
    {
        AppDriver.signIn();
        // Each path maps to a section name, and a sub-path adds the sub-section:
        // /profile/certifications gives PROFILE and CERTIFICATIONS, while /profile gives PROFILE
        // alone.
        assertSection("/scheduled/today", "CALENDAR", null);
        assertSection("/profile/certifications", "PROFILE", "CERTIFICATIONS");
        assertSection("/profile", "PROFILE", null);
        assertSection("/tickets-soon-2-expire", "UPCOMING_GIGS", null);
        assertSection("/tickets-available", "AVAILABLE_GIGS", null);
        assertSection("/notifications", "NOTIFICATION", null);
        // An unknown command falls back to the notifications section rather than starting nothing.
        assertSection("/something/new", "NOTIFICATION", null);
    }

    @Test
    public void ticketCommandOpensThatTicket()
    {
        AppDriver.signIn();
        final Intent next = open("/display/ticket/3002");
        assertEquals(TicketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3002", next.getStringExtra(IntentUtil.ticketId));
        assertEquals(TicketActivity.From.NOTIFICATION, next.getSerializableExtra(IntentUtil.from));
        // Starting the recorded intent checks that the ticket screen really keeps the id in its
        // bundle; waitFor allows for it to arrive after start returns.
        final TicketActivity ticket = (TicketActivity) AppDriver.start(next);
        assertEquals("3002", AppDriver.waitFor(() -> ticket.getBundle().getString(IntentUtil.ticketId)));
    }

    @Test
    public void openingWithoutANotificationGoesNowhere()
    {
        AppDriver.signIn();
        // A json extra that fails to parse starts nothing.
        final Intent bad = new Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
        bad.putExtra("json", "{not json");
        assertNull(shadowOf(AppDriver.start(bad)).getNextStartedActivity());
        // An intent with no json extra at all starts nothing either.
        final Intent none = new Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
        none.putExtra("other", 1);
        assertNull(shadowOf(AppDriver.start(none)).getNextStartedActivity());
    }
}
