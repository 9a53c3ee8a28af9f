package com.evrezo.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.constants.HawkConstants;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.dialogs.ApplicationDialogHandler;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import standin.backend.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app in tests as a user and Android would: one stand-in backend per test JVM, the app's
 * server setting pointed at it, permissions granted, a device location, the launcher from the
 * manifest, started activities followed, and waits that let the main looper run while calls finish.
 */
public final class AppDriver
{
    public static final String EMAIL = "agent@example.com";
    public static final String PASSWORD = "secret123";
    public static final double LAT = 40.7128;
    public static final double LON = -74.0060;

    private static StandInServer server;

    private AppDriver()
    {
    }

    /** The stand-in backend, started once per test JVM. */
    public static StandInServer server()
    {
        if ( server == null )
        {
            server = StandInServer.start();
        }
        return server;
    }

    /** Call first in each test: fresh seed data, the app pointed at it, permissions and a location. */
    public static void setUp()
    {
        server().reset();
        Hawk.put(HawkConstants.SERVER_PREFERENCE, server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        setLocation(LAT, LON);
        // The device's external storage is mounted (each test gets its own), so the app keeps its
        // ticket, camera and attachment folders there, as it did at start on a device, rather than
        // under the host's shared /data.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EvrezoApp.getAppComponent().getCachedFileManager().init();
        // The dialog handler is made once per JVM and drops an alert whose tag it showed less than
        // 2 s before; every test's clock starts at the same time, so earlier tests' times go.
        try
        {
            final Field shown = ApplicationDialogHandler.class.getDeclaredField("lastDialogTimes");
            shown.setAccessible(true);
            ((Map<?, ?>) shown.get(null)).clear();
        }
        catch ( ReflectiveOperationException e )
        {
            throw new AssertionError(e);
        }
    }

    /**
     * Call last in each test (@After): the EventBus is one per test JVM, so the subscribers the
     * test's app left on it (activities, views, models) are unregistered; the next test's app then
     * gets its events alone. The dialog handler, made once per JVM, stays.
     */
    public static void tearDown()
    {
        // The app's background pools are shared too: their work is let finish first (5 s at most).
        final long end = System.currentTimeMillis() + 5000;
        while ( System.currentTimeMillis() < end && (busy(AppThreads.EXECUTORS) || busy(AppThreads.TICKETS_EXECUTORS)
                || busy(AppThreads.DATA_ITEMS_EXECUTORS)) )
        {
            idle();
            try
            {
                Thread.sleep(20);
            }
            catch ( InterruptedException e )
            {
                Thread.currentThread().interrupt();
            }
        }
        final EventBus bus = EventBus.getDefault();
        try
        {
            final Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for ( final Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(bus)).keySet()) )
            {
                if ( !(subscriber instanceof ApplicationDialogHandler) )
                {
                    bus.unregister(subscriber);
                }
            }
        }
        catch ( ReflectiveOperationException e )
        {
            throw new AssertionError(e);
        }
        bus.removeAllStickyEvents();
    }

    private static boolean busy(final ThreadPoolExecutor pool)
    {
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    /** Sets the device's (not mocked) GPS and network location. */
    public static void setLocation(final double lat, final double lon)
    {
        final LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        for ( final String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER} )
        {
            final Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** Starts the launcher Activity from the manifest, as a tap on the app's icon does. */
    public static Activity launch()
    {
        final Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Creates, starts and resumes the Activity an Intent names. */
    public static Activity start(final Intent intent)
    {
        try
        {
            final Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            final ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            final Activity activity = controller.setup().visible().get();
            idle();
            return activity;
        }
        catch ( ClassNotFoundException e )
        {
            throw new AssertionError(e);
        }
    }

    /** Waits for the Activity that `from` starts, then starts it. */
    public static Activity follow(final Activity from)
    {
        final Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        return start(next);
    }

    /** Like follow, but the started Activity must be of the given class. */
    public static <T extends Activity> T follow(final Activity from, final Class<T> type)
    {
        final Activity next = follow(from);
        if ( !type.isInstance(next) )
        {
            fail("expected " + type.getSimpleName() + " but " + next.getClass().getSimpleName() + " started");
        }
        return type.cast(next);
    }

    /** Signs in through the login screen the launcher opens and returns the main screen it leads to. */
    public static MainActivity signIn()
    {
        final Activity login = launch();
        type(login, R.id.email, EMAIL);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.login);
        return follow(login, MainActivity.class);
    }

    public static void type(final Activity activity, final int id, final String text)
    {
        final EditText field = activity.findViewById(id);
        field.setText(text);
        idle();
    }

    public static void click(final Activity activity, final int id)
    {
        final View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    /** Runs what is queued on the main looper. */
    public static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the value is non-null and not false (10 s at most). */
    public static <T> T waitFor(final Callable<T> value)
    {
        final long end = System.currentTimeMillis() + 10000;
        Throwable last = null;
        while ( System.currentTimeMillis() < end )
        {
            idle();
            try
            {
                final T result = value.call();
                if ( result != null && !Boolean.FALSE.equals(result) )
                {
                    return result;
                }
            }
            catch ( Exception | AssertionError e )
            {
                last = e;
            }
            try
            {
                Thread.sleep(20);
            }
            catch ( InterruptedException e )
            {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting", last);
    }
}
