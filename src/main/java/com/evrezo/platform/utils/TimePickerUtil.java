/*
 * Reads and sets a TimePicker's hour and minute. On API 23 (M) and later it calls getHour,
 * getMinute, setHour and setMinute; on earlier versions it calls the getCurrentHour-style methods.
 */
package com.evrezo.platform.utils;

import android.os.Build;
import android.widget.TimePicker;

/**
 * Util to handle the 23 sdk behavior usage of TimePicker.
 */
public class TimePickerUtil {

    /**
     * Either branch returns the picker's hour on the 0 to 23 scale.
     */
    public static int getHour(TimePicker timePicker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return timePicker.getHour();
        } else {
            return timePicker.getCurrentHour();
        }
    }

    public static int getMinute(TimePicker timePicker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return timePicker.getMinute();
        } else {
            return timePicker.getCurrentMinute();
        }
    }

    /**
     * The hour is set before the minute on both branches.
     */
    public static void setTime(TimePicker timePicker, int hour, int minute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(hour);
            timePicker.setMinute(minute);
        } else {
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }

    }
}
