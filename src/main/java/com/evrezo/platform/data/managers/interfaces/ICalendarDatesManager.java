/*
 * Declares the calendar tables: the days, one month by month and year, and maps of months and
 * weeks keyed by Integer.
 */
package com.evrezo.platform.data.managers.interfaces;

import com.evrezo.platform.data.vos.calendar.DayViewModelVo;

import java.util.HashMap;

/**
 * Day, week and month tables for the calendar screens.
 */
public interface ICalendarDatesManager {
    DayViewModelVo[] getDays();

    /**
     * month and year are plain ints, and which number stands for which month depends on the
     * implementation.
     */
    DayViewModelVo[] getMonth(int month, int year);

    HashMap<Integer, DayViewModelVo[]> getMonths();

    DayViewModelVo getToday();

    HashMap<Integer, DayViewModelVo[]> getWeeks();
}
