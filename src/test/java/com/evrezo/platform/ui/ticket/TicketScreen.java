/*
 * Shared helpers for the ticket tests in this package. open signs in through AppDriver, launches
 * the ticket through IntentUtil and returns the TicketActivity once loading has finished. waitFor
 * wraps AppDriver.waitFor so that the main looper's clock moves 20 ms on every poll. The dialog
 * helpers and confirm build on that wait to find and press the dialogs the ticket screen shows.
 */
package com.evrezo.platform.ui.ticket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.ui.Activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Opens the ticket screen as a signed-in user and reads what it and its dialogs show. */
final class TicketScreen
{
    /**
     * Holds only static helpers and is never instantiated.
     */
    private TicketScreen()
    {
    }

    /** Signs in, launches the ticket as IntentUtil does for a gig card, and waits until it is shown. */
    static TicketActivity open(final TicketActivity.From from, final String ticketId)
    {
        // Signing in first gives the MainActivity that launchTicketDetailActivity starts the
        // ticket from.
        final MainActivity main = AppDriver.signIn();
        EvrezoApp.getAppComponent().getIntentUtil().launchTicketDetailActivity(main, from, ticketId);
        final TicketActivity ticket = AppDriver.follow(main, TicketActivity.class);
        // The ticket counts as shown only once the loading animation is gone and the start button
        // has a label.
        waitFor(() -> ticket.loadingAnim.getVisibility() == View.GONE
                && ticket.startButton.getText().length() > 0);
        return ticket;
    }

    /** Like AppDriver.waitFor, but the main looper's clock moves on with the time waited (the screen renders in timed steps). */
    static <T> T waitFor(final Callable<T> value)
    {
        return AppDriver.waitFor(() -> {
            // Each poll first advances the main looper by 20 ms, so delayed posts and timed
            // rendering run between checks; the helpers here return false or null until their
            // condition holds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return value.call();
        });
    }

    /** The dialog shown last that is still showing, once there is one. */
    static Dialog dialog()
    {
        return waitFor(() -> {
            final Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may already have been dismissed, so it only counts while it is
            // still showing.
            return dialog != null && dialog.isShowing() ? dialog : null;
        });
    }

    /** Waits for a showing dialog whose texts contain the given text. */
    static Dialog dialog(final String text)
    {
        return waitFor(() -> {
            final Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is examined, so an older dialog that contains the text does
            // not satisfy the wait.
            return dialog != null && dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).contains(text)
                    ? dialog : null;
        });
    }

    /** Presses the dialog's positive button. */
    static void confirm(final Dialog dialog)
    {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AppDriver.idle then runs the work the click queued before the caller checks the result.
        AppDriver.idle();
    }
}
