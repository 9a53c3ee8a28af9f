/*
 * Checks how the scheduler model sorts blocks into full and partial and when it refuses to block.
 * One test posts a whole-day BLOCK straight to the backend on the gig's day, then reads the month
 * cell and the scheduler's full-block and partial-block maps. The other calls the scheduler's
 * block methods directly for yesterday and today and inspects the server's BLOCK events. Both
 * tests start from setUp's signed-in state with the seeded gigs synced.
 */
package com.evrezo.platform.module.calendar;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ISchedulerModel;
import com.evrezo.platform.module.calendar.menu.ScheduleFragment;
import com.evrezo.platform.ui.Activity.MainActivity;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules of blocked days: a whole-day block counts as a full block only on a day without gigs, and
 * days before today cannot be blocked while today can.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockedDaysTest
{
    /**
     * This is fixed once, when the class loads, and uses the default time zone, whereas seed days
     * are counted in UTC.
     */
    private static final LocalDate TODAY = LocalDate.now();

    private MainActivity main;

    @Before
    public void setUp()
    {
        AppDriver.setUp();
        main = CalendarDriver.signInWithGigs();
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void aWholeDayBlockOnADayWithAGigIsShownAsPartial() throws Exception
    {
        // blocked elsewhere (e.g. on the web) on the day the gig 3002 is scheduled
        final LocalDate gigDay = CalendarDriver.seedDay(1);
        // The event covers 00:00:00 to 23:59:59 of that UTC day; a status of 200 means the backend
        // accepted it.
        assertEquals(200, CalendarDriver.callServer("POST", "calendar_events", "{\"start\":\"" + gigDay + "T00:00:00\",\"end\":\""
                + gigDay + "T23:59:59\",\"event_type\":\"BLOCK\",\"summary\":\"Off\",\"time_zone\":\"UTC\"}"));

        final ScheduleFragment month = CalendarDriver.openSchedule(main);
        // Polls until the gig's month cell reports a partial block, which shows the posted event
        // has reached the month view.
        final DayViewModel gig = AppDriver.waitFor(() -> {
            final DayViewModel model = CalendarDriver.dayModel(CalendarDriver.dayCell(month.getView(), gigDay));
            return model.isPartialBlocked.get() ? model : null;
        });
        // That day still carries its one gig, so the whole-day block is not counted as full.
        assertFalse(gig.isFullBlocked.get());
        assertEquals(1, gig.ticketCount.get());
        final ISchedulerModel scheduler = EvrezoApp.getAppComponent().getSchedulerModel();
        // Both block maps are keyed by ISO date text. Only seed day 3 is a full block; seed day 1
        // is absent from this map even though it is blocked all day, and seed day 4's hours appear
        // among the partial blocks.
        assertEquals(Collections.singleton(CalendarDriver.seedDay(3).toString()), scheduler.getFullBlocks().keySet());
        assertTrue(scheduler.getPartialBlocks().containsKey(CalendarDriver.seedDay(4).toString()));
    }

    @Test
    public void daysBeforeTodayCannotBeBlocked()
    {
        final ISchedulerModel scheduler = EvrezoApp.getAppComponent().getSchedulerModel();
        final LocalDate yesterday = TODAY.minusDays(1);
        // The refusal shows as an alert, and alert waits until one with exactly that message is
        // showing.
        scheduler.blockDate(yesterday.toString());
        CalendarDriver.alert(main.getString(R.string.msg_cannot_block_day_before));
        scheduler.blockTimeOfDay(yesterday.toString(), "09:00:00", "10:00:00");
        // Neither the whole-day attempt nor the hourly attempt may leave a BLOCK event on the
        // server for yesterday.
        assertTrue(CalendarDriver.serverEvents("BLOCK", yesterday).isEmpty());

        // Today is still accepted, even for an hour late in the day.
        scheduler.blockTimeOfDay(TODAY.toString(), "22:00:00", "23:00:00");
        AppDriver.waitFor(() -> CalendarDriver.serverEvents("BLOCK", TODAY).equals(Collections.singletonList("22:00-23:00")));
    }
}
