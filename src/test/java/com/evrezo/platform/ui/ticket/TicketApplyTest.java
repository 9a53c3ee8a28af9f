/*
 * Drives the ticket screen under Robolectric through applying to a ticket and withdrawing from it,
 * against the server that AppDriver stands up, and checks both the dialogs shown and what the
 * server recorded. Each test opens a ticket with TicketScreen.open and clicks the start button or
 * the toolbar action. It then finds each dialog by its title string with TicketScreen.dialog and
 * acts on it in the order the app raises them. Every test is bracketed by AppDriver.setUp and
 * AppDriver.tearDown, and server state is asserted only after the closing message dialog has
 * appeared.
 */
package com.evrezo.platform.ui.ticket;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: apply to a double opt-in ticket (comment, reservation window), and withdraw the application. */
@RunWith(RobolectricTestRunner.class)
public class TicketApplyTest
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
    public void appliesWithACommentAndAReservationWindow()
    {
        // Crowdsource organizations (ids 5 and 5556) ask why the user wants the gig.
        AppDriver.server().changeOrganization(org -> org.addProperty("id", 5));
        // Ticket 2002 is opened from the available list, where the start button begins an
        // application.
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.AVAILABLE, "2002");
        ticket.startButton.performClick();
        AppDriver.idle();

        // The comment dialog is only reached because the organization id was changed to 5 just
        // above.
        final Dialog comment = TicketScreen.dialog(ticket.getString(R.string.why_would_you));
        final EditText input = comment.findViewById(R.id.comment);
        final Button next = ((AlertDialog) comment).getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(ticket.getString(R.string.next_upper), next.getText().toString());
        // A short text keeps Next disabled, so the user cannot move on without a real reason.
        input.setText("Too short");
        assertFalse(next.isEnabled());
        final String why = "I audit juice shelves in Brooklyn every week and know this store.";
        input.setText(why);
        assertTrue(next.isEnabled());
        next.performClick();
        AppDriver.idle();

        // After Next, the reservation window dialog follows; the application is not sent until
        // Apply is pressed here.
        final Dialog window = TicketScreen.dialog(ticket.getString(R.string.reservation_window_title));
        final NumberPicker options = window.findViewById(R.id.options);
        // The picker starts at 1; setting 2 must come back from the server as 120 reservation
        // minutes.
        assertEquals(1, options.getValue());
        options.setValue(2);
        window.findViewById(R.id.apply).performClick();

        // Waiting for the apply message first means the server holds the finished request before
        // it is counted.
        TicketScreen.dialog(ticket.getString(R.string.msg_apply_in));
        final JsonArray applications = AppDriver.server().applications("2002");
        assertEquals(1, applications.size());
        final JsonObject application = applications.get(0).getAsJsonObject();
        assertEquals(why, application.get("comment").getAsString());
        assertEquals(120, application.get("reservation_minutes").getAsInt());
    }

    @Test
    public void theReservationWindowStillAppliesAfterTheDeviceTurns()
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.AVAILABLE, "2002");
        ticket.startButton.performClick();
        TicketScreen.dialog(ticket.getString(R.string.reservation_window_title));

        // Recreating the activity stands in for a rotation; the reservation dialog must be shown
        // again on the new instance.
        final Activity turned = AppDriver.recreate(ticket);
        final Dialog window = TicketScreen.dialog(turned.getString(R.string.reservation_window_title));
        // The default of 1 survives the turn and yields 60 minutes, matching the first test's
        // scale of 2 giving 120.
        assertEquals(1, ((NumberPicker) window.findViewById(R.id.options)).getValue());
        window.findViewById(R.id.apply).performClick();

        TicketScreen.dialog(turned.getString(R.string.msg_apply_in));
        assertEquals(60, AppDriver.server().applications("2002").get(0).getAsJsonObject().get("reservation_minutes").getAsInt());
    }

    @Test
    public void warnsWhenTheTicketIsMoreThanFiftyMilesAway()
    {
        AppDriver.setLocation(41.38, -73.9442); // 48.5 miles north of ticket 2002
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.AVAILABLE, "2002");
        ticket.startButton.performClick();
        // At 48.5 miles no warning appears, and the reservation dialog is dismissed so nothing is
        // applied yet.
        TicketScreen.dialog(ticket.getString(R.string.reservation_window_title)).dismiss();

        AppDriver.setLocation(41.43, -73.9442); // 52 miles
        // The second click must see the new fix, so the test waits until the session model reports
        // latitude 41.43.
        TicketScreen.waitFor(() -> EvrezoApp.getAppComponent().getSessionModel().getLocation().latitude == 41.43);
        ticket.startButton.performClick();
        final Dialog warning = TicketScreen.dialog(ticket.getString(R.string.msg_you_more_50_mile_away));
        // While the warning is open, nothing has been sent; confirming it lets the flow go on to
        // the reservation window.
        assertEquals(0, AppDriver.server().applications("2002").size());
        TicketScreen.confirm(warning);
        TicketScreen.dialog(ticket.getString(R.string.reservation_window_title));
    }

    @Test
    public void withoutALocationApplyAsksFirst()
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.AVAILABLE, "2002");
        // No location is known yet, as before the device's first fix.
        ReflectionHelpers.setField(EvrezoApp.getAppComponent().getSessionModel(), "location", null);
        ticket.startButton.performClick();
        final Dialog ask = TicketScreen.dialog(ticket.getString(R.string.msg_we_unable_locate_you));
        assertEquals(0, AppDriver.server().applications("2002").size());
        // Confirming the location prompt continues to the normal reservation step rather than
        // aborting.
        TicketScreen.confirm(ask);
        TicketScreen.dialog(ticket.getString(R.string.reservation_window_title));
    }

    @Test
    public void aRefusedApplicationShowsTheApplyError()
    {
        // The user already applied to 2008: the server refuses a second application.
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.AVAILABLE, "2008");
        ticket.startButton.performClick();
        // The refusal is shown as the apply error dialog, and confirming it must take the user to
        // MainActivity.
        TicketScreen.confirm(TicketScreen.dialog(ticket.getString(R.string.error_ticket_apply)));
        // The one application is the earlier one, so the refused attempt added nothing.
        assertEquals(1, AppDriver.server().applications("2008").size());
        AppDriver.follow(ticket, MainActivity.class);
    }

    @Test
    public void withdrawRemovesTheApplication()
    {
        // Opened from the pending list, the toolbar action withdraws instead of applying.
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.PENDING, "2008");
        ticket.toolbar.actionButton.performClick();
        TicketScreen.confirm(TicketScreen.dialog(ticket.getString(R.string.msg_are_sure_be_withdrawn)));
        TicketScreen.dialog(ticket.getString(R.string.msg_withdraw_in));
        // The earlier application on 2008 is gone from the server once the withdraw message shows.
        assertEquals(0, AppDriver.server().applications("2008").size());
    }
}
