/*
 * Event carrying a date string and an addBlockDay flag; the constructor overwrites both initial
 * values.
 */
package com.evrezo.platform.events;

public class TimeRangeDialogEvent {

    public String date = "";
    public boolean addBlockDay = true;

    public TimeRangeDialogEvent(String date, boolean addBlockDay) {
        this.date = date;
        this.addBlockDay = addBlockDay;
    }
}
