/*
 * Plain holder of one device calendar event: its ids, title, times and marker, all kept as
 * strings.
 */
package com.evrezo.platform.data.vos.calendar;

/**
 * An event of the device calendar. start and end are milliseconds as text; customUri marks
 * events the app wrote.
 */
public class CalendarEventVo {

    public String eventId;
    public String calendarId;
    public String title;
    public String start;
    public String end;
    public String customUri;
}
