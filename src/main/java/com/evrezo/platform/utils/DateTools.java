/*
 * Implements IDateTools with java.text parsing for API strings and Joda-Time for display patterns.
 * Incoming text goes through normalizeDate, then through the private parse helper with a list of
 * patterns tried from most to least specific, each in its own zone; the first strict, complete
 * match wins. Outgoing text comes from the private format helper, and the ticket checks combine
 * getDate with the ticket's start, deadline and submit deadline fields.
 */
package com.evrezo.platform.utils;

import android.content.Context;
import android.content.res.Resources;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TimeVo;
import com.evrezo.platform.utils.interfaces.IDateTools;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Reads and writes the dates of the API and formats dates for display.
 * <p>
 * Dates are exchanged as "yyyy-MM-dd'T'HH:mm:ssZ", e.g. 2019-01-31T17:00:00+0000. Read dates may
 * also end in "Z" or "+02:00", carry fractions of a second or a space instead of the T; a date and
 * time without a zone is read as UTC, a date alone as that day in the device's time zone.
 */
public class DateTools implements IDateTools {

    /**
     * The letter Z writes and reads an offset without a colon, e.g. +0200, which is why
     * normalizeDate removes colons from offsets.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String DATE_TIME_NO_ZONE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String UTC_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String UTC_T_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String DAY_FORMAT = "yyyy-MM-dd";
    /** Dates of the filters, e.g. 01/31/2019. */
    private static final String FILTER_DAY_FORMAT = "MM/dd/yyyy";

    /**
     * Zone of written UTC strings and of read date-times that carry no offset.
     */
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Parses the whole text with the pattern in the zone, or gives null.
     */
    private static Date parse(String text, String pattern, TimeZone zone) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // calls or threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Strict parsing rejects impossible fields, e.g. month 13 or 31 February, instead of
        // rolling them over.
        format.setLenient(false);
        format.setTimeZone(zone);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        // Parsing stops at the first character the pattern does not cover, so comparing the index
        // with the length rejects trailing text, e.g. 2019-01-31T17:00:00 against yyyy-MM-dd stops
        // at 10 of 19 and gives null.
        return position.getIndex() == text.length() ? date : null;
    }

    private static String format(Date date, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(zone);
        return format.format(date);
    }

    /**
     * Text of hours and minutes, e.g. "2 h 30 min", or "02 h 30 min" with padded numbers.
     */
    @Override
    public String convertToTextBased(int hours, int minutes, Context context, boolean padded) {
        // Only values below 10 get a leading zero, e.g. 5 becomes 05 while 12 stays 12.
        String hoursText = padded && hours < 10 ? "0" + hours : String.valueOf(hours);
        String minutesText = padded && minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        return String.format(context.getString(R.string.n_h_n_min), hoursText, minutesText);
    }

    @Override
    public String formatDateTime(DateTime dateTime, String pattern) {
        return DateTimeFormat.forPattern(pattern).print(dateTime);
    }

    @Override
    public String formatDateTime(LocalDate date, String pattern) {
        return DateTimeFormat.forPattern(pattern).print(date);
    }

    /**
     * The day of a filter date (see getDateNoTime(String)) as a calendar at midnight.
     */
    @Override
    public Calendar getCalendarFromStringNoTime(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateNoTime(date));
        return calendar;
    }

    /**
     * A date of the API, or null when the text is empty or not a date.
     */
    @Override
    public Date getDate(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        // E.g. 2019-01-31 17:00:00.250Z becomes 2019-01-31T17:00:00+0000 and matches the first
        // pattern below.
        String normalized = normalizeDate(date);
        // The offset in the text fixes the instant, so the default zone here does not change the
        // result.
        Date parsed = parse(normalized, DATE_TIME_FORMAT, TimeZone.getDefault());
        if (parsed == null) {
            // E.g. 2019-01-31T17:00:00 without an offset is taken as 17:00 UTC.
            parsed = parse(normalized, DATE_TIME_NO_ZONE_FORMAT, UTC);
        }
        if (parsed == null) {
            parsed = parse(normalized, DAY_FORMAT, TimeZone.getDefault());
        }
        if (parsed == null) {
            parsed = parse(normalized, FILTER_DAY_FORMAT, TimeZone.getDefault());
        }
        return parsed;
    }

    /**
     * Month and year, e.g. "January 2019".
     */
    @Override
    public String getDateInMonthYear(DateTime dateTime) {
        return formatDateTime(dateTime, "MMMM yyyy");
    }

    /**
     * Midnight of the day of a filter date ("MM/dd/yyyy") or of an API date.
     */
    @Override
    public Date getDateNoTime(String date) {
        // The filter form is tried first and the API forms after it; for null text the filter step
        // is skipped and getDate returns null as well.
        Date parsed = date == null ? null : parse(date, FILTER_DAY_FORMAT, TimeZone.getDefault());
        if (parsed == null) {
            parsed = getDate(date);
        }
        return getDateNoTime(parsed);
    }

    /**
     * Midnight of the day of the date in the device's time zone; null for null.
     */
    @Override
    public Date getDateNoTime(Date date) {
        if (date == null) {
            return null;
        }
        // Calendar.getInstance uses the device's zone, so the result is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The date and time as written, read in the device's time zone; any zone in the text is
     * ignored. Null when the text is empty or not a date.
     */
    @Override
    public Date getDateWithoutTimeZone(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        String normalized = normalizeDate(date);
        // Nineteen characters is exactly yyyy-MM-ddTHH:mm:ss, so the cut drops only the offset:
        // 2019-01-31T17:00:00+0200 is read as 17:00 local time. Shorter text, such as a day alone,
        // is kept whole.
        String local = normalized.length() > 19 ? normalized.substring(0, 19) : normalized;
        Date parsed = parse(local, DATE_TIME_NO_ZONE_FORMAT, TimeZone.getDefault());
        if (parsed == null) {
            parsed = parse(local, DAY_FORMAT, TimeZone.getDefault());
        }
        if (parsed == null) {
            parsed = parse(local, FILTER_DAY_FORMAT, TimeZone.getDefault());
        }
        return parsed;
    }

    /**
     * The last moment a ticket may be submitted: its submit deadline, or its due date when it has
     * none.
     */
    @Override
    public long getDueDateWithGracePeriod(TicketListVo ticket) {
        // The submit deadline wins whenever it parses; the deadline is only the fallback.
        Date date = getDate(ticket.getSubmitDeadline());
        if (date == null) {
            date = getDate(ticket.getDeadline());
        }
        return date.getTime();
    }

    /**
     * The date and time in the device's time zone with its offset, the form getDate reads back.
     */
    @Override
    public String getFormatedStringForDate(Date date) {
        // E.g. 17:00 UTC on a device two hours ahead is written 2019-01-31T19:00:00+0200.
        return format(date, DATE_TIME_FORMAT, TimeZone.getDefault());
    }

    /**
     * The date and time in UTC, e.g. "2019-01-31 17:00:00".
     */
    @Override
    public String getFormatedUtcStringForDate(Date date) {
        return format(date, UTC_FORMAT, UTC);
    }

    /**
     * The date and time in UTC with a T, e.g. "2019-01-31T17:00:00Z".
     */
    @Override
    public String getFormatedUtcTstringForDate(Date date) {
        return format(date, UTC_T_FORMAT, UTC);
    }

    /**
     * Day for display, e.g. "Jan 31, 2019".
     */
    @Override
    public String getSimpleDate(Date date, Resources resources) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String[] months = resources.getStringArray(R.array.year_months_short);
        // Calendar.MONTH counts from 0, so January picks the array's first entry.
        return months[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.DAY_OF_MONTH) + ", "
                + calendar.get(Calendar.YEAR);
    }

    /**
     * Whole hours and the minutes left of a duration in seconds, e.g. 5400 gives 1 h 30 min.
     */
    @Override
    public TimeVo getTimeVo(long duration) {
        TimeVo timeVo = new TimeVo();
        // E.g. 5400: 5400 / 3600 gives 1 hour, and 5400 % 3600 = 1800, / 60 gives 30 minutes;
        // leftover seconds are dropped, so 59 gives 0 h 0 min.
        timeVo.hours = (int) (duration / 3600);
        timeVo.minutes = (int) (duration % 3600 / 60);
        return timeVo;
    }

    /**
     * A calendar at the current moment.
     */
    @Override
    public Calendar getTodaysCalendar() {
        return Calendar.getInstance();
    }

    @Override
    public boolean is24HourFormat(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    /**
     * Whether now lies between the ticket's start date and its deadline.
     */
    @Override
    public boolean isBetweenStartAndDeadlineDate(TicketListVo ticket) {
        return isBetweenStartAndDeadlineDate(ticket, new Date());
    }

    /**
     * Whether the date lies between the ticket's start date and its deadline, both included. A
     * ticket without a start date or deadline has no bound on that side.
     */
    @Override
    public boolean isBetweenStartAndDeadlineDate(TicketListVo ticket, Date date) {
        Date start = getDate(ticket.getStartDate());
        Date deadline = getDate(ticket.getDeadline());
        // before and after are strict, so a date equal to the start or to the deadline counts as
        // inside.
        return (start == null || !date.before(start)) && (deadline == null || !date.after(deadline));
    }

    @Override
    public boolean isToday(DateTime dateTime) {
        // The DateTime's day is taken in its own zone and compared with today in the device's
        // zone.
        return dateTime.toLocalDate().equals(LocalDate.now());
    }

    /**
     * The date in the form "yyyy-MM-dd'T'HH:mm:ssZ" where it is a date and time: a space becomes
     * a T, fractions of a second are dropped and a zone "Z" or "+02:00" becomes "+0000" or
     * "+0200". Other text is returned trimmed; null stays null.
     */
    @Override
    public String normalizeDate(String date) {
        if (date == null) {
            return null;
        }
        String normalized = date.trim();
        // Index 10 is the separator after yyyy-MM-dd; a space there becomes a T so the T patterns
        // match.
        if (normalized.length() > 10 && normalized.charAt(10) == ' ') {
            normalized = normalized.substring(0, 10) + "T" + normalized.substring(11);
        }
        // Only a fraction right after the seconds is removed, e.g. 17:00:00.123 becomes 17:00:00.
        normalized = normalized.replaceFirst("(T\\d{2}:\\d{2}:\\d{2})\\.\\d+", "$1");
        if (normalized.endsWith("Z")) {
            // A trailing Z for UTC is written as +0000, which the Z pattern letter reads.
            normalized = normalized.substring(0, normalized.length() - 1) + "+0000";
        }
        // The colon of an offset at the very end is removed, e.g. +02:00 becomes +0200; a day
        // alone such as 2019-01-31 passes through every step unchanged.
        return normalized.replaceFirst("(T\\d{2}:\\d{2}:\\d{2}[+-]\\d{2}):(\\d{2})$", "$1$2");
    }

    /**
     * A day written in the pattern, e.g. parse("2019-01-31", "yyyy-MM-dd").
     */
    @Override
    public LocalDate parse(String date, String pattern) {
        // Joda's LocalDate.parse throws IllegalArgumentException on text that does not fit, unlike
        // the helpers above that return null.
        return LocalDate.parse(date, DateTimeFormat.forPattern(pattern));
    }
}
