/*
 * Declares the date and time operations the app's code can depend on. It mixes java.util Date and
 * Calendar with Joda-Time DateTime and LocalDate, covering parsing from text, formatting by
 * pattern, dropping the time of day, durations and checks on a ticket's dates.
 */
package com.evrezo.platform.utils.interfaces;

import android.content.Context;
import android.content.res.Resources;

import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TimeVo;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.Calendar;
import java.util.Date;

/**
 * Date parsing and formatting used across the app.
 */
public interface IDateTools {
    String convertToTextBased(int hours, int minutes, Context context, boolean padded);

    /**
     * Overloaded for a Joda DateTime and a LocalDate; each is formatted with the pattern text
     * given.
     */
    String formatDateTime(DateTime dateTime, String pattern);

    String formatDateTime(LocalDate date, String pattern);

    Calendar getCalendarFromStringNoTime(String date);

    Date getDate(String date);

    String getDateInMonthYear(DateTime dateTime);

    Date getDateNoTime(String date);

    Date getDateNoTime(Date date);

    Date getDateWithoutTimeZone(String date);

    long getDueDateWithGracePeriod(TicketListVo ticket);

    String getFormatedStringForDate(Date date);

    String getFormatedUtcStringForDate(Date date);

    String getFormatedUtcTstringForDate(Date date);

    String getSimpleDate(Date date, Resources resources);

    TimeVo getTimeVo(long duration);

    Calendar getTodaysCalendar();

    boolean is24HourFormat(Context context);

    boolean isBetweenStartAndDeadlineDate(TicketListVo ticket);

    /**
     * This overload checks against a given Date; the one above takes no date of its own.
     */
    boolean isBetweenStartAndDeadlineDate(TicketListVo ticket, Date date);

    boolean isToday(DateTime dateTime);

    String normalizeDate(String date);

    LocalDate parse(String date, String pattern);
}
