/*
 * Static wrappers over android.util.Log that write every message under one tag.
 */
package com.evrezo.platform.utils;

import android.util.Log;

import com.evrezo.platform.BuildConfig;

/**
 * App-wide logging under one tag. Debug lines are written only in debug builds.
 */
public class AppLogger {

    private static final String TAG = "val_logs";

    public static void debug(String message) {
        // BuildConfig.DEBUG is false in release builds, so debug calls write nothing there.
        if (BuildConfig.DEBUG) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        // Errors and notices are written in every build.
        Log.e(TAG, message);
    }

    /**
     * Something worth noting that is not an error.
     */
    public static void notify(String message) {
        Log.i(TAG, message);
    }
}
