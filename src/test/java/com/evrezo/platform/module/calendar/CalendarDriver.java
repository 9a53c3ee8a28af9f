/*
 * Gathers the static steps the calendar tests share. It pumps the main looper and started services
 * until the seeded tickets reach the local database, and reads and writes the backend's calendar
 * events as plain JSON. It also walks view trees by data-binding type to reach month cells, week
 * cells and day pages. The finders return the first depth-first match or null, which suits
 * wrapping them in AppDriver.waitFor. The steps that tap or switch views end with AppDriver.idle,
 * so the UI settles before the next lookup.
 */
package com.evrezo.platform.module.calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test steps of the calendar jobs: a clean start (own storage, a fresh EventBus), signing in with
 * the upcoming gigs synced (Android runs the services the app starts), the backend as another
 * client sees it, and finding the calendar's fragments, days, views and alerts.
 */
final class CalendarDriver
{
    private CalendarDriver()
    {
    }

    /**
     * The day the seed names {date+N}: the seed's days are UTC days, the app's are the device's.
     * Seeded: gig 3002 on day 1, a whole-day block on day 3 and 10:00-12:00 blocked on day 4.
     */
    static LocalDate seedDay(final int days)
    {
        // seedDay(0) is today's UTC date, and seedDay(2) is two days after it.
        return LocalDate.now(DateTimeZone.UTC).plusDays(days);
    }

    /** Signs in and waits until the user's upcoming gigs on the server are stored on the device. */
    static MainActivity signInWithGigs()
    {
        final MainActivity main = AppDriver.signIn();
        // Each poll lets 300 ms of main-looper time pass and runs any services the app queued. It
        // succeeds only once every listed ticket id is in the local database.
        AppDriver.waitFor(() -> {
            later(Duration.ofMillis(300));
            runStartedServices();
            // A single missing id returns false and keeps the wait going.
            for ( final String id : new String[] {"3001", "3002", "3003", "3004", "3006"} )
            {
                if ( EvrezoApp.getAppComponent().getDatabase().getTicket(id) == null )
                {
                    return false;
                }
            }
            return true;
        });
        return main;
    }

    /** The server's calendar event with the id, or null. */
    static JsonObject serverEvent(final String id)
    {
        for ( final JsonElement event : AppDriver.server().calendarEvents() )
        {
            // This is a linear scan over all server events, comparing ids as text, so a numeric
            // JSON id matches its digit string.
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
                // Cuts the HH:mm part out of ISO timestamps. A start of <day>T09:30:00 and an end
                // of <day>T11:00:00 give "09:30-11:00", and 23:59:59 reads as 23:59. Events are
                // matched by their start date only, so one that starts the day before is not
                // listed.
                found.add(event.get("start").getAsString().substring(11, 16) + "-" + event.get("end").getAsString().substring(11, 16));
            }
        }
        return found;
    }

    /** Calls the backend as another client of the user would (web, a dispatcher) and returns the status. */
    static int callServer(final String method, final String path, final String json) throws IOException
    {
        // The request goes straight to the test server's base URL with a token issued for
        // AppDriver.EMAIL, outside the app's own client.
        final HttpURLConnection call = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + "/" + path).openConnection();
        call.setRequestMethod(method);
        call.setDoOutput(true);
        call.setRequestProperty("Authorization", "Token " + AppDriver.server().issueToken(AppDriver.EMAIL));
        call.setRequestProperty("Content-Type", "application/json");
        try ( OutputStream body = call.getOutputStream() )
        {
            body.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and returns the HTTP status without reading the body.
        return call.getResponseCode();
    }

    /** Runs the services the app asked Android to start, as Android would. */
    static void runStartedServices()
    {
        Intent intent;
        // The queue is re-read after each service runs, so services started during another
        // service's startCommand are run too.
        while ( (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null )
        {
            try
            {
                // The class is resolved from the intent's explicit component, so an intent without
                // a component fails here.
                final Class<? extends Service> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                // Each service is created and given one startCommand, with flags 0 and start id 1,
                // and is not destroyed here.
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
            catch ( ClassNotFoundException e )
            {
                // A service class that cannot be loaded becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper run what is due within the time given. */
    static void later(final Duration time)
    {
        // idleFor advances the looper's clock by the duration and runs the tasks that fall due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Opens the calendar section from the side menu and returns the view type's fragment shown. */
    static ScheduleFragment openSchedule(final MainActivity main)
    {
        AppDriver.click(main, R.id.calendar);
        // The calendar section is expected to open on the month view; shown asserts that it does.
        return shown(main, CalendarNavigationEvent.ViewType.MONTH);
    }

    /** The calendar fragment of the view type, which must be the one on screen. */
    static ScheduleFragment shown(final MainActivity main, final CalendarNavigationEvent.ViewType type)
    {
        // Fragments are tagged "CALENDAR_" plus the enum name, for example "CALENDAR_DAY".
        final Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("CALENDAR_" + type);
        // A fragment that exists but is hidden also fails, so the caller always gets the visible
        // one.
        assertTrue(type + " not shown", fragment instanceof ScheduleFragment && fragment.isVisible());
        return (ScheduleFragment) fragment;
    }

    /** Picks the view type in the calendar toolbar's drop-down and returns its fragment. */
    static ScheduleFragment switchTo(final MainActivity main, final ScheduleFragment from,
            final CalendarNavigationEvent.ViewType type)
    {
        // The selection index is the enum ordinal, so the drop-down entries have to follow
        // ViewType's declaration order.
        from.toolBar.menuOptions.setSelection(type.ordinal());
        AppDriver.idle();
        return shown(main, type);
    }

    /** Shows the calendar screen's month page holding the day and taps the day. */
    static void tapDay(final Activity calendar, final LocalDate day)
    {
        final ViewPager pager = calendar.findViewById(R.id.viewpager);
        // Page 0 is taken as the current month and page 1 as any other; months are compared by
        // number only, against the default-zone date.
        pager.setCurrentItem(day.getMonthOfYear() == LocalDate.now().getMonthOfYear() ? 0 : 1);
        AppDriver.idle();
        // Taps the first clickable view within the day's cell, the cell included.
        tap(dayCell(pager, day));
    }

    /** The page of the day view showing the day. */
    static View dayPage(final View root, final LocalDate day)
    {
        return find(root, view -> {
            final ViewDataBinding binding = DataBindingUtil.getBinding(view);
            // Day pages are recognised by their ItemDayBinding and matched on the date of their
            // view model.
            return binding instanceof ItemDayBinding
                    && ((ItemDayBinding) binding).getViewmodel().dateTime.toLocalDate().equals(day);
        });
    }

    /** The view under root bound to the day (a cell of the month or week grid), or null. */
    static View dayCell(final View root, final LocalDate day)
    {
        return find(root, view -> {
            final DayViewModel model = dayModel(view);
            // dayModel gives null for views that are not grid cells, so those never match.
            return model != null && model.dateTime.toLocalDate().equals(day);
        });
    }

    /** The model a cell of the month or week grid shows, or null for other views. */
    static DayViewModel dayModel(final View cell)
    {
        final ViewDataBinding binding = DataBindingUtil.getBinding(cell);
        // Month grid cells bind through ItemDateBinding and week cells through ItemWeekDayBinding;
        // both carry a DayViewModel.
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
        // The search is pre-order and depth-first: the root is tested before its children,
        // children go in index order, and the first hit ends the search.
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

    /** Waits until an alert with the message shows and returns it. */
    static AlertDialog alert(final String message)
    {
        return AppDriver.waitFor(() -> {
            for ( final Dialog dialog : ShadowDialog.getShownDialogs() )
            {
                // The whole message must be equal; String.valueOf turns a missing message into the
                // text "null".
                if ( dialog instanceof AlertDialog && dialog.isShowing() && message.equals(message((AlertDialog) dialog)) )
                {
                    return (AlertDialog) dialog;
                }
            }
            return null;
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
        // which is one of the DialogInterface button constants, such as BUTTON_POSITIVE.
        dialog.getButton(which).performClick();
        AppDriver.idle();
    }

    /** The first view under root, in layout order, that shows exactly the text. */
    static View findText(final View root, final String text)
    {
        // isShown also requires every ancestor to be visible, so text inside hidden containers is
        // skipped.
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown());
    }
}
