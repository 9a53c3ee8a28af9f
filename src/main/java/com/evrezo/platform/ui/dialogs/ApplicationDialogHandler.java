/*
 * Turns EventBus dialog events into dialogs shown on whatever activity the tracker reports as
 * active. init creates one instance, and its constructor registers it on the default bus; each
 * subscriber runs on the posting thread. Alert events are throttled per tag and built on the UI
 * thread, and progress events show only when no fragment holds their tag. Dismiss events remove a
 * fragment by tag, and exit events end the process. initDialog is shared by alert and progress
 * handling: it copies button labels and wires OK and cancel actions that first remove the fragment
 * by its tag.
 */
package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.DialogEventBase;
import com.evrezo.platform.events.DismissDialogEvent;
import com.evrezo.platform.events.ExitAppEvent;
import com.evrezo.platform.events.ProgressDialogEvent;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.FragmentUtil;
import com.evrezo.platform.utils.KeyboardUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplicationDialogHandler {

    /**
     * Holds the last show time in milliseconds for each event tag, used to drop repeated alerts
     * with the same tag.
     */
    static HashMap<String, Long> lastDialogTimes = new HashMap<>();

    static ApplicationDialogHandler instance;

    public static void init(final Application application) {
        if (instance == null) {
            instance = new ApplicationDialogHandler(application);
        }
    }

    public ApplicationDialogHandler(final Application app) {
        EventBus.getDefault().register(this);
    }

    /*
        This is where you filter common dialog parameters
        like Ok and cancel buttons
        you apply them to fragments and return them
     */
    private IDialogFragment initDialog(final Activity activity,
                                       final DialogEventBase event,
                                       final IDialogFragment dialogFragment) {
        // Only positive resource ids override the fragment's default labels.
        if (event.getPositiveButtonRes() > 0) {
            dialogFragment.setPositiveButtonRes(event.getPositiveButtonRes());
        }
        if (event.getNegativeButtonRes() > 0) {
            dialogFragment.setNegativeButtonRes(event.getNegativeButtonRes());
        }

        // The OK action removes the dialog by its tag, then posts the OK event, or calls the OK
        // callback with true when there is no event.
        if (event.hasOkEvent() || event.hasOkCallback()) {
            dialogFragment.setPositiveListener((dialog, which) -> {
                FragmentUtil.removeDialogFragment(event.getTag(), activity.getFragmentManager());
                if (event.hasOkEvent()) {
                    EventBus.getDefault().post(event.getOkEvent());
                } else {
                    event.getOkCallback().onCompleted(true);
                }
            });
        }
        // A negative listener is wired for cancelable events or when a cancel callback exists. It
        // always removes the dialog by tag, and reports onward only when a cancel event or
        // callback is present, with the event taking priority.
        if (event.isCancelable() || event.hasCancelCallback()) {
            dialogFragment.setNegativeListener(event.hasCancelEvent() || event.hasCancelCallback()
                ? (dialog, which) -> {
                    FragmentUtil.removeDialogFragment(event.getTag(), activity.getFragmentManager());
                    if (event.hasCancelEvent()) {
                        EventBus.getDefault().post(event.getCancelEvent());
                    } else {
                        event.getCancelCallback().onCompleted(true);
                    }
                }
                : (dialog, which) -> FragmentUtil.removeDialogFragment(event.getTag(), activity.getFragmentManager())
            );
        }


        return dialogFragment;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final AlertDialogEvent event) {

        if(!EvrezoApp.getAppComponent().getActivityTracker().hasActiveActivity()) return;
        final Activity activity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();

        // Example: a second alert with the same tag 1500 ms after the first returns here; one that
        // arrives 2000 ms later goes through.
        final Long time = System.currentTimeMillis();
        //no duplicates within 2 seconds
        if (lastDialogTimes.get(event.getTag()) != null && time - lastDialogTimes.get(event.getTag()) < 2000)
            return;

        // Fragment work is moved to the UI thread because subscribers run on whatever thread
        // posted the event.
        activity.runOnUiThread(() -> {
            try {
                AlertDialogFragment f = (AlertDialogFragment) activity.getFragmentManager().findFragmentByTag(event.getTag());
                Dialog d = null;
                if (f != null) {
                    // For an AlertDialogFragment this runs its own getDialog, which builds a new
                    // dialog from the arguments rather than returning the one already on screen.
                    d = f.getDialog();
                }
                // Because && binds tighter than ||, a dialog is shown when no fragment holds the
                // tag, or when one does and its dialog is not showing.
                if (f == null || d != null && !d.isShowing()) {
                    AlertDialogFragment dialog = AlertDialogFragment
                        .newInstance(event.getTitle(), event.getMessage(), event.getHtmlMessage(),
                            event.isCancelable(), event.isCancelableOnTouchOutside());
                    initDialog(activity, event, dialog);
                    FragmentUtil.showDialogFragment(dialog, event.getTag(), activity.getFragmentManager());

                }
            } catch (Exception e) {
                // A fragment of another type under the tag fails the cast above and is logged
                // here.
                AppLogger.error("ApplicationDialogHandler onEvent " + e.toString());

            }
        });

        // The time is recorded as soon as the event is accepted, before the posted UI work has
        // run.
        lastDialogTimes.put(event.getTag(), time);
        try {
            // Hides the soft keyboard of the active activity for every accepted alert.
            final View view = activity.getWindow().getDecorView().getRootView();
            KeyboardUtils.hideSoftKeyboard(activity, view);
        } catch (Exception e) {
            AppLogger.error("ApplicationDialogHandler onEvent" + e.getMessage());
        }


    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final DismissDialogEvent event) {
        if(!EvrezoApp.getAppComponent().getActivityTracker().hasActiveActivity()) return;
        final Activity activity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();
        if (activity.getFragmentManager() != null) {
            FragmentUtil.removeDialogFragment(event.tag, activity.getFragmentManager());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final ExitAppEvent event) {
        // Ends the whole process at once with status 0.
        System.exit(0);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final ProgressDialogEvent event) {
        if(!EvrezoApp.getAppComponent().getActivityTracker().hasActiveActivity()) return;
        final Activity activity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();
        // Progress dialogs are not throttled; one is shown only if no fragment is registered under
        // the tag.
        if (activity.getFragmentManager().findFragmentByTag(event.getTag()) == null) {
            FragmentUtil.showProgressDialogFragment(
                (ProgressDialogFragment) initDialog(activity, event, ProgressDialogFragment.newInstance(event.getTitle(), event.getMessage(), event.isCancelable())),
                event.getTag(), activity.getFragmentManager());
        }
    }
}
