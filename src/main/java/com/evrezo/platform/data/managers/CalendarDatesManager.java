/*
 * Builds calendar grids for the current month and the next two when constructed, and serves them
 * through the getters. Each month becomes a list of formatted-date keys, padded with days from the
 * neighbouring months so the list fills whole Sunday-to-Saturday weeks. Each day object is stored
 * once in an insertion-ordered map under its key. Because the map keeps the first object stored
 * for a key, a padding day shared by two months resolves to the same object in both lists. The
 * month lists and the map are filled only in the constructor; every getter reads them back by key.
 */
package com.evrezo.platform.data.managers;

import android.content.Context;

import com.evrezo.platform.R;
import com.evrezo.platform.data.managers.interfaces.ICalendarDatesManager;
import com.evrezo.platform.data.vos.calendar.DayViewModelVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class CalendarDatesManager implements ICalendarDatesManager
{
    /**
     * Month count built by the constructor; getMonths numbers them 0 to NUMBER_OF_MONTHS - 1 in
     * build order.
     */
    private static final int NUMBER_OF_MONTHS = 3; /* Leverage to build the next 2 future months and the current one */
    private Context context;
    private String[] weekdaysAsString;
    private String[] monthsAsString;
    private String[] shortMonthsAsString;
    /**
     * Key is the formatted date; insertion order is build order, which getWeeks relies on to cut
     * the days into weeks.
     */
    protected final LinkedHashMap<String, DayViewModelVo> dayMap = new LinkedHashMap<>();
    /**
     * One list of day keys per built month, in order from the current month; each list is a
     * multiple of seven long.
     */
    protected final List<List<String>> months = new LinkedList<>();

    /**
     * Set while building the current month's grid; getToday returns it.
     */
    private DayViewModelVo today;

    public CalendarDatesManager(Context context)
    {
        this.context = context;

        this.weekdaysAsString = context.getResources().getStringArray(R.array.week_days_short);
        this.monthsAsString = context.getResources().getStringArray(R.array.year_months);
        this.shortMonthsAsString = context.getResources().getStringArray(R.array.year_months_short);

        // Moving one month at a time from today keeps each step in the following month, since
        // Calendar clamps the day; e.g. Jan 31 plus one month becomes the last day of February.
        Calendar iterativeCalendar = Calendar.getInstance();
        for (int i = 0 ; i < NUMBER_OF_MONTHS ; i++){
            buildMonthData(iterativeCalendar.get(Calendar.MONTH), iterativeCalendar.get(Calendar.YEAR));
            iterativeCalendar.add(Calendar.MONTH, 1);
        }
    }

    /* Set KeyMap */
    private void addToDayMap(DayViewModelVo day)
    {
        String key = day.getFormattedDate();
        // Keeps the first object for a key, so a date added again as padding for a later month
        // does not replace the earlier object.
        if (!dayMap.containsKey(key))
        {
            dayMap.put(key, day);
        }
    }

    /* Builds the full weeks covering a month, including neighbour-month padding days */
    private void buildMonthData(int currentMonth, int currentYear)
    {
        // Supplies the month lengths, the neighbouring months and their years, with February's
        // leap day added.
        final NeighborMonthsVo monthsVo = new NeighborMonthsVo(currentMonth, currentYear);
        Date todayDate = new Date();
        final Calendar calendarSource = Calendar.getInstance();
        calendarSource.setTime(todayDate);

        int sourceMonth = calendarSource.get(Calendar.MONTH);
        int sourceYear = calendarSource.get(Calendar.YEAR);
        int sourceDay = calendarSource.get(Calendar.DAY_OF_MONTH);
        int sourceWeekday = calendarSource.get(Calendar.DAY_OF_WEEK);

        // Starts on the 1st; the loop below moves it forward one day per iteration, so it always
        // holds the day being built.
        final GregorianCalendar gregorianCalendar = new GregorianCalendar(currentYear, currentMonth, 1);

        /* Add the days of previous months */
        final List<String> monthDaysArrayList = setTrailingDaysVos(gregorianCalendar, monthsVo);

        /* Add the days of the current month */
        for (int day = 1; day <= monthsVo.daysInMonth; day++)
        {
            String currentDay;
            // Only the month containing today needs past/today/future flags; days of later months
            // are all built as future days.
            if (sourceMonth == currentMonth)
            {
                /* Today */
                if (day == sourceDay)
                {
                    currentDay = setTodaysVo(sourceYear, sourceMonth, sourceDay, sourceWeekday);
                }
                else
                {
                    if (day < sourceDay)
                    {
                        currentDay = setPastDaysVo(gregorianCalendar);
                    }
                    else
                    {
                        currentDay = setFutureDaysVo(gregorianCalendar);
                    }
                }
            }
            else
            {
                currentDay = setFutureDaysVo(gregorianCalendar);
            }

            monthDaysArrayList.add(currentDay);
            gregorianCalendar.add(GregorianCalendar.DAY_OF_MONTH, 1);
        }
        // Points the calendar at the 1st of the following month so setLeadingDaysVos can read
        // which weekday that month starts on.
        gregorianCalendar.set(monthsVo.nextYear, monthsVo.nextMonth, 1);

        /* Add the days from future months */
        final List<String> leadingDaysArrayList = setLeadingDaysVos(gregorianCalendar, monthsVo);
        monthDaysArrayList.addAll(leadingDaysArrayList);

        months.add(monthDaysArrayList);
    }

    /* Utility method to create a DayViewModel using the Calendar as source of truth */
    private DayViewModelVo getDayByCalendarValue(GregorianCalendar calendar)
    {
        // Calendar.MONTH is 0-based, so it indexes the month-name array directly.
        int month = calendar.get(GregorianCalendar.MONTH);
        int year = calendar.get(GregorianCalendar.YEAR);
        int day = calendar.get(GregorianCalendar.DAY_OF_MONTH);
        int weekday = calendar.get(GregorianCalendar.DAY_OF_WEEK);

        String monthName = monthsAsString[month];
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives a 0-based array index.
        String weekdayName = weekdaysAsString[weekday -1];

        DayViewModelVo date = new DayViewModelVo(year, month, day, weekday);
        date.setLocalization(monthName, weekdayName);
        return date;
    }

    private String setFutureDaysVo(GregorianCalendar calendar)
    {
        DayViewModelVo day = getDayByCalendarValue(calendar);
        addToDayMap(day);
        return day.getFormattedDate();
    }

    private List<String> setLeadingDaysVos(GregorianCalendar calendar, NeighborMonthsVo monthsVo)
    {
        List<String> localList = new LinkedList<>();

        int startDay = 1;
        // Weekday of the following month's 1st; the padding covers that weekday through Saturday.
        int startWeekday = calendar.get(Calendar.DAY_OF_WEEK);
        // A Sunday start means the month already ended on Saturday, so no padding is needed.
        if(startWeekday == GregorianCalendar.SUNDAY){
            return localList;
        }

        // Example: a Thursday start (5) adds days 1, 2 and 3 of the next month for weekdays 5, 6
        // and 7.
        for(int i = startWeekday; i < 8 ; i++){
            String month = monthsAsString[monthsVo.nextMonth];
            String weekday = weekdaysAsString[i-1];
            DayViewModelVo dayVo = new DayViewModelVo(monthsVo.nextYear, monthsVo.nextMonth, startDay, i);
            dayVo.isPast = false;
            dayVo.setLocalization(month, weekday);
            addToDayMap(dayVo);
            localList.add(dayVo.getFormattedDate());
            startDay++;
        }
        return localList;
    }

    private String setPastDaysVo(GregorianCalendar calendar)
    {
        DayViewModelVo day = getDayByCalendarValue(calendar);
        addToDayMap(day);
        // Set after the map insert; it still affects the stored object when this day was newly
        // added, as the map holds the same reference.
        day.isPast = true;
        return day.getFormattedDate();
    }

    private String setTodaysVo(int year, int month, int day, int weekday)
    {
        String monthStr = monthsAsString[month];
        String weekdayStr = weekdaysAsString[weekday -1];

        DayViewModelVo date = new DayViewModelVo(year, month, day, weekday);
        date.isToday = true;
        date.setLocalization(monthStr, weekdayStr);
        addToDayMap(date);
        // Kept for getToday; built from today's own fields instead of the loop's calendar.
        today = date;

        return date.getFormattedDate();
    }

    private List<String> setTrailingDaysVos(GregorianCalendar calendar, NeighborMonthsVo monthsVo)
    {
        List<String> localList = new LinkedList<>();

        int weekdayOfFirstDay = calendar.get(GregorianCalendar.DAY_OF_WEEK);
        // The number of weekdays before the 1st; e.g. a month starting Wednesday (4) needs 3
        // padding days, Sunday to Tuesday.
        int daysFromPrevMonth = weekdayOfFirstDay - 1;
        int weekdayIndex = 1;
        for(int i = 0; i < daysFromPrevMonth; i++)
        {
            String month = monthsAsString[monthsVo.prevMonth];
            String weekday = weekdaysAsString[weekdayIndex-1];

            // Counts back from the previous month's end; with 30 days and 3 padding days this
            // yields 28, 29 and 30.
            int pastLastDay = monthsVo.daysInPrevMonth - daysFromPrevMonth + i + 1;
            DayViewModelVo day = new DayViewModelVo(monthsVo.prevYear, monthsVo.prevMonth, pastLastDay, weekdayIndex);
            day.isPast = true;
            day.setLocalization(month, weekday);
            addToDayMap(day);

            localList.add(day.getFormattedDate());
            weekdayIndex++;
        }

        return localList;
    }

    /**
     * Returns each stored day once, in the order it was first built.
     */
    @Override public DayViewModelVo[] getDays(){
        ArrayList<DayViewModelVo> dayVo = new ArrayList<>();
        for(String key: dayMap.keySet())
        {
            dayVo.add(dayMap.get(key));
        }
        return dayVo.toArray(new DayViewModelVo[dayVo.size()]);
    }

    @Override public DayViewModelVo[] getMonth(int month, int year)
    {
        // Stays empty when no built month matches the month and year.
        DayViewModelVo[] days = new DayViewModelVo[]{};
        for (int a = 0; a < months.size(); a++){
            final List monthOfDays = months.get(a);
            // Index 7 is the first day of the second week; at most six padding days precede the
            // 1st, so this is always a day of the month itself.
            DayViewModelVo day = dayMap.get(monthOfDays.get(7));

            if(day.month == month && day.year == year){
                days = new DayViewModelVo[monthOfDays.size()];
                for(int b = 0; b < monthOfDays.size(); b++){
                    DayViewModelVo dayViewModel = dayMap.get(monthOfDays.get(b));
                    days[b] = dayViewModel;
                }
            }
        }
        return days;
    }

    /**
     * Keys are 0 for the current month, 1 and 2 for the following ones.
     */
    @Override public HashMap<Integer, DayViewModelVo[]> getMonths(){
        HashMap<Integer, DayViewModelVo[]> monthsOfDays = new HashMap<>();
        for(int a = 0; a < months.size(); a++){
            final List month = months.get(a);
            DayViewModelVo[] days = new DayViewModelVo[month.size()];
            for(int b = 0; b < month.size(); b++){
                DayViewModelVo day = dayMap.get(month.get(b));
                days[b] = day;
            }
            monthsOfDays.put(a, days);
        }
        return monthsOfDays;
    }

    @Override public DayViewModelVo getToday(){
        return today;
    }

    /**
     * Cuts the map's days, in insertion order, into groups of seven; a final group shorter than
     * seven is not added.
     */
    @Override public HashMap<Integer, DayViewModelVo[]> getWeeks(){

        HashMap<Integer, DayViewModelVo[]> weeks = new HashMap<>();

        final int DAYS_PER_WEEK = 7;
        int count = 0;
        int a = 0;
        DayViewModelVo[] mutableWeek = new DayViewModelVo[DAYS_PER_WEEK];

        for(String dayKey: dayMap.keySet())
        {

            mutableWeek[count] = dayMap.get(dayKey);
            count++;

            if(count == DAYS_PER_WEEK){
                weeks.put(a, mutableWeek);
                a++;
                mutableWeek = new DayViewModelVo[DAYS_PER_WEEK];
                count = 0;
            }
        }

        return weeks;
    }

    private class NeighborMonthsVo
    {
        /**
         * Days per month from January to December for a common year; the constructor adds the leap
         * day.
         */
        private final int[] daysOfMonth = {31,28,31,30,31,30,31,31,30,31,30,31};
        public int daysInPrevMonth;
        public int daysInMonth;

        public int prevMonth;
        public int prevYear;
        public int nextMonth;
        public int nextYear;

        public NeighborMonthsVo(int month, int year){
            // December: previous month is November in the same year, and the next month is January
            // of the following year.
            if (month == GregorianCalendar.DECEMBER) {
                this.prevMonth = month - 1;
                this.daysInPrevMonth = daysOfMonth[prevMonth];
                this.daysInMonth = daysOfMonth[month];
                this.nextMonth = GregorianCalendar.JANUARY;

                this.prevYear = year;
                this.nextYear = this.prevYear + 1;
            } else if (month == GregorianCalendar.JANUARY){
                this.prevMonth = GregorianCalendar.DECEMBER;
                this.daysInPrevMonth = daysOfMonth[this.prevMonth];
                this.daysInMonth = daysOfMonth[month];
                this.nextMonth = GregorianCalendar.FEBRUARY;

                this.prevYear = year - 1;
                this.nextYear = year;
            } else {
                this.prevMonth = month - 1;
                this.daysInPrevMonth = daysOfMonth[prevMonth];
                this.daysInMonth = daysOfMonth[month];
                nextMonth = month + 1;

                this.prevYear = year;
                this.nextYear = year;

                /* February leapYear process */
                final GregorianCalendar gCalendar = new GregorianCalendar(year, month, 1);
                // Example: for March 2024 the previous month is February and 2024 is a leap year,
                // so daysInPrevMonth becomes 29.
                if(this.prevMonth == GregorianCalendar.FEBRUARY){
                    if(gCalendar.isLeapYear(year)){
                        this.daysInPrevMonth++;
                    }
                } else if(month == GregorianCalendar.FEBRUARY){
                    if(gCalendar.isLeapYear(year)){
                        this.daysInMonth++;
                    }
                }
            }

        }
    }

}
