/*
 * Declares the scheduler: load calendar events, then read the scheduled dates and the blocked
 * dates. Blocked dates are split into full-day and partial blocks, each keyed by String. Blocking
 * and unblocking take dates and times as Strings.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.vos.calendar.ScheduledDateVo;
import com.evrezo.platform.data.vos.calendar.SchedulerDataVo;
import com.evrezo.platform.data.vos.calendar.TicketScheduleVo;

import java.util.HashMap;
import java.util.List;

/**
 * Schedules tickets and blocks dates in the user's calendar.
 */
public interface ISchedulerModel {
    boolean isDataRefreshed();

    HashMap<String, List<ScheduledDateVo>> getFullBlocks();

    HashMap<String, List<ScheduledDateVo>> getPartialBlocks();

    void loadCalendarEvents(boolean refresh);

    SchedulerDataVo getScheduledDates();

    void blockTimeOfDay(String date, String start, String end);

    void blockDate(String date);

    void clearModel();

    void scheduleTickets(TicketScheduleVo vo);

    /**
     * Undoing a block needs the schedule id, whether the block covers a whole day, and the event
     * type.
     */
    void unblockDate(String scheduleId, boolean isDay, String eventType);
}
