package com.evrezo.platform.module.calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.databinding.ItemDateBinding;
import com.evrezo.platform.databinding.ItemDayBinding;
import com.evrezo.platform.databinding.ItemWeekDayBinding;
import com.evrezo.platform.events.CalendarNavigationEvent;
import com.evrezo.platform.module.calendar.menu.ScheduleFragment;
import com.evrezo.platform.ui.Activity.MainActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test steps of the calendar jobs: signing in with the upcoming gigs synced (Android runs the
 * services the app starts), letting delayed main-thread work run, and finding views.
 */
final class CalendarDriver
{
    private CalendarDriver()
    {
    }

    /**
     * AppDriver.setUp, and the app's files kept in this test's own storage: with no external
     * storage mounted the app writes to the host's /data, which every test run on the machine shares.
     */
    static void setUp()
    {
        AppDriver.setUp();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EvrezoApp.getAppComponent().getCachedFileManager().init();
    }

    /** Signs in and waits until the upcoming gigs the server holds are stored on the device. */
    static MainActivity signInWithGigs()
    {
        final MainActivity main = AppDriver.signIn();
        AppDriver.waitFor(() -> {
            later(Duration.ofMillis(300));
            runStartedServices();
            return EvrezoApp.getAppComponent().getDatabase().hasTicket("3004");
        });
        return main;
    }

    /** The server's calendar event with the id, or null. */
    static JsonObject serverEvent(final String id)
    {
        for ( final JsonElement event : AppDriver.server().calendarEvents() )
        {
            if ( id.equals(event.getAsJsonObject().get("id").getAsString()) )
            {
                return event.getAsJsonObject();
            }
        }
        return null;
    }

    /** The server's events of the type (BLOCK or TICKET) starting on the day, as "start-end" texts. */
    static List<String> serverEvents(final String type, final LocalDate day)
    {
        final List<String> found = new ArrayList<>();
        for ( final JsonElement element : AppDriver.server().calendarEvents() )
        {
            final JsonObject event = element.getAsJsonObject();
            if ( type.equals(event.get("event_type").getAsString()) && event.get("start").getAsString().startsWith(day.toString()) )
            {
                found.add(event.get("start").getAsString().substring(11, 16) + "-" + event.get("end").getAsString().substring(11, 16));
            }
        }
        return found;
    }

    /** Runs the services the app asked Android to start, as Android would. */
    static void runStartedServices()
    {
        Intent intent;
        while ( (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null )
        {
            try
            {
                final Class<? extends Service> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
            catch ( ClassNotFoundException e )
            {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper run what is due within the time given. */
    static void later(final Duration time)
    {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Opens the calendar section from the side menu and returns the view type's fragment shown. */
    static ScheduleFragment openSchedule(final MainActivity main)
    {
        AppDriver.click(main, R.id.calendar);
        return shown(main, CalendarNavigationEvent.ViewType.MONTH);
    }

    /** The calendar fragment of the view type, which must be the one on screen. */
    static ScheduleFragment shown(final MainActivity main, final CalendarNavigationEvent.ViewType type)
    {
        final Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("CALENDAR_" + type);
        assertTrue(type + " not shown", fragment instanceof ScheduleFragment && fragment.isVisible());
        return (ScheduleFragment) fragment;
    }

    /** Picks the view type in the calendar toolbar's drop-down and returns its fragment. */
    static ScheduleFragment switchTo(final MainActivity main, final ScheduleFragment from,
            final CalendarNavigationEvent.ViewType type)
    {
        from.toolBar.menuOptions.setSelection(type.ordinal());
        AppDriver.idle();
        return shown(main, type);
    }

    /** The page of the day view showing the day. */
    static View dayPage(final View root, final LocalDate day)
    {
        return find(root, view -> {
            final ViewDataBinding binding = DataBindingUtil.getBinding(view);
            return binding instanceof ItemDayBinding
                    && ((ItemDayBinding) binding).getViewmodel().dateTime.toLocalDate().equals(day);
        });
    }

    /** The view under root bound to the day (a cell of the month or week grid), or null. */
    static View dayCell(final View root, final LocalDate day)
    {
        return find(root, view -> {
            final DayViewModel model = dayModel(view);
            return model != null && model.dateTime.toLocalDate().equals(day);
        });
    }

    /** The model a cell of the month or week grid shows, or null for other views. */
    static DayViewModel dayModel(final View cell)
    {
        final ViewDataBinding binding = DataBindingUtil.getBinding(cell);
        return binding instanceof ItemDateBinding ? ((ItemDateBinding) binding).getViewmodel()
                : binding instanceof ItemWeekDayBinding ? ((ItemWeekDayBinding) binding).getViewmodel() : null;
    }

    /** Taps the first view under root, itself included, that listens for taps. */
    static void tap(final View root)
    {
        final View target = find(root, View::hasOnClickListeners);
        assertNotNull("nothing to tap", target);
        target.performClick();
        AppDriver.idle();
    }

    /** The first view under root, itself included, in layout order that matches. */
    static View find(final View root, final Predicate<View> test)
    {
        if ( test.test(root) )
        {
            return root;
        }
        if ( root instanceof ViewGroup )
        {
            for ( int i = 0; i < ((ViewGroup) root).getChildCount(); i++ )
            {
                final View found = find(((ViewGroup) root).getChildAt(i), test);
                if ( found != null )
                {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until an alert shows and returns the one shown last. */
    static AlertDialog alert()
    {
        return AppDriver.waitFor(() -> {
            final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() ? dialog : null;
        });
    }

    /** The message of an alert. */
    static String message(final AlertDialog dialog)
    {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Presses a button of the dialog. */
    static void press(final AlertDialog dialog, final int which)
    {
        dialog.getButton(which).performClick();
        AppDriver.idle();
    }

    /** The first view under root, in layout order, that shows exactly the text. */
    static View findText(final View root, final String text)
    {
        if ( root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown() )
        {
            return root;
        }
        if ( root instanceof ViewGroup )
        {
            for ( int i = 0; i < ((ViewGroup) root).getChildCount(); i++ )
            {
                final View found = findText(((ViewGroup) root).getChildAt(i), text);
                if ( found != null )
                {
                    return found;
                }
            }
        }
        return null;
    }
}
