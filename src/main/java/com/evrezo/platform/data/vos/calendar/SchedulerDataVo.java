/*
 * Two maps from a day string to that day's entries, one for scheduled tickets and one for blocks.
 */
package com.evrezo.platform.data.vos.calendar;

import java.util.HashMap;
import java.util.List;

/**
 * The scheduled tickets and the blocks of the calendar, each keyed by day ("yyyy-MM-dd").
 */
public class SchedulerDataVo {

    /**
     * Both maps stay null until they are assigned.
     */
    public HashMap<String, List<ScheduledDateVo>> scheduledDates;

    public HashMap<String, List<ScheduledDateVo>> blockedDates;
}
