/*
 * Drives the calendar's day view end to end against the test backend. setUp signs in and waits for
 * the seeded gigs, then each test opens the day view through the month view and acts through page
 * buttons, the block dialog or the gig checkboxes. Each test then polls the server's calendar
 * events or tickets until the expected change shows. The helpers openDay, press and blockDialog
 * all read views and strings from the activity kept in main, so they depend on setUp having run.
 * Server-side checks use CalendarDriver.serverEvents, which reduces each BLOCK event to an
 * "HH:mm-HH:mm" text.
 */
package com.evrezo.platform.module.calendar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TimePicker;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.events.CalendarNavigationEvent.ViewType;
import com.evrezo.platform.module.calendar.menu.DayViewFragment;
import com.evrezo.platform.module.calendar.menu.ScheduleFragment;
import com.evrezo.platform.ui.Activity.MainActivity;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: block a whole day or hours of it from the day view and unblock it again; take gigs off a
 * day from the day view: blocking a day that has gigs unschedules them, and gigs checked there
 * are moved to another day through the calendar screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockTimeTest
{
    private MainActivity main;

    @Before
    public void setUp()
    {
        // AppDriver is set up before signInWithGigs, which signs in through AppDriver and then
        // waits for the synced tickets.
        AppDriver.setUp();
        main = CalendarDriver.signInWithGigs();
    }

    /** Opens the day view on the day, through the month view as the user does. */
    private View openDay(final LocalDate day)
    {
        final ScheduleFragment month = CalendarDriver.openSchedule(main);
        // Waits until the month cell of seed day 1, where the seed puts gig 3002, reports a
        // ticket, so the gigs are loaded before the test leaves the month view.
        AppDriver.waitFor(() -> CalendarDriver.dayModel(CalendarDriver.dayCell(month.getView(), CalendarDriver.seedDay(1))).isTicketPresent.get());
        // Switches through the toolbar drop-down, then jumps straight to the wanted day on the day
        // view fragment instead of paging to it.
        CalendarDriver.switchTo(main, month, ViewType.DAY);
        ((DayViewFragment) CalendarDriver.shown(main, ViewType.DAY)).selectDateTime(day.toDateTimeAtStartOfDay());
        AppDriver.idle();
        // Returns the day fragment's root view; dayPage later picks one day's page out of it.
        return CalendarDriver.shown(main, ViewType.DAY).getView();
    }

    /** Taps the button of the day's page that shows the text. */
    private void press(final View dayView, final LocalDate day, final int text)
    {
        // The text is looked up only inside the page bound to the given day, so a button with the
        // same text on another page of the pager is not picked.
        final View button = CalendarDriver.findText(CalendarDriver.dayPage(dayView, day), main.getString(text));
        // The button text is the assertion message, so a failure names the missing button.
        assertNotNull(main.getString(text), button);
        button.performClick();
        AppDriver.idle();
    }

    /** The block dialog the day view opens. */
    private static Dialog blockDialog()
    {
        // Polls the most recent dialog and accepts it only while it is showing and holds a
        // time_picker, which tells the block dialog apart from other dialogs; until then the
        // lambda yields null.
        return AppDriver.waitFor(() -> {
            final Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.time_picker) != null ? dialog : null;
        });
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void aWholeDayIsBlockedAndUnblocked()
    {
        final LocalDate day = CalendarDriver.seedDay(2);
        final View dayView = openDay(day);
        press(dayView, day, R.string.block_day_or_time_upper);
        // Pressing block without picking any times is what the test expects to block the whole
        // day, stored on the server as 00:00 to 23:59.
        blockDialog().findViewById(R.id.block).performClick();

        // Waits for the event to arrive before the exact assertion, so the next line also proves
        // there is exactly one BLOCK event that day.
        AppDriver.waitFor(() -> !CalendarDriver.serverEvents("BLOCK", day).isEmpty());
        assertEquals(Collections.singletonList("00:00-23:59"), CalendarDriver.serverEvents("BLOCK", day));
        // On the page, the block shows up as the unblock button appearing on that day.
        AppDriver.waitFor(() -> CalendarDriver.findText(CalendarDriver.dayPage(dayView, day), main.getString(R.string.day_unblock)));

        press(dayView, day, R.string.day_unblock);
        AppDriver.waitFor(() -> CalendarDriver.serverEvents("BLOCK", day).isEmpty());
        // Both the server event and the page's unblock button must go away before the test passes.
        AppDriver.waitFor(() -> CalendarDriver.findText(CalendarDriver.dayPage(dayView, day), main.getString(R.string.day_unblock)) == null);
    }

    @Test
    public void hoursAreBlockedAndAPartialBlockIsRemoved()
    {
        final LocalDate day = CalendarDriver.seedDay(2);
        final View dayView = openDay(day);
        press(dayView, day, R.string.block_day_or_time_upper);
        final Dialog dialog = blockDialog();
        final TimePicker picker = dialog.findViewById(R.id.time_picker);
        // Set is pressed twice, in order: the first press takes the start, 09:30, and the second
        // takes the end, 11:00. Together they give one BLOCK event, "09:30-11:00".
        picker.setHour(9);
        picker.setMinute(30);
        dialog.findViewById(R.id.set).performClick();
        picker.setHour(11);
        picker.setMinute(0);
        dialog.findViewById(R.id.set).performClick();
        AppDriver.waitFor(() -> !CalendarDriver.serverEvents("BLOCK", day).isEmpty());
        assertEquals(Collections.singletonList("09:30-11:00"), CalendarDriver.serverEvents("BLOCK", day));

        // the dentist's two hours on the fourth day are shown and removed there
        final LocalDate dentist = CalendarDriver.seedDay(4);
        ((DayViewFragment) CalendarDriver.shown(main, ViewType.DAY)).selectDateTime(dentist.toDateTimeAtStartOfDay());
        AppDriver.idle();
        // The remove control is searched by id only within the fourth day's page. The second day
        // now has its own partial block, so a wider search could hit that page's control instead.
        final View remove = AppDriver.waitFor(() -> CalendarDriver.dayPage(dayView, dentist).findViewById(R.id.unblock_time));
        assertTrue(remove.isShown());
        remove.performClick();
        // Removing that block is expected to delete server event 7002, so the test waits until no
        // event with that id is listed.
        AppDriver.waitFor(() -> CalendarDriver.serverEvent("7002") == null);
    }

    @Test
    public void aGigCheckedInTheDayViewIsMovedToAnotherDay()
    {
        final LocalDate day = CalendarDriver.seedDay(1);
        final View page = CalendarDriver.dayPage(openDay(day), day);
        // This finds the gig's title text; its grandparent is the row whose select box is clicked
        // next.
        final View gig = CalendarDriver.findText(page, "Product check - Chambers St Deli");
        ((View) gig.getParent().getParent()).findViewById(R.id.select).performClick();
        AppDriver.idle();
        // the bar counting the checked gigs opens the calendar screen for them
        CalendarDriver.tap(CalendarDriver.find(page, view -> view.hasOnClickListeners() && view.isShown()
                && CalendarDriver.findText(view, "1") != null));
        // The tap starts CalendarActivity, and follow gets that activity as started from main.
        final CalendarActivity calendar = AppDriver.follow(main, CalendarActivity.class);
        final LocalDate newDay = CalendarDriver.seedDay(2);
        CalendarDriver.tapDay(calendar, newDay);
        // Only the date prefix of date_scheduled is compared, because the value carries a time
        // after the date.
        AppDriver.waitFor(() -> AppDriver.server().ticket("3002").get("date_scheduled").getAsString().startsWith(newDay.toString()));
    }

    @Test
    public void blockingADayWithAGigUnschedulesTheGig()
    {
        final LocalDate day = CalendarDriver.seedDay(1);
        final View dayView = openDay(day);
        press(dayView, day, R.string.block_day_or_time_upper);
        // This is the same whole-day block as in the first test, but on seed day 1, which holds
        // gig 3002.
        blockDialog().findViewById(R.id.block).performClick();

        // Blocking a day that has gigs asks for confirmation first; the positive button accepts
        // unscheduling them.
        CalendarDriver.press(CalendarDriver.alert(main.getString(R.string.msg_blocking_day_unschedule_tickets)), DialogInterface.BUTTON_POSITIVE);
        // After accepting, gig 3002 is expected back in ASSIGNED status on the server and event
        // 7003 is expected gone, while the whole-day block is still created.
        AppDriver.waitFor(() -> "ASSIGNED".equals(AppDriver.server().ticket("3002").get("status").getAsString()));
        assertNull(CalendarDriver.serverEvent("7003"));
        assertEquals(Collections.singletonList("00:00-23:59"), CalendarDriver.serverEvents("BLOCK", day));
        // Finally the gig's title must disappear from that day's page.
        AppDriver.waitFor(() -> CalendarDriver.findText(CalendarDriver.dayPage(dayView, day), "Product check - Chambers St Deli") == null);
    }
}
