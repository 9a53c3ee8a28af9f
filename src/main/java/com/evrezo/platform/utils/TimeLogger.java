/*
 * Singleton that logs elapsed uptime milliseconds under the val_logs tag. start sets the reference
 * point and log reports the time since it.
 */
package com.evrezo.platform.utils;

import android.os.SystemClock;
import android.util.Log;

public class TimeLogger {

    static private final TimeLogger instance = new TimeLogger();

    private long startnow;
    private long endnow;

    static public TimeLogger get() {
        return TimeLogger.instance;
    }

    private TimeLogger() {

    }

    public void log(String sQuery) {
        // Without an earlier start, the first log call starts the clock itself and reports about
        // 0.
        if (startnow == 0) {
            start(sQuery);
        }
        endnow = SystemClock.uptimeMillis();
        Log.d("val_logs", "TimeLogger log " + sQuery + " - " + (endnow - startnow));
    }

    public void start(String sQuery) {
        startnow = SystemClock.uptimeMillis();
        Log.d("val_logs", "TimeLogger start " + sQuery);
    }
}
