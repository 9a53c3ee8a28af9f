/*
 * Flattens one schedule entry into calendar display fields: string date parts, raw start and stop
 * timestamps, ids, a description and flags. The constructor takes the yyyy-MM-dd prefix of the
 * start timestamp. It looks up any linked ticket in the app database to copy its time estimate,
 * and marks BLOCK events as blocked. fullDayBlocked later combines that flag with the stored
 * timestamps.
 */
package com.evrezo.platform.data.vos.calendar;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.vos.TicketListVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ScheduledDateVo {

    public String day;
    public String month;
    public String start;
    public String stop;
    public String year;
    public String ticketId;
    public String id;
    public String description;

    public boolean blocked = false;
    public boolean empty = false;

    /**
     * Time estimate copied from the stored ticket. It stays 0 when the entry has no ticket bean or
     * the database has no matching ticket.
     */
    public long estimatedTime = 0;

    public ScheduledDateVo(ScheduleVo scheduleVo) {

        // Date part (yyyy-MM-dd) of the start timestamp
        String dateString = scheduleVo.start.substring(0, 10);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            dateFormat.parse(dateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Splitting "yyyy-MM-dd" puts the year, month and day at indexes 0, 1 and 2. They are kept
        // as strings, so leading zeros such as "07" survive.
        String date[] = dateString.split("-");
        this.day = date[2];
        this.month = date[1];
        this.year = date[0];
        this.start = scheduleVo.start;
        this.stop = scheduleVo.end;
        this.description = scheduleVo.description;
        this.id = String.valueOf(scheduleVo.id);

        ScheduleTicketBeanVo ticketBeanVo = scheduleVo.scheduleTicketBean;
        if (ticketBeanVo != null) {
            this.ticketId = String.valueOf(ticketBeanVo.id);

            // Reads through the application component, so that component must be initialised
            // before any entry is built.
            TicketListVo ticketListVo = EvrezoApp.getAppComponent().getDatabase().getTicket(ticketId);
            if (ticketListVo != null)
                this.estimatedTime = ticketListVo.getTimeEstimate();
        }

        // eventType must be non-null, since equals is called on it.
        if (scheduleVo.eventType.equals("BLOCK")) {
            this.blocked = true;
        }
    }

    public boolean fullDayBlocked() {
        // A blocked entry counts as full-day when it starts at 00:00:00 and stops at 00:00:00,
        // 23:59:59 or 23:59:00. Start and stop must also differ, so an entry whose start and stop
        // are the same midnight string returns false.
        return blocked && start.contains("00:00:00") && (stop.contains("00:00:00") || stop.contains("23:59:59") || stop.contains("23:59:00")) && !start.equals(stop);
    }

    @Override
    public String toString() {
        return "ScheduledDateVo {"
                + "day: " + day + "\n"
                + "month: " + month + "\n"
                + "start: " + start + "\n"
                + "stop: " + stop + "\n"
                + "year: " + year + "\n"
                + "ticketId: " + ticketId + "\n"
                + "id: " + id + "\n"
                + "description: " + description + "\n"
                + "blocked: " + blocked + "\n"
                + "empty: " + empty + "\n"
                + "estimatedTime: " + estimatedTime + "\n"
                + "}";
    }
}
