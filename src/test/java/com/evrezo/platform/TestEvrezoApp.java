package com.evrezo.platform;

import android.os.Environment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/**
 * The app as Robolectric creates it for each test (Robolectric takes a class named "Test" + the manifest's
 * application class in its place). Each test starts the app as a fresh process would: EventBus's default bus,
 * a static of the library that Robolectric does not reset, starts without the activities and models of earlier
 * tests, and shared storage is mounted as on a phone, so the app keeps its ticket and attachment files in the
 * test's own storage (unmounted, it falls back to the host's /data).
 */
public class TestEvrezoApp extends EvrezoApp
{
    @Override
    public void onCreate()
    {
        try
        {
            final Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        }
        catch ( ReflectiveOperationException e )
        {
            throw new IllegalStateException(e);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
