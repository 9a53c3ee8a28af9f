/*
 * Fills the spinner with one label per ViewType, in declaration order, turning each constant name
 * into a capitalized word.
 */
package com.evrezo.platform.ui.calendar.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evrezo.platform.R;
import com.evrezo.platform.events.CalendarNavigationEvent;

import java.util.Locale;

/**
 * Drop-down of the calendar view types (Month, Week, Day) shown in ToolBarCalendar. Items follow
 * the declaration order of CalendarNavigationEvent.ViewType, because the spinner position is used
 * as the index into ViewType.values().
 */
public class CustomDropDownAdapter extends ArrayAdapter<String> {

    public CustomDropDownAdapter(Context context) {
        super(context, R.layout.item_calendar_drop_down);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (CalendarNavigationEvent.ViewType viewType : CalendarNavigationEvent.ViewType.values()) {
            String name = viewType.name();
            // Example: MONTH becomes "Month". Locale.US keeps the lowercasing the same whatever
            // the device locale.
            add(name.charAt(0) + name.substring(1).toLowerCase(Locale.US));
        }
    }
}
