/*
 * Robolectric tests of the actions on a single ticket screen: opting in to an available ticket,
 * starting an upcoming one, the two ways a start is refused, and unassigning. Each test opens
 * TicketActivity through TicketScreen with an origin and a ticket id, and presses a button. It
 * then waits for the dialog with the expected string and checks the ticket's status on the server
 * held by AppDriver.
 */
package com.evrezo.platform.ui.ticket;

import android.content.Intent;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.managers.DeviceLocationManager;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: opt in to an open ticket, start an assigned one, and give one back (unassign). */
@RunWith(RobolectricTestRunner.class)
public class TicketActionsTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    @After
    public void tearDown() throws Exception
    {
        AppDriver.tearDown();
    }

    @Test
    public void optInClaimsTheTicket()
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.AVAILABLE, "2001");
        ticket.startButton.performClick();
        TicketScreen.dialog(ticket.getString(R.string.msg_opt_in));
        // Opting in sets the status to ASSIGNED and assigned_customer_id to 1001 on the server.
        assertEquals("ASSIGNED", AppDriver.server().ticket("2001").get("status").getAsString());
        assertEquals("1001", AppDriver.server().ticket("2001").get("assigned_customer_id").getAsString());
    }

    @Test
    public void optInRefusedInTheAnswersErrorsShowsTheOptInError()
    {
        // 2006 needs a certification the user lacks: the server answers 200 with "errors".
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.AVAILABLE, "2006");
        ticket.startButton.performClick();
        // Although the answer is a 200, the "errors" in it must lead to the opt-in error dialog,
        // and the ticket stays UNASSIGNED.
        TicketScreen.dialog(ticket.getString(R.string.error_ticket_optin));
        assertEquals("UNASSIGNED", AppDriver.server().ticket("2006").get("status").getAsString());
    }

    @Test
    public void startOpensTheQuestions()
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.UPCOMING, "3001");
        ticket.startButton.performClick();
        // AppDriver.waitFor is given the lookup, so the check waits for the started intent instead
        // of reading it only once.
        final Intent next = AppDriver.waitFor(() -> shadowOf(ticket).getNextStartedActivity());
        assertEquals(QuestionListActivity.class.getName(), next.getComponent().getClassName());
        // The server's status is polled until it reads STARTED.
        TicketScreen.waitFor(() -> "STARTED".equals(AppDriver.server().ticket("3001").get("status").getAsString()));
    }

    @Test
    public void startIsRefusedBeforeTheStartDate()
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.UPCOMING, "3006");
        ticket.startButton.performClick();
        // 3006 is assigned but not yet in its date range: the dialog shows, no activity starts and
        // the status stays ASSIGNED.
        TicketScreen.dialog(ticket.getString(R.string.msg_cannot_start_date_out_ticket_range));
        assertNull(shadowOf(ticket).getNextStartedActivity());
        assertEquals("ASSIGNED", AppDriver.server().ticket("3006").get("status").getAsString());
    }

    @Test
    public void startIsRefusedWhileTheLocationIsMocked() throws Exception
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.UPCOMING, "3001");
        // DeviceLocationManager's listener sets this flag when a fix shows mock signs (its
        // isMockSettingsOn check answers false in this build), as here.
        final Field mocked = DeviceLocationManager.class.getDeclaredField("isMocked");
        mocked.setAccessible(true);
        mocked.set(EvrezoApp.getAppComponent().getDeviceLocationManager(), true);
        ticket.startButton.performClick();
        TicketScreen.dialog(ticket.getString(R.string.error_no_mock_locations_support));
        assertNull(shadowOf(ticket).getNextStartedActivity());
        assertEquals("ASSIGNED", AppDriver.server().ticket("3001").get("status").getAsString());
    }

    @Test
    public void unassignGivesTheTicketBackAndItLeavesTheUpcomingList()
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.UPCOMING, "3001");
        final IHawkDatabase database = EvrezoApp.getAppComponent().getDatabase();
        // Waits until 3001 is stored locally, so the later wait for its removal proves that the
        // unassign removed it.
        TicketScreen.waitFor(() -> database.getTicket("3001") != null);
        ticket.toolbar.actionButton.performClick();
        // Two dialogs follow the toolbar action, the confirmation and then the notice, and each is
        // confirmed in turn.
        TicketScreen.confirm(TicketScreen.dialog(ticket.getString(R.string.msg_are_sure_be_unassigned)));
        TicketScreen.confirm(TicketScreen.dialog(ticket.getString(R.string.msg_you_been_unassigned)));
        assertEquals("UNASSIGNED", AppDriver.server().ticket("3001").get("status").getAsString());
        // The upcoming list shows the stored tickets first: 3001 leaves them.
        TicketScreen.waitFor(() -> database.getTicket("3001") == null);
        // After the unassign the ticket screen is expected to hand over to MainActivity.
        AppDriver.follow(ticket, MainActivity.class);
    }
}
