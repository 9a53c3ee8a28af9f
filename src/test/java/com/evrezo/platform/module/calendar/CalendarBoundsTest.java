/*
 * Builds the calendar's dates manager and the week and day pager models directly, with no
 * activity, and checks the days they lay out against LocalDate.now(). The first test walks the
 * flat day list, the per-month grids and the per-week arrays. The second checks that both pagers
 * start on the manager's first day, stay within its last day, and open on the page that holds
 * today. Every date is compared by parsing getFormattedDate as ISO text.
 */
package com.evrezo.platform.module.calendar;

import com.evrezo.platform.data.managers.CalendarDatesManager;
import com.evrezo.platform.data.vos.calendar.DayViewModelVo;
import com.evrezo.platform.module.calendar.menu.DayFragmentViewModel;
import com.evrezo.platform.module.calendar.menu.WeekItemViewModel;
import com.evrezo.platform.module.calendar.menu.WeekViewModel;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Week and month bounds: the calendar loads the events of the days its dates manager lays out
 * (whole Sunday-to-Saturday weeks around this month and the next two), and the month, week and
 * day views page through those days only, opening on today.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarBoundsTest
{
    private static final LocalDate TODAY = LocalDate.now();

    private static LocalDate day(final DayViewModelVo vo)
    {
        // The formatted date must be ISO yyyy-MM-dd text; any other format makes LocalDate.parse
        // throw, failing the test.
        return LocalDate.parse(vo.getFormattedDate());
    }

    @Test
    public void theDaysLaidOutAreWholeWeeksAroundThreeMonths()
    {
        final CalendarDatesManager dates = new CalendarDatesManager(RuntimeEnvironment.getApplication());
        final DayViewModelVo[] days = dates.getDays();
        final LocalDate first = day(days[0]);
        // one entry a day, in order, from a Sunday to a Saturday
        for ( int i = 0; i < days.length; i++ )
        {
            // Each entry must be exactly one day after the one before it, so the list has no gaps
            // and no repeats.
            assertEquals(first.plusDays(i), day(days[i]));
            // isPast is true exactly for days before today; today itself is not past.
            assertEquals(day(days[i]).isBefore(TODAY), days[i].isPast);
        }
        assertEquals(DateTimeConstants.SUNDAY, first.getDayOfWeek());
        // A whole number of weeks starting on a Sunday means the list ends on a Saturday.
        assertEquals(0, days.length % 7);
        assertEquals(TODAY, day(dates.getToday()));
        // covering this month to the end of the month after next, with less than a week on either side
        final LocalDate firstOfMonth = TODAY.withDayOfMonth(1);
        final LocalDate last = first.plusDays(days.length - 1);
        // The first day falls on or before the 1st of this month, but less than a week before it.
        // For example, if the 1st is a Wednesday, the list starts on the Sunday three days
        // earlier.
        assertTrue(!first.isAfter(firstOfMonth) && first.plusDays(7).isAfter(firstOfMonth));
        // The last day falls on or after the last day of the month after next (the 1st plus three
        // months minus one day), and less than a week past it.
        assertTrue(!last.isBefore(firstOfMonth.plusMonths(3).minusDays(1)) && last.minusDays(7).isBefore(firstOfMonth.plusMonths(3).minusDays(1)));

        // each month's grid: whole weeks from a Sunday holding all of that month
        for ( final Map.Entry<Integer, DayViewModelVo[]> month : dates.getMonths().entrySet() )
        {
            // The keys are taken as month offsets from this month, with 0 meaning this month, so
            // adding the key to the 1st gives that month's first day.
            final LocalDate monthStart = firstOfMonth.plusMonths(month.getKey());
            final DayViewModelVo[] grid = month.getValue();
            assertEquals(0, grid.length % 7);
            assertEquals(DateTimeConstants.SUNDAY, day(grid[0]).getDayOfWeek());
            // The grid runs from on or before the month's 1st to on or after its last day.
            assertTrue(!day(grid[0]).isAfter(monthStart) && !day(grid[grid.length - 1]).isBefore(monthStart.plusMonths(1).minusDays(1)));
            // getMonth takes a zero-based month and the year, hence the minus one; its grid must
            // be as long as the one in the map.
            assertEquals(grid.length, dates.getMonth(monthStart.getMonthOfYear() - 1, monthStart.getYear()).length);
        }
        for ( final DayViewModelVo[] week : dates.getWeeks().values() )
        {
            assertEquals(DateTimeConstants.SUNDAY, day(week[0]).getDayOfWeek());
            // The seventh entry is six days after the Sunday, so every week array covers exactly
            // Sunday to Saturday.
            assertEquals(day(week[0]).plusDays(6), day(week[6]));
        }
    }

    @Test
    public void theWeekAndDayViewsPageWithinThoseDaysAndOpenOnToday()
    {
        final DayViewModelVo[] days = new CalendarDatesManager(RuntimeEnvironment.getApplication()).getDays();
        final LocalDate first = day(days[0]);
        final LocalDate last = day(days[days.length - 1]);

        final WeekViewModel weeks = new WeekViewModel();
        // initialize fills pagerItems and sets currentPage, and both are read below.
        weeks.initialize();
        final List<WeekItemViewModel> pages = weeks.pagerItems;
        assertEquals(first, pages.get(0).dateTime.toLocalDate());
        for ( int i = 0; i < pages.size(); i++ )
        {
            // Page i starts i weeks after the first laid-out day, so there is exactly one page per
            // week.
            assertEquals(first.plusWeeks(i), pages.get(i).dateTime.toLocalDate());
        }
        // The last page's whole week, Sunday plus six days, must end no later than the last
        // laid-out day.
        assertFalse(pages.get(pages.size() - 1).dateTime.toLocalDate().plusDays(6).isAfter(last));
        final LocalDate shownWeek = pages.get(weeks.currentPage.get()).dateTime.toLocalDate();
        // The opening week holds today, meaning its Sunday is at most six days before today.
        assertTrue(!shownWeek.isAfter(TODAY) && shownWeek.plusDays(7).isAfter(TODAY));

        final DayFragmentViewModel dayPages = new DayFragmentViewModel();
        dayPages.initialize();
        assertEquals(first, dayPages.pagerItems.get(0).dateTime.toLocalDate());
        assertFalse(dayPages.pagerItems.get(dayPages.pagerItems.size() - 1).dateTime.toLocalDate().isAfter(last));
        // Unlike the week pager, the day pager must open exactly on today.
        assertEquals(TODAY, dayPages.pagerItems.get(dayPages.currentPage.get()).dateTime.toLocalDate());
    }
}
