/*
 * Static helpers for the gig-list tests, built on AppDriver and TaskScreens. Most of them end in
 * frames, which advances the main looper and redraws the window in 16 ms steps. await wraps any
 * check in AppDriver.waitFor with 100 ms of frames per try, so every lookup of a card, title list
 * or chip is retried while the screen catches up. section and list pick the visible fragment and
 * the visible RecyclerView, and reveal raises the sliding panel before cards are read. follow and
 * back keep an ActivityController, so a screen started from a list can be shut down and the list
 * screen given time to settle again.
 */
package com.evrezo.platform.ui.gigmaplist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.connectivity.services.UpComingTicketsService;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.gigmaplist.base.cards.MiniGigCardItemBase;
import com.evrezo.platform.ui.gigmaplist.filters.overlay.Chip;
import com.google.android.gms.maps.model.Marker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the gig-list tests share: time passing as on a device (delayed posts run and the window draws its
 * frames, which is what moves the sliding panel), the upcoming sync service run as Android runs a started
 * IntentService, other screens followed and left, and reading what the lists and the map show.
 */
public final class GigLists
{
    private GigLists()
    {
    }

    /** Lets time pass in 16 ms frames, drawing the activity's window each frame as a display would. */
    public static void frames(final Activity activity, final int millis)
    {
        final View root = activity.getWindow().getDecorView();
        // The bitmap is at least 1x1, because Bitmap.createBitmap rejects a zero size and the
        // decor view may not be laid out yet.
        final Bitmap screen = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // The loop rounds up to whole frames. For example, 500 ms runs 32 frames (t = 0, 16, ...,
        // 496) and 100 ms runs 7.
        for ( int t = 0; t < millis; t += 16 )
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(screen));
        }
    }

    /** Lets frames pass until the value is non-null and not false. */
    public static <T> T await(final Activity activity, final Callable<T> value)
    {
        // Each try first lets 100 ms of frames pass, so the value is never read before the screen
        // has had time to change.
        return AppDriver.waitFor(() -> {
            frames(activity, 100);
            return value.call();
        });
    }

    /** Signs in through the login screen and lets the main screen's first section settle. */
    public static MainActivity signIn()
    {
        final MainActivity main = AppDriver.signIn();
        // A second of frames follows sign-in, so the first section's load and panel movement can
        // finish.
        frames(main, 1000);
        return main;
    }

    /**
     * Runs the UpComingTicketsService the app started, as Android runs an IntentService: created, handed the
     * start intent, its work done on its own thread until it stops itself, then destroyed.
     */
    public static void runSync(final Activity activity)
    {
        // The app's start is only recorded, and nothing runs until the service is built here from
        // the recorded intent.
        final Intent started = AppDriver.waitFor(
                () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(UpComingTicketsService.class.getName(), started.getComponent().getClassName());
        final ServiceController<UpComingTicketsService> service =
                Robolectric.buildService(UpComingTicketsService.class, started);
        // The command is passed no flags and start id 1.
        service.create().startCommand(0, 1);
        // isStoppedBySelf turns true once the service has called stopSelf, which marks its work as
        // done.
        await(activity, () -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // A second of frames lets the screens react to the finished sync before anything is
        // asserted.
        frames(activity, 1000);
    }

    /** Starts the Activity that `from` started, keeping its controller to leave it later. */
    public static <T extends Activity> ActivityController<T> follow(final Activity from, final Class<T> type)
    {
        final Intent next = AppDriver.waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Android creates, starts and resumes an Activity in one go; nothing else queued runs in between.
        final ActivityController<T> controller = Robolectric.buildActivity(type, next);
        // runPaused keeps queued main-looper tasks from running between setup and visible, so
        // nothing posted during creation runs before the Activity is resumed and shown.
        shadowOf(Looper.getMainLooper()).runPaused(() -> controller.setup().visible());
        // The half second of frames is drawn with the new Activity's own window, not the one it
        // was started from.
        frames(controller.get(), 500);
        return controller;
    }

    /** Presses back on the Activity and lets it go away, back to the screen under it. */
    public static void back(final ActivityController<? extends Activity> controller, final Activity under)
    {
        // onBackPressed runs the Activity's own back handling first. The controller then takes it
        // through pause, stop and destroy, since the test must end its lifecycle itself.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Frames are then drawn for the screen underneath, so it settles before the next
        // assertion.
        frames(under, 1000);
    }

    /** Taps a tab of the gig lists' bottom bar and lets the section load. */
    public static Fragment open(final MainActivity main, final int tab)
    {
        // The tab is found inside the section shown now. The section is looked up again after the
        // click, because the tap swaps the shown fragment.
        click(section(main).getView().findViewById(tab), main);
        return section(main);
    }

    /** Taps the view and lets half a second pass. */
    public static void click(final View view, final Activity activity)
    {
        view.performClick();
        frames(activity, 500);
    }

    /** The section fragment on screen. */
    public static Fragment section(final MainActivity main)
    {
        for ( final Fragment fragment : main.getSupportFragmentManager().getFragments() )
        {
            if ( fragment.getId() == R.id.content_frame && !fragment.isHidden() )
            {
                // The first visible fragment in the content frame is returned, and having none at
                // all fails with an AssertionError.
                return fragment;
            }
        }
        throw new AssertionError("no section on screen");
    }

    /** The list on screen in the section (hybrid screens keep hidden lists beside it). */
    public static RecyclerView list(final Fragment section)
    {
        for ( final RecyclerView list : TaskScreens.find(section.getView(), RecyclerView.class) )
        {
            // isShown also checks every ancestor, so a list inside a hidden container is passed
            // over.
            if ( list.isShown() )
            {
                return list;
            }
        }
        throw new AssertionError("no list on screen");
    }

    /** Titles of the gig cards the section's list shows, top down. */
    public static List<String> titles(final Fragment section)
    {
        final List<String> titles = new ArrayList<>();
        // Only card views that are children of the list are found, so this is what is laid out,
        // not every adapter item.
        for ( final MiniGigCardItemBase card : TaskScreens.find(list(section), MiniGigCardItemBase.class) )
        {
            titles.add(card.title.getText().toString());
        }
        return titles;
    }

    /** The gig card, once the section's list shows one whose title starts with the text. */
    public static MiniGigCardItemBase card(final Activity activity, final Fragment section, final String title)
    {
        try
        {
            // Each try raises the panel first if it is down, then matches cards by title prefix,
            // so "Endcap" finds "Endcap set-up - Hoboken Market".
            return await(activity, () -> {
                reveal(activity, section);
                for ( final MiniGigCardItemBase card : TaskScreens.find(list(section), MiniGigCardItemBase.class) )
                {
                    if ( card.title.getText().toString().startsWith(title) )
                    {
                        return card;
                    }
                }
                return null;
            });
        }
        catch ( AssertionError e )
        {
            // When no card turns up, every RecyclerView in the section is described by whether it
            // is shown, its height, its adapter items and its laid-out children. The failure then
            // tells whether the list was hidden, empty or just not laid out.
            final StringBuilder lists = new StringBuilder();
            for ( final RecyclerView list : TaskScreens.find(section.getView(), RecyclerView.class) )
            {
                lists.append(" [shown ").append(list.isShown()).append(", height ").append(list.getHeight())
                        .append(", items ").append(list.getAdapter().getItemCount()).append(", cards ")
                        .append(list.getChildCount()).append(']');
            }
            throw new AssertionError("no card " + title + " in lists" + lists, e);
        }
    }

    /** Taps a gig card, after the half second (of wall-clock time) a new card ignores taps for. */
    public static void tap(final MiniGigCardItemBase card, final Activity activity)
    {
        // Frames only advance the looper's clock, so real time is slept as well. 600 ms clears the
        // half-second guard with a margin.
        frames(activity, 100);
        try
        {
            Thread.sleep(600);
        }
        catch ( InterruptedException e )
        {
            // The interrupt flag is restored rather than swallowed, and the tap goes ahead anyway.
            Thread.currentThread().interrupt();
        }
        click(card.ticketHolder, activity);
    }

    /** Asserts that the value becomes the expected one while frames pass. */
    public static <T> void assertShows(final Activity activity, final T expected, final Callable<T> actual)
            throws Exception
    {
        try
        {
            // await treats false as a retry, so the equality is polled until it holds or the wait
            // gives up.
            await(activity, () -> expected.equals(actual.call()));
        }
        catch ( AssertionError e )
        {
            // On timeout, the value is read once more and compared with assertEquals. The failure
            // then shows expected against actual rather than a bare timeout.
            assertEquals(expected, actual.call());
        }
    }

    /** Asserts that the section's list comes to show the gigs with these titles, top down. */
    public static void assertTitles(final Activity activity, final Fragment section, final String... titles)
            throws Exception
    {
        // List equality needs the same titles in the same order, so an extra, missing or reordered
        // card fails.
        assertShows(activity, Arrays.asList(titles), () -> {
            reveal(activity, section);
            return titles(section);
        });
    }

    /**
     * Opens the section's sliding list panel, when it is not up, as a user's tap on its handle does. The screens
     * raise it themselves when a load ends; a tap is needed when that was cut short (a relayout can leave the
     * panel library's settling at a standstill until the next touch).
     */
    private static void reveal(final Activity activity, final Fragment section)
    {
        final SlidingUpPanelLayout panel = section.getView().findViewById(R.id.sliding_layout);
        // Nothing is done for a section without the sliding layout, or when the panel is already
        // anchored or expanded.
        if ( panel == null || panel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED
                || panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED )
        {
            return;
        }
        final View handle = section.getView().findViewById(R.id.drag_view);
        final int[] at = new int[2];
        handle.getLocationInWindow(at);
        // The touch lands at the handle's horizontal centre, 10 px below its top edge. Window
        // coordinates are used to match dispatch through the decor view.
        final float x = at[0] + handle.getWidth() / 2f;
        final float y = at[1] + 10;
        // Both events share the same down time, which makes the DOWN and the UP one gesture, a
        // tap.
        final long down = SystemClock.uptimeMillis();
        for ( final int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP} )
        {
            final MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        // 600 ms of frames let the panel slide up after the tap.
        frames(activity, 600);
    }

    /** Text of the view with the id in the section. */
    public static String text(final Fragment section, final int id)
    {
        return ((TextView) section.getView().findViewById(id)).getText().toString();
    }

    /** The markers on the section's map (the map stand-in shows each as a view tagged with it). */
    public static List<View> markers(final Fragment section)
    {
        final List<View> markers = new ArrayList<>();
        for ( final View view : TaskScreens.find(section.getView().findViewById(R.id.map_container), View.class) )
        {
            // Only views tagged with a Marker count, and any other view in the map container is
            // skipped.
            if ( view.getTag() instanceof Marker )
            {
                markers.add(view);
            }
        }
        return markers;
    }

    /** Texts of the chips the filter overlay shows. */
    public static List<String> chips(final Fragment section)
    {
        final List<String> texts = new ArrayList<>();
        final View overlay = section.getView().findViewById(R.id.filters_overlay);
        // A hidden overlay yields an empty list, even though chip views may still sit inside it.
        if ( overlay.isShown() )
        {
            for ( final Chip chip : TaskScreens.find(overlay, Chip.class) )
            {
                texts.add(chip.label.getText().toString());
            }
        }
        return texts;
    }
}
