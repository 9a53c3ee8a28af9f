/*
 * Drives the calendar section through month, week and day views against the seeded schedule. The
 * dates come from CalendarDriver.seedDay: the gig on day 1, an empty day 2, a full-day block on
 * day 3 and a partial block on day 4. The test starts in the month view and checks each day cell's
 * view model. It then switches to the week view and checks that the week pager opens on the
 * current week. Tapping the gig's day opens the day view, whose pages are then stepped. Last, the
 * test switches back to the month view and checks the drop-down selection.
 */
package com.evrezo.platform.module.calendar;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.databinding.FragmentDayViewBinding;
import com.evrezo.platform.databinding.FragmentWeekViewBinding;
import com.evrezo.platform.events.CalendarNavigationEvent.ViewType;
import com.evrezo.platform.module.calendar.menu.DayFragmentViewModel;
import com.evrezo.platform.module.calendar.menu.ScheduleFragment;
import com.evrezo.platform.module.calendar.menu.WeekItemViewModel;
import com.evrezo.platform.ui.Activity.MainActivity;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: the calendar section shows the user's schedule by month, week and day: scheduled gigs,
 * full-day and partial blocks, with the view-type drop-down and a tapped day opening the day view.
 */
@RunWith(RobolectricTestRunner.class)
// Tall enough that the week page lays out all seven days, whichever weekday the gig falls on.
@Config(qualifiers = "w360dp-h2600dp")
public class MyScheduleTest
{
    /**
     * Taken once when the class loads, so a run that crosses midnight could disagree with the
     * pager's idea of this week.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private static final LocalDate GIG_DAY = CalendarDriver.seedDay(1);
    private static final LocalDate DAY_OFF = CalendarDriver.seedDay(3);
    /**
     * A partially blocked day, checked through isPartialBlocked.
     */
    private static final LocalDate DENTIST = CalendarDriver.seedDay(4);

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
    public void monthWeekAndDayShowGigsAndBlocks()
    {
        final MainActivity main = CalendarDriver.signInWithGigs();
        final ScheduleFragment month = CalendarDriver.openSchedule(main);
        // Day cells fill in after the schedule loads, so the test waits for the gig before reading
        // the counts and block flags.
        AppDriver.waitFor(() -> CalendarDriver.dayModel(CalendarDriver.dayCell(month.getView(), GIG_DAY)).isTicketPresent.get());
        assertEquals(1, CalendarDriver.dayModel(CalendarDriver.dayCell(month.getView(), GIG_DAY)).ticketCount.get());
        assertTrue(CalendarDriver.dayModel(CalendarDriver.dayCell(month.getView(), DAY_OFF)).isFullBlocked.get());
        assertTrue(CalendarDriver.dayModel(CalendarDriver.dayCell(month.getView(), DENTIST)).isPartialBlocked.get());
        // seedDay(2) has no gig, so a ticket flag set on every day would fail here.
        assertFalse(CalendarDriver.dayModel(CalendarDriver.dayCell(month.getView(), CalendarDriver.seedDay(2))).isTicketPresent.get());

        // the week view opens on this week and shows the gig
        final ScheduleFragment week = CalendarDriver.switchTo(main, month, ViewType.WEEK);
        final ViewPager weeks = week.getView().findViewById(R.id.viewpager);
        // The week binding's pager items are indexed like the ViewPager pages, so the current item
        // gives the week on screen.
        final WeekItemViewModel thisWeek = ((FragmentWeekViewBinding) DataBindingUtil.getBinding(week.getView()))
                .getViewmodel().pagerItems.get(weeks.getCurrentItem());
        // Counts days from the shown week's first date to today. A value from 0 to 6 means today
        // falls inside the opening week, whatever weekday the week starts on.
        final int intoWeek = Days.daysBetween(thisWeek.dateTime.toLocalDate(), TODAY).getDays();
        assertTrue(intoWeek >= 0 && intoWeek < 7);
        AppDriver.waitFor(() -> CalendarDriver.dayModel(CalendarDriver.dayCell(week.getView(), GIG_DAY)).isTicketPresent.get());

        // a tapped day opens the day view on that day, with its gig
        CalendarDriver.tap(CalendarDriver.dayCell(week.getView(), GIG_DAY));
        // The tap switches the section to the day view, so the fragment is fetched again instead
        // of reusing the week one.
        final ScheduleFragment day = CalendarDriver.shown(main, ViewType.DAY);
        final DayFragmentViewModel days = ((FragmentDayViewBinding) DataBindingUtil.getBinding(day.getView())).getViewmodel();
        assertEquals(GIG_DAY, days.pagerItems.get(days.currentPage.get()).dateTime.toLocalDate());
        final View gigPage = CalendarDriver.dayPage(day.getView(), GIG_DAY);
        // The gig's page sits directly in the day ViewPager, so its parent is the pager the view
        // model tracks.
        final ViewPager pager = (ViewPager) gigPage.getParent();
        // The view model's currentPage and the pager's current item must agree, or later index
        // lookups would read the wrong day.
        assertEquals(days.currentPage.get(), pager.getCurrentItem());
        assertNotNull(CalendarDriver.findText(gigPage, "Product check - Chambers St Deli"));
        // with the day's gigs on its map
        final Fragment map = day.getChildFragmentManager().findFragmentByTag("mapDayView");
        // The tag "mapDayView" is the child fragment that shows the day's gigs on a map, and it is
        // visible on a day with a gig.
        assertFalse(map.isHidden());

        // the day view's pages step day by day
        pager.setCurrentItem(pager.getCurrentItem() + 2);
        // Lets the page-change callback run, so currentPage follows the pager before it is read.
        AppDriver.idle();
        // Two pages past the gig's day, seedDay(1), land on seedDay(3), the full-day block.
        assertEquals(DAY_OFF, days.pagerItems.get(days.currentPage.get()).dateTime.toLocalDate());
        assertTrue(days.pagerItems.get(days.currentPage.get()).dayBlocked.get());
        // On a fully blocked day the map fragment is hidden.
        assertTrue(map.isHidden());

        // The toolbar drop-down's positions follow ViewType order, so after switching back its
        // selected position equals MONTH.ordinal().
        assertEquals(ViewType.MONTH.ordinal(), CalendarDriver.switchTo(main, day, ViewType.MONTH).toolBar.menuOptions.getSelectedItemPosition());
    }
}
