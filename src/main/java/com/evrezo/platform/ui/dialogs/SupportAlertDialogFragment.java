/*
 * Shows a simple alert dialog with an optional title, a message and an OK button, and an optional
 * second button. The static factories put title, message and cancelable flag into the arguments
 * bundle. The setters keep button labels and click listeners only in fields, not in that bundle,
 * so they must be set on the same instance before it is shown. When the framework asks for a
 * dialog, the builder reads the bundle and those fields to build it on whichever activity the
 * app's tracker reports as active.
 */
package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.utils.FragmentUtil;

public class SupportAlertDialogFragment extends DialogFragment {

    /**
     * Argument keys; the title key is present only when a non-null title was given, which is how
     * the builder later decides whether to set a title.
     */
    public final static String KEY_TITLE = "key_title";
    private final static String KEY_MESSAGE = "key_message";
    public final static String KEY_CANCELABLE = "key_cancelable";

    public final static String TAG = SupportAlertDialogFragment.class.getSimpleName();

    /**
     * Default button labels, used unless replaced through the setters before the dialog is built.
     */
    private int               positiveButtonRes = android.R.string.ok;
    private int               negativeButtonRes = android.R.string.cancel;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public static SupportAlertDialogFragment newInstance(final String message) {
        return newInstance(null, message);
    }

    public static SupportAlertDialogFragment newInstance(final String title, final String message) {
        return newInstance(title, message, true);
    }

    /**
     * Reads back the cancelable flag with a default of true when building, so a bundle lacking it
     * yields a dismissible dialog.
     */
    public static SupportAlertDialogFragment newInstance(final String title, final String message, boolean cancelable) {
        SupportAlertDialogFragment instance = new SupportAlertDialogFragment();
        instance.setShowsDialog(true);

        final Bundle bundle = new Bundle();
        if (title != null) {
            bundle.putString(KEY_TITLE, title);
        }
        bundle.putString(KEY_MESSAGE, message);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        instance.setArguments(bundle);
        return instance;
    }

    public static SupportAlertDialogFragment newInstance(final String message, boolean cancelable) {
        return newInstance(null, message, cancelable);
    }

    /**
     * Shows a cancelable, untitled dialog with only the OK button, since no negative listener is
     * set.
     */
    public static void showMessageDialog(FragmentManager fragmentManager, String info) {
        FragmentUtil.showDialogFragment(newInstance(info), TAG, fragmentManager);
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setPositiveButtonRes(int positiveButtonRes) {
        this.positiveButtonRes = positiveButtonRes;
    }

    public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setNegativeButtonRes(int negativeButtonRes) {
        this.negativeButtonRes = negativeButtonRes;
    }

    // Builds a new alert dialog on the currently active activity
    @Override
    public Dialog getDialog() {
        final Activity activeActivity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activeActivity);

        // Skipping setTitle when the key is absent gives a dialog without a title bar text, rather
        // than one titled with null.
        if (getArguments().containsKey(KEY_TITLE)) {
            builder.setTitle(getArguments().getString(KEY_TITLE));
        }
        builder.setCancelable(getArguments().getBoolean(KEY_CANCELABLE, true));
        // Sets the flag on both the builder and the fragment, so back press and outside touches
        // follow the same rule for the dialog and its host.
        setCancelable(getArguments().getBoolean(KEY_CANCELABLE, true));
        builder.setMessage(getArguments().getString(KEY_MESSAGE))
               .setPositiveButton(positiveButtonRes, new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialogInterface, int i) {
               if (positiveListener != null) {
                   positiveListener.onClick(dialogInterface, i);
               }
           }
        });

        // The negative button exists only when a listener was set, so setting just its label has
        // no visible effect.
        if (negativeListener != null) {
            builder.setNegativeButton(negativeButtonRes, negativeListener);
        }

        return builder.create();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Delegates to the overridden getDialog, so each dialog creation builds a fresh
        // AlertDialog from the current arguments and fields.
        return getDialog();
    }
}
