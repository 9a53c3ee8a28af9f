/*
 * Checks that gigs reach the device calendar only when the profile's calendar preference is on.
 * Each test signs in with seeded gigs and opens the schedule screen. The test then reads what the
 * app wrote through the in-memory provider set up in setUp. The first test turns the preference
 * on, checks the event's start, end and calendar, and then unassigns the gig on the server and
 * re-syncs until the event is gone. The second test leaves the preference off and waits for the
 * month view to show the gig before checking that nothing was written.
 */
package com.evrezo.platform.module.calendar;

import android.content.ContentValues;
import android.provider.CalendarContract;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.module.calendar.menu.ScheduleFragment;
import com.evrezo.platform.ui.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Job: with the profile's calendar preference on, the scheduled gigs are written to the device's
 * calendar, and a gig's event is removed when the gig leaves the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCalendarSyncTest
{
    /**
     * Title of seeded ticket 3002, used as the key when looking the event up in the device
     * calendar.
     */
    private static final String GIG = "Product check - Chambers St Deli #3002";

    private DeviceCalendarProvider deviceCalendar;
    private long calendarId;

    @Before
    public void setUp()
    {
        AppDriver.setUp();
        // Registering the provider under CalendarContract.AUTHORITY means the app's calendar reads
        // and writes land in this in-memory provider.
        deviceCalendar = Robolectric.setupContentProvider(DeviceCalendarProvider.class, CalendarContract.AUTHORITY);
        // The calendar belongs to the signed-in user's email, which is the same account the first
        // test stores as the sync target. The returned id is kept to check which calendar the
        // event went to.
        calendarId = deviceCalendar.addCalendar(AppDriver.EMAIL);
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void scheduledGigsGoToTheDeviceCalendarAndLeaveWithTheGig() throws Exception
    {
        final MainActivity main = CalendarDriver.signInWithGigs();
        // what the profile's preferences store when the user turns calendar sync on
        final ISessionModel session = EvrezoApp.getAppComponent().getSessionModel();
        // Both settings are written after sign-in and before the schedule opens, so the first sync
        // already sees them.
        session.setSyncCalendar(true);
        session.setCalendarAccount(AppDriver.EMAIL);

        CalendarDriver.openSchedule(main);
        // The event is written asynchronously, so the test polls until the provider holds a row
        // with the gig's title.
        final ContentValues event = AppDriver.waitFor(() -> deviceCalendar.event(GIG));
        // the gig's day at 9:00 on the device, lasting its time estimate
        final long nine = CalendarDriver.seedDay(1).toDateTimeAtStartOfDay().plusHours(9).getMillis();
        assertEquals(nine, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        // time_estimate is in seconds and the calendar columns are in milliseconds, so it is
        // scaled by 1000. For example, a 3600 s estimate ends the event at 10:00.
        assertEquals(nine + AppDriver.server().ticket("3002").get("time_estimate").getAsLong() * 1000L,
                (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals(calendarId, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));

        // the gig is given back on the server (by a dispatcher); the next sync of the upcoming gigs drops it
        assertEquals(200, CalendarDriver.callServer("PUT", "tickets", "{\"action\":\"unassign\",\"ticket_ids\":[3002]}"));
        // Opening the ticket scheduler and searching refreshes the upcoming gigs, which is the
        // sync that notices 3002 has left.
        AppDriver.click(main, R.id.ticket_scheduler);
        AppDriver.click(main, R.id.search_button);
        // The sync runs in started services, so each poll runs them before checking whether the
        // event has been deleted.
        AppDriver.waitFor(() -> {
            CalendarDriver.runStartedServices();
            return deviceCalendar.event(GIG) == null;
        });
    }

    @Test
    public void nothingIsWrittenWithThePreferenceOff()
    {
        final MainActivity main = CalendarDriver.signInWithGigs();
        final ScheduleFragment month = CalendarDriver.openSchedule(main);
        // the month view shows the gig once every scheduled gig has been handed to the device calendar
        AppDriver.waitFor(() -> CalendarDriver.dayModel(CalendarDriver.dayCell(month.getView(), CalendarDriver.seedDay(1))).isTicketPresent.get());
        // The month view showing the gig means the scheduling pass has finished, so a null here is
        // not just a read that came too early.
        assertNull(deviceCalendar.event(GIG));
    }
}
