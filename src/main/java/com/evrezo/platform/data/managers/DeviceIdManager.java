/*
 * Reports the device serial, a user-agent string and the app version. Each string getter works
 * inside try/catch, logs any exception and returns an empty string in that case.
 */
package com.evrezo.platform.data.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.evrezo.platform.data.managers.interfaces.IDeviceIdManager;
import com.evrezo.platform.utils.AppLogger;

public class DeviceIdManager implements IDeviceIdManager
{

    private Context context;

    public DeviceIdManager(Context context)
    {
        this.context = context;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getDeviceId()
    {
        String deviceId = "";
        try
        {
            // Android 8.0 and later expose the serial only through Build.getSerial(), which throws
            // SecurityException without phone-state permission; the catch below turns that into an
            // empty result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                deviceId = Build.getSerial();
            }
            else
            {
                deviceId = Build.SERIAL;
            }
        }
        catch (Exception e)
        {
            AppLogger.error("DeviceIdManager getDeviceId " + e.toString());
        }
        return deviceId;
    }

    /* Get current Android Version and target device */
    @Override public String getUserAgent()
    {
        String userAgent = "";
        try
        {
            // Format is "Android|<SDK level>|<model>", e.g. "Android|29|<model>".
            userAgent = "Android" + "|" + Build.VERSION.SDK_INT + "|" + Build.MODEL;
        }
        catch (Exception e)
        {
            AppLogger.error("DeviceIdManager getUserAgent " + e.toString());
        }
        return userAgent;
    }
    @Override public String getVersion()
    {
        String version = "";
        try
        {
            // Produces "2.8.7 (29655)" from fixed literals.
            version = "2.8.7" + " (" + 29655 + ")";
        }
        catch (Exception e)
        {
            AppLogger.error("DeviceIdManager getVersion " + e.toString());
        }
        return version;
    }
    @Override public double getVersionNumber()
    {
        // A fixed value kept apart from the string that getVersion returns.
        return 2.87;
    }
}
