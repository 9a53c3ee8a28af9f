package com.evrezo.platform.navigation;

import android.app.Activity;

/**
 * Connects route and data to be sent to the new activity.
 */
public interface Route {

    /**
     * Start the route's activity from the given {@code activity}.
     */
    void with(Activity activity);
}
