/*
 * Robolectric tests of how TicketActivity presents a ticket: its content sections, and the start
 * button and toolbar action chosen by the origin passed to TicketScreen.open and by the ticket's
 * state. The action helper asserts that the toolbar action is visible before reading its label. A
 * test using it therefore fails on a hidden action instead of reading its text anyway.
 */
package com.evrezo.platform.ui.ticket;

import android.view.View;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the ticket screen shows a ticket from getSingleTicket with the actions its state allows. */
@RunWith(RobolectricTestRunner.class)
public class TicketActivityTest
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
    public void showsTheTicketWithItsSections()
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.UPCOMING, "3001");
        // The lambda returns the collected texts only once both the comment count and the
        // attachment name are present, and null before then, so the waiting stops only when those
        // sections have filled.
        final String shown = TicketScreen.waitFor(() -> {
            final String texts = AppDriver.texts(ticket.scrollView);
            return texts.contains("Comments (2)") && texts.contains("planogram.gif") ? texts : null;
        });
        // Each assertion passes the full text as its message, so a failure shows what the screen
        // held.
        assertTrue(shown, shown.contains("Store visit - Broadway Market (full checklist)"));
        assertTrue(shown, shown.contains("225 Broadway"));
        assertTrue(shown, shown.contains("Gig #3001"));
        assertTrue(shown, shown.contains("Please check the back room too."));
        assertEquals("START GIG", ticket.startButton.getText().toString());
        assertTrue(ticket.startButton.isEnabled());
        assertEquals("UNASSIGN", action(ticket));
    }

    @Test
    public void availableTicketsOfferOptInOrApply()
    {
        // From AVAILABLE the start button reads opt-in for 2001 and apply for 2002, and 2001 shows
        // no toolbar action.
        TicketActivity ticket = TicketScreen.open(TicketActivity.From.AVAILABLE, "2001");
        assertEquals(ticket.getString(R.string.opt_in), ticket.startButton.getText().toString());
        assertEquals(View.GONE, ticket.toolbar.actionButton.getVisibility());

        ticket = TicketScreen.open(TicketActivity.From.AVAILABLE, "2002");
        assertEquals(ticket.getString(R.string.apply_to), ticket.startButton.getText().toString());
    }

    @Test
    public void appliedStartedAndSubmittedTickets()
    {
        // A pending ticket shows a disabled button labelled pending and the toolbar action
        // WITHDRAW.
        TicketActivity ticket = TicketScreen.open(TicketActivity.From.PENDING, "2008");
        assertEquals(ticket.getString(R.string.pending), ticket.startButton.getText().toString());
        assertTrue(!ticket.startButton.isEnabled());
        assertEquals("WITHDRAW", action(ticket));

        ticket = TicketScreen.open(TicketActivity.From.CALENDAR, "3003");
        // 3003 opened from the calendar shows CONTINUE rather than START GIG, but still offers
        // UNASSIGN.
        assertEquals("CONTINUE", ticket.startButton.getText().toString());
        assertEquals("UNASSIGN", action(ticket));

        ticket = TicketScreen.open(TicketActivity.From.PAST, "4001");
        // A past ticket shows neither the start button nor the toolbar action.
        assertEquals(View.GONE, ticket.startButton.getVisibility());
        assertEquals(View.GONE, ticket.toolbar.actionButton.getVisibility());
    }

    private static String action(final TicketActivity ticket)
    {
        assertEquals(View.VISIBLE, ticket.toolbar.actionButton.getVisibility());
        return ((TextView) ticket.toolbar.actionButton.findViewById(R.id.active_label)).getText().toString();
    }
}
