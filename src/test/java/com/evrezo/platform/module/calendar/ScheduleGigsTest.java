/*
 * Covers scheduling selected upcoming gigs from the calendar screen. openCalendarFor puts tickets
 * into the upcoming model's selection the same way the list check boxes do. It then opens
 * CalendarActivity through the add-to button. Each test taps a day and waits for the resulting
 * alert. It then checks the ticket's state on the server through scheduled, which gives the status
 * alone or the status plus the scheduled date.
 */
package com.evrezo.platform.module.calendar;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.vos.SelectedTicketVo;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.google.gson.JsonObject;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: the user selects upcoming gigs, taps the calendar button and picks a day in the calendar
 * screen; the gigs are scheduled on that day. A full-day block is lifted first when the user
 * agrees; a day outside a gig's start-to-deadline window is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleGigsTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    /** Selects the gigs as their check boxes in the upcoming list do and opens the calendar screen. */
    private static CalendarActivity openCalendarFor(final String... ids)
    {
        final MainActivity main = CalendarDriver.signInWithGigs();
        // The selection lives in the shared upcoming-tickets model, so the calendar screen opened
        // next reads the same selection.
        final IUpComingTicketsModel model = EvrezoApp.getAppComponent().getUpComingTicketsModel();
        for ( final String id : ids )
        {
            // Each ticket is loaded from the app's database, so it must have been synced by
            // signInWithGigs first.
            model.getSelectedTickets().addTicket(new SelectedTicketVo(EvrezoApp.getAppComponent().getDatabase().getTicket(id)));
        }
        // Selection listeners are told about the whole collection once all tickets are added,
        // which enables the add-to button clicked next.
        model.updateSelection(model.getSelectedTickets().getCollection());
        AppDriver.click(main, R.id.add_to_button);
        return AppDriver.follow(main, CalendarActivity.class);
    }

    private static String scheduled(final String ticketId)
    {
        final JsonObject ticket = AppDriver.server().ticket(ticketId);
        // Takes the first ten characters of date_scheduled so the value compares equal to
        // LocalDate.toString(). Gives "SCHEDULED" plus that date once the ticket has a schedule
        // date, or just "ASSIGNED" when it has none.
        return ticket.get("status").getAsString() + (ticket.has("date_scheduled")
                ? " " + ticket.get("date_scheduled").getAsString().substring(0, 10) : "");
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void selectedGigsAreScheduledOnTheDayTapped()
    {
        final CalendarActivity calendar = openCalendarFor("3004", "3001");
        final LocalDate day = CalendarDriver.seedDay(2);
        CalendarDriver.tapDay(calendar, day);

        // The success alert appears once both tickets are accepted, and the server state is read
        // only after that.
        final AlertDialog done = CalendarDriver.alert(calendar.getString(R.string.msg_ticket_scheduled_successfully));
        assertEquals("SCHEDULED " + day, scheduled("3004"));
        assertEquals("SCHEDULED " + day, scheduled("3001"));
        // the calendar reloads and shows both gigs on the day
        AppDriver.waitFor(() -> CalendarDriver.dayModel(CalendarDriver.dayCell(calendar.findViewById(R.id.viewpager), day)).ticketCount.get() == 2);

        // Dismissing the success alert closes the calendar and clears the shared selection, so the
        // upcoming list starts empty.
        CalendarDriver.press(done, DialogInterface.BUTTON_POSITIVE);
        assertTrue(calendar.isFinishing());
        assertTrue(EvrezoApp.getAppComponent().getUpComingTicketsModel().getSelectedTickets().getCollection().isEmpty());
    }

    @Test
    public void aFullyBlockedDayIsUnblockedWhenTheUserAgrees()
    {
        final CalendarActivity calendar = openCalendarFor("3004");
        final LocalDate blocked = CalendarDriver.seedDay(3);
        // The test waits until the full block is drawn, because a tap before the blocks load would
        // not raise the unblock question.
        AppDriver.waitFor(() -> CalendarDriver.dayModel(CalendarDriver.dayCell(calendar.findViewById(R.id.viewpager), blocked)).isFullBlocked.get());
        CalendarDriver.tapDay(calendar, blocked);

        final AlertDialog ask = CalendarDriver.alert(calendar.getString(R.string.msg_adding_unblock_this_day));
        // While the question is open nothing has been sent, so the ticket is still only assigned.
        assertEquals("ASSIGNED", scheduled("3004"));
        CalendarDriver.press(ask, DialogInterface.BUTTON_POSITIVE);

        // Agreeing lifts the block and then schedules, two server calls in that order, so the test
        // polls until the schedule date appears.
        AppDriver.waitFor(() -> scheduled("3004").equals("SCHEDULED " + blocked));
        // 7001 is the block on that day, which the server no longer holds after unblocking.
        assertNull(CalendarDriver.serverEvent("7001"));
    }

    @Test
    public void aDayAfterTheDeadlineIsSentAndTheServersRefusalShown()
    {
        // 3001 is due in five days: the day checked is moved back to its deadline, so it is sent
        final CalendarActivity calendar = openCalendarFor("3001");
        // Seven days out is past the five-day deadline, so the client sends the request and the
        // server refuses it.
        CalendarDriver.tapDay(calendar, LocalDate.now().plusDays(7));

        CalendarDriver.alert(calendar.getString(R.string.msg_tickets_not_scheduled_properly));
        assertEquals("ASSIGNED", scheduled("3001"));
    }

    @Test
    public void aDayBeforeTheGigStartsIsRefusedWithoutARequest()
    {
        final CalendarActivity calendar = openCalendarFor("3006");
        // Tomorrow is before 3006 may start, so the client refuses locally. The ticket stays
        // assigned and the calendar stays open for another pick.
        CalendarDriver.tapDay(calendar, LocalDate.now().plusDays(1));

        CalendarDriver.alert(calendar.getString(R.string.msg_tickets_are_past_due_date));
        assertEquals("ASSIGNED", scheduled("3006"));
        assertFalse(calendar.isFinishing());
    }
}
