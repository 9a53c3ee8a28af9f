/*
 * Builds a simple alert dialog from a title, a plain or HTML message and two cancel flags, all
 * stored in the fragment's arguments by the newInstance factories. Every factory overload funnels
 * into the five-argument one, which fills the Bundle. getDialog later reads that Bundle and the
 * button fields to assemble an AlertDialog, themed on Lollipop and later. The IDialogFragment
 * setters only take effect if called before the dialog is created, because getDialog reads the
 * fields at build time.
 */
package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.utils.FragmentUtil;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AlertDialogFragment extends DialogFragment implements IDialogFragment {

    private static final String KEY_MESSAGE = "key_message";
    private static final String KEY_HTML_MESSAGE = "key_html_message";

    public static final String KEY_TITLE = "key_title";
    public static final String KEY_CANCELABLE = "key_cancelable";
    public static final String KEY_CANCELABLE_TOUCH_OUTSIDE = "key_cancelable_onTouchOutside";
    public static final String TAG = AlertDialogFragment.class.getSimpleName();
    /**
     * Listeners and button labels are plain fields, not arguments, so they are not saved in the
     * Bundle and are back at their defaults if the framework recreates the fragment.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private int positiveButtonRes = android.R.string.ok;
    private int negativeButtonRes = android.R.string.cancel;

    public static AlertDialogFragment newInstance(final String message) {
        return newInstance(null, message, null, true, true);
    }

    public static AlertDialogFragment newInstance(final String title, final String message) {
        return newInstance(title, message, null, true, true);
    }

    public static AlertDialogFragment newInstance(final String title, final String message, final String htmlMessage, boolean cancelable, boolean cancelableOnTouchOutside) {
        final AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setShowsDialog(true);
        final Bundle bundle = new Bundle();
        // The title is stored only when non-null, and getDialog uses containsKey on this key to
        // decide whether to set a title at all.
        if (title != null) {
            bundle.putString(KEY_TITLE, title);
        }
        // The message and HTML message are always stored, possibly as null; a non-null HTML
        // message wins over the plain one in getDialog.
        bundle.putString(KEY_MESSAGE, message);
        bundle.putString(KEY_HTML_MESSAGE, htmlMessage);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        bundle.putBoolean(KEY_CANCELABLE_TOUCH_OUTSIDE, cancelableOnTouchOutside);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AlertDialogFragment newInstance(final String title, final String message, boolean cancelable) {
        return newInstance(title, message, null, cancelable, true);
    }

    public static AlertDialogFragment newInstance(final String title, final String message, boolean cancelable, boolean cancelableOnTouchOutside) {
        return newInstance(title, message, null, cancelable, cancelableOnTouchOutside);
    }

    public static AlertDialogFragment newInstance(final String message, boolean cancelable) {
        return newInstance(null, message, null, cancelable, true);
    }

    public static AlertDialogFragment newInstance(final String message, boolean cancelable, boolean cancelableOnTouchOutside) {
        return newInstance(null, message, null, cancelable, cancelableOnTouchOutside);
    }

    public static void showMessageDialog(final FragmentManager fragmentManager, final String message) {
        // Uses the one-argument factory, so the dialog has no title, is cancelable and closes on
        // an outside touch.
        FragmentUtil.showDialogFragment(AlertDialogFragment.newInstance(message), AlertDialogFragment.TAG, fragmentManager);
    }

    @Override
    public Dialog getDialog() {
        final Activity activity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();
        final AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity, R.style.Dialog);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        if (getArguments().containsKey(KEY_TITLE)) builder.setTitle(getArguments().getString(KEY_TITLE));
        // Defaults to true when the flag is missing.
        boolean cancelable = getArguments().getBoolean(KEY_CANCELABLE, true);
        AlertDialog.Builder builder2;
        // HTML is rendered in an HtmlTextView used as the content view, padded at the sides and
        // top from dimension resources; otherwise the plain message goes through setMessage.
        if (getArguments().getString(KEY_HTML_MESSAGE) != null) {
            HtmlTextView text = new HtmlTextView(activity);
            final int sidePadding = (int) activity.getResources().getDimension(R.dimen.dp_30);
            final int topPadding = (int) activity.getResources().getDimension(R.dimen.dp_15);
            text.setTextColor(activity.getResources().getColor(R.color.gray_2));
            text.setPadding(sidePadding, topPadding, sidePadding, 0);
            text.setHtml(getArguments().getString(KEY_HTML_MESSAGE));
            builder2 = builder.setView(text);
        } else {
            builder2 = builder.setMessage(getArguments().getString(KEY_MESSAGE));
        }
        builder2.setCancelable(cancelable);
        // The fragment's own flag is set too, because DialogFragment applies it to the dialog
        // after creation and would otherwise leave the dialog cancelable.
        setCancelable(cancelable);

        if (positiveListener != null) {
            builder.setPositiveButton(positiveButtonRes, positiveListener);
        } else {
            // With no listener the positive button still appears with a no-op action, so a click
            // only closes the dialog.
            builder.setPositiveButton(positiveButtonRes, (dialog, which) -> {
            });
        }

        // The default dismiss action is written into the field, so later builds keep it. A
        // non-cancelable dialog gets no negative button even when a negative listener was set.
        if (cancelable && negativeListener == null)
            negativeListener = (dialog, which) -> dismiss();

        if (cancelable) builder.setNegativeButton(negativeButtonRes, negativeListener);
        final Dialog dialog = builder.create();
        // Outside-touch cancelling defaults to true when the flag is missing.
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean(KEY_CANCELABLE_TOUCH_OUTSIDE, true));
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Hands the framework the dialog assembled by getDialog from the arguments.
        return getDialog();
    }

    @Override
    public void setNegativeButtonRes(final int negativeButtonRes) {
        this.negativeButtonRes = negativeButtonRes;
    }

    @Override
    public void setNegativeListener(final DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    @Override
    public void setPositiveButtonRes(final int positiveButtonRes) {
        this.positiveButtonRes = positiveButtonRes;
    }

    @Override
    public void setPositiveListener(final DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }
}
