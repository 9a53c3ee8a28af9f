/*
 * Day-view map fragment that switches its base map to the interactive type once its activity
 * exists.
 */
package com.evrezo.platform.ui.calendar.schedule;

import android.os.Bundle;

import com.evrezo.platform.ui.gigmaplist.base.map.MapViewFragment;

/**
 * Map of the gigs scheduled on the day shown in the calendar's day view. DayViewFragment fills it
 * through setTicketsList and clearMap, and shows or hides it.
 */
public class MapDayView extends MapViewFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set after super.onActivityCreated, so the base fragment has finished its own setup
        // first.
        setMapType(Maptype.INTERACTIVE);
    }
}
