/*
 * Pins DateTools, TicketScheduleVo and the calendar block view model to fixed instants. Around
 * each test, both the JDK and the Joda default zones are switched to New York and then restored.
 * Every expected instant is derived from JAN_31_17_UTC, so a zone mistake shows as a whole number
 * of hours. The ticket helper builds a TicketListVo through GsonUtil from the start and deadline
 * text.
 */
package com.evrezo.platform.utils;

import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.calendar.ScheduleVo;
import com.evrezo.platform.data.vos.calendar.ScheduledDateVo;
import com.evrezo.platform.data.vos.calendar.TicketScheduleVo;
import com.evrezo.platform.module.calendar.menu.PartialBlockItemViewModel;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the dates the scheduling rests on: the API's date forms, a gig's start-to-deadline
 * window, and the device's time zone (here New York, five hours behind UTC in winter) for the
 * days scheduled and the hours blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class DateToolsTest
{
    /**
     * 17:00 UTC is noon in New York at -05:00; 3600000 ms is an hour and 86400000 ms a day in the
     * offsets below.
     */
    private static final long JAN_31_17_UTC = 1738342800000L; // 2025-01-31T17:00:00Z

    private final DateTools dateTools = new DateTools();
    private TimeZone zone;
    private DateTimeZone jodaZone;

    @Before
    public void inNewYork()
    {
        // Both defaults are saved so backHome can restore them; otherwise the New York zone would
        // stay set for later tests in the same JVM.
        zone = TimeZone.getDefault();
        jodaZone = DateTimeZone.getDefault();
        // JDK and Joda keep separate defaults, so each one is set.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        DateTimeZone.setDefault(DateTimeZone.forID("America/New_York"));
    }

    @After
    public void backHome()
    {
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    private static TicketListVo ticket(final String start, final String deadline)
    {
        // A missing start is written as JSON null, not as the text "null" in quotes.
        return GsonUtil.get().fromJson("{\"id\":\"1\",\"start_date\":" + (start == null ? "null" : "\"" + start + "\"")
                + ",\"deadline\":\"" + deadline + "\"}", TicketListVo.class);
    }

    @Test
    public void theApiDateFormsAreTheSameMoment()
    {
        // Five spellings of 17:00 UTC: +0000, Z, 19:00 at +02:00, a space-separated form with 250
        // ms, and 12:00 at -05:00. Since the 250 ms form must equal the whole second too, getDate
        // drops the fraction.
        for ( final String text : new String[] {"2025-01-31T17:00:00+0000", "2025-01-31T17:00:00Z",
                "2025-01-31T19:00:00+02:00", "2025-01-31 17:00:00.250+0000", "2025-01-31T12:00:00-0500"} )
        {
            // The text is the assert message, so a failure names the form that broke.
            assertEquals(text, JAN_31_17_UTC, dateTools.getDate(text).getTime());
        }
        // a date and time without a zone is UTC, a bare day is that day on the device
        assertEquals(JAN_31_17_UTC, dateTools.getDate("2025-01-31T17:00:00").getTime());
        // JAN_31_17_UTC minus 12 hours is 05:00 UTC, which is midnight of the 31st at -05:00.
        assertEquals(JAN_31_17_UTC - 12 * 3600000L, dateTools.getDate("2025-01-31").getTime());
        // Empty or unreadable text gives null rather than an exception.
        assertNull(dateTools.getDate(""));
        assertNull(dateTools.getDate("soon"));
    }

    @Test
    public void aScheduledDayIsTheDayWrittenWhateverItsZone()
    {
        // 2025-01-31 00:00 UTC is still the 30th in New York; the day written counts
        final Date local = dateTools.getDateWithoutTimeZone("2025-01-31T00:00:00+0000");
        // The written day, the 31st, is kept at New York midnight (05:00 UTC again). getDate
        // instead keeps the instant, which prints as 19:00 on the 30th at -0500.
        assertEquals(JAN_31_17_UTC - 12 * 3600000L, local.getTime());
        assertEquals("2025-01-30T19:00:00-0500", dateTools.getFormatedStringForDate(dateTools.getDate("2025-01-31T00:00:00+0000")));

        // the day picked in the calendar is sent and kept as that day's midnight on the device
        final TicketScheduleVo vo = new TicketScheduleVo();
        vo.setDateToSchedule("2025-01-31");
        assertEquals("2025-01-31", vo.getDateScheduled());
        // The bare day gains T00:00:00 and the device's -0500 offset, and parsing that back gives
        // the same midnight as above.
        assertEquals("2025-01-31T00:00:00-0500", vo.getDateScheduledWithTimeAndOffset());
        assertEquals(JAN_31_17_UTC - 12 * 3600000L, dateTools.getDate(vo.getDateScheduledWithTimeAndOffset()).getTime());
    }

    @Test
    public void aBlockShowsTheHoursBlockedOnTheDevice()
    {
        // blocked 10:00-12:00 in New York, answered by the server with the zone's offset
        final ScheduleVo block = GsonUtil.get().fromJson("{\"id\":\"1\",\"event_type\":\"BLOCK\","
                + "\"start\":\"2025-01-31T10:00:00-0500\",\"end\":\"2025-01-31T12:00:00-0500\"}", ScheduleVo.class);
        final ScheduledDateVo day = new ScheduledDateVo(block);
        // A two-hour block is partial, not a full day.
        assertFalse(day.fullDayBlocked());
        // Hours are shown in the device zone in 12-hour form with lower-case am and pm, start and
        // end joined by a space. The server's -0500 equals New York's offset, so 10:00 and 12:00
        // come out unchanged.
        assertEquals("10:00 am 12:00 pm", new PartialBlockItemViewModel(day).blockInterval.get());
    }

    @Test
    public void aGigsWindowRunsFromItsStartToItsDeadlineBothIncluded()
    {
        final TicketListVo gig = ticket("2025-01-31T17:00:00+0000", "2025-02-02T17:00:00+0000");
        // Both ends count: exactly the start and exactly the deadline (start plus two days) are
        // inside, and one second before or after is not.
        assertTrue(dateTools.isBetweenStartAndDeadlineDate(gig, new Date(JAN_31_17_UTC)));
        assertTrue(dateTools.isBetweenStartAndDeadlineDate(gig, new Date(JAN_31_17_UTC + 2 * 86400000L)));
        assertFalse(dateTools.isBetweenStartAndDeadlineDate(gig, new Date(JAN_31_17_UTC - 1000)));
        assertFalse(dateTools.isBetweenStartAndDeadlineDate(gig, new Date(JAN_31_17_UTC + 2 * 86400000L + 1000)));
        // without a start date only the deadline bounds it
        assertTrue(dateTools.isBetweenStartAndDeadlineDate(ticket(null, "2025-02-02T17:00:00+0000"), new Date(0)));
    }
}
