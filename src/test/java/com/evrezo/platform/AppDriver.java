package com.evrezo.platform;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.constants.HawkConstants;
import com.evrezo.platform.injection.modules.ApplicationModule;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.dialogs.ApplicationDialogHandler;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

import dagger.internal.DoubleCheck;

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
    /** Activities started since the last setUp; the next setUp destroys them. */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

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
        // the app's thread pools are shared by every test of the JVM: let the work an earlier
        // test left behind end before the data is reset
        settle(10000);
        destroyStarted();
        forgetEarlierTests();
        // Without external storage the app keeps its files in the host's /data, shared by every run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EvrezoApp.getAppComponent().getCachedFileManager().init();
        // The app drops an alert shown under the same tag within 2 s, also one of the test before.
        ReflectionHelpers.<Map<?, ?>>getStaticField(ApplicationDialogHandler.class, "lastDialogTimes").clear();
        server().reset();
        Hawk.put(HawkConstants.SERVER_PREFERENCE, server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        setLocation(LAT, LON);
    }

    /**
     * Call last in each test (@After): destroys the activities the test started and gives the next
     * test's Application a new event bus and dialog handler, so that nothing of this test answers
     * the next one's events.
     */
    public static void tearDown()
    {
        settle(5000);
        destroyStarted();
        idle();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(ApplicationDialogHandler.class, "instance", null);
    }

    /**
     * Lets the main looper run while the app's background pools have work, or another thread runs
     * the app's code or one of its calls (for the time given at most): such a thread may post to
     * the next test's event bus, whose dialog handler touches the screen being created.
     */
    private static void settle(final long millis)
    {
        final long end = System.currentTimeMillis() + millis;
        for ( final ThreadPoolExecutor pool : new ThreadPoolExecutor[] {AppThreads.EXECUTORS,
                AppThreads.TICKETS_EXECUTORS, AppThreads.DATA_ITEMS_EXECUTORS} )
        {
            while ( (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end )
            {
                idle();
                LockSupport.parkNanos(20_000_000L);
            }
        }
        while ( appCodeRunsElsewhere() && System.currentTimeMillis() < end )
        {
            idle();
            LockSupport.parkNanos(20_000_000L);
        }
    }

    private static boolean appCodeRunsElsewhere()
    {
        for ( final Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet() )
        {
            final Thread.State state = thread.getKey().getState();
            if ( thread.getKey() == Thread.currentThread() || state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED )
            {
                continue;
            }
            for ( final StackTraceElement frame : thread.getValue() )
            {
                if ( frame.getClassName().startsWith("com.evrezo.platform.") || frame.getClassName().startsWith("com.squareup.okhttp.") )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Destroys what an earlier test left running, as Android would, so its screens and fragments
     * leave the (process-wide) EventBus and don't answer this test's events.
     */
    private static void destroyStarted()
    {
        for ( final ActivityController<? extends Activity> controller : started )
        {
            try
            {
                if ( !controller.get().isDestroyed() )
                {
                    controller.pause().stop().destroy();
                }
            }
            catch ( RuntimeException e )
            {
                // a screen that can't be taken down any further is left as it is
            }
        }
        started.clear();
    }

    /**
     * The JVM keeps EventBus.getDefault() from test to test, with the screens, view models and
     * singletons of earlier tests' Applications registered, and its main-thread delivery possibly
     * waiting on a message that Robolectric dropped with the last test's looper. A new bus takes
     * over only what this Application has registered so far: its component's singletons and the
     * dialog handler (made once per JVM).
     */
    private static void forgetEarlierTests()
    {
        final Set<Object> current = Collections.newSetFromMap(new IdentityHashMap<>());
        current.add(ReflectionHelpers.getStaticField(ApplicationDialogHandler.class, "instance"));
        final Object component = EvrezoApp.getAppComponent();
        for ( final Field field : component.getClass().getDeclaredFields() )
        {
            final Object value = ReflectionHelpers.getField(component, field.getName());
            if ( value instanceof DoubleCheck )
            {
                current.add(ReflectionHelpers.getField(value, "instance"));
            }
            else if ( value instanceof ApplicationModule )
            {
                // the managers the module makes when the Application starts
                for ( final Field made : ApplicationModule.class.getDeclaredFields() )
                {
                    current.add(ReflectionHelpers.getField(value, made.getName()));
                }
            }
        }
        final List<Object> kept = new ArrayList<>();
        for ( final Object subscriber : ReflectionHelpers.<Map<Object, ?>>getField(EventBus.getDefault(), "typesBySubscriber").keySet() )
        {
            if ( current.contains(subscriber) )
            {
                kept.add(subscriber);
            }
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        for ( final Object subscriber : kept )
        {
            EventBus.getDefault().register(subscriber);
        }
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
            started.add(controller);
            final Activity activity = controller.setup().visible().get();
            idle();
            return activity;
        }
        catch ( ClassNotFoundException e )
        {
            throw new AssertionError(e);
        }
    }

    /**
     * Leaves the app as the Home button does, after which Android destroys its activities while the
     * process lives on: every activity not yet destroyed is paused, stopped and destroyed.
     */
    public static void leaveApp()
    {
        started.removeIf(controller -> controller.get().isDestroyed());
        for ( int i = started.size() - 1; i >= 0; i-- )
        {
            started.get(i).pause().stop();
        }
        for ( int i = started.size() - 1; i >= 0; i-- )
        {
            started.get(i).destroy();
        }
        started.clear();
        idle();
    }

    /** Turns the device: the started Activity is destroyed and built again from its saved state. */
    public static Activity recreate(final Activity activity)
    {
        for ( final ActivityController<? extends Activity> controller : started )
        {
            if ( controller.get() == activity )
            {
                controller.recreate();
                idle();
                return controller.get();
            }
        }
        throw new AssertionError(activity + " was not started here");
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
        return signIn(EMAIL, PASSWORD);
    }

    /** Signs in as the given user, as signIn() does. */
    public static MainActivity signIn(final String email, final String password)
    {
        final Activity login = launch();
        type(login, R.id.email, email);
        type(login, R.id.password, password);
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

    /** Lets the main looper run until the value is non-null and not false (30 s at most). */
    public static <T> T waitFor(final Callable<T> value)
    {
        final long end = System.currentTimeMillis() + 30000;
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
        throw new AssertionError("timed out waiting; dialogs shown: " + dialogTexts()
                + "; last toast: " + ShadowToast.getTextOfLatestToast(), last);
    }

    /** The texts of the dialogs showing, to tell what stopped a job that timed out. */
    private static List<String> dialogTexts()
    {
        final List<String> texts = new ArrayList<>();
        for ( final Dialog dialog : ShadowDialog.getShownDialogs() )
        {
            if ( dialog.isShowing() && dialog.getWindow() != null )
            {
                texts.add(texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /** The visible texts under a view, one a line. */
    public static String texts(final View view)
    {
        final StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(final View view, final StringBuilder out)
    {
        if ( view.getVisibility() != View.VISIBLE )
        {
            return;
        }
        if ( view instanceof TextView && ((TextView) view).getText().length() > 0 )
        {
            out.append(((TextView) view).getText()).append('\n');
        }
        if ( view instanceof ViewGroup )
        {
            for ( int i = 0; i < ((ViewGroup) view).getChildCount(); i++ )
            {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
