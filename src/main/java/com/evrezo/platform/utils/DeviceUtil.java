/*
 * Reads app and device facts: the version name and code come from the package manager for the
 * app's own package, reached through the context held by the application component. getDeviceInfo
 * joins the version name with the OS level and model into a one-line JSON string, and getLocale
 * picks the primary locale from the given resources.
 */
package com.evrezo.platform.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.evrezo.platform.EvrezoApp;

import java.util.Locale;

public class DeviceUtil {

    public static String getApiVersion() {
        try {
            Context context = EvrezoApp.getAppComponent().getContext();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static int getAppVersionCode() {
        try {
            Context context = EvrezoApp.getAppComponent().getContext();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getDeviceInfo() {
        return "{\"device_os\":\"android|" + android.os.Build.VERSION.SDK_INT + "\",\"device_type\":\"" +
                android.os.Build.MODEL + "\",\"app_version\":\"" + getApiVersion() + "\"}";
    }

    public static Locale getLocale(Resources resources) {
        Locale userLocale = null;
        try {
            // From API 24 (N) the configuration holds a locale list and its first entry is used;
            // older levels read the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                userLocale = resources.getConfiguration().getLocales().get(0);
            } else {
                userLocale = resources.getConfiguration().locale;
            }
        }
        catch (Exception ex) {
            AppLogger.debug("DeviceUtil getLocale is not found");
        }
        return userLocale;
    }
}
