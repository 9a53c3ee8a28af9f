/*
 * Event payload that asks for a calendar view switch, wrapping one ViewType (month, week or day)
 * in ViewTypeUpdate.
 */
package com.evrezo.platform.events;

public class CalendarNavigationEvent {

    public static class ViewTypeUpdate {
        public ViewType viewType = null;

        public ViewTypeUpdate(ViewType viewType) {
            this.viewType = viewType;
        }
    }

    public enum ViewType {
        MONTH,
        WEEK,
        DAY
    }
}
