/*
 * Provides a template for OK/Cancel alert dialogs, whose subclasses supply the content and react
 * to user actions through onAction. onCreateDialog asks createView for the content and adds the
 * default buttons. It then lets populateView fill the view and populateBuilder adjust the builder
 * before creating the dialog. Button clicks, cancel, dismiss and show are each turned into an
 * Action passed to onAction; the default hooks only log an error.
 */
package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.utils.AppLogger;

public class BaseDialogFragment extends DialogFragment {
    public static String TAG = BaseDialogFragment.class.getSimpleName();

    public static BaseDialogFragment newInstance() {
        return new BaseDialogFragment();
    }

    public BaseDialogFragment() {

    }

    /**
     * Returns null unless overridden, in which case the dialog gets no custom view and
     * populateView receives null.
     */
    protected View createView(Activity activity) {
        return null;
    }

    protected void onAction(final Action action) {
        AppLogger.error("BaseDialogFragment onAction -- need to be overridden");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or outside touch reaches here; the Cancel button reports CANCELED through
        // CancelListener instead.
        onAction(Action.CANCELED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();
        View view = createView(activity);
        final AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity, R.style.Dialog);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        // The default buttons are added before populateBuilder runs, so a subclass that sets its
        // own buttons there replaces them.
        builder
            .setPositiveButton(R.string.button_ok, new OkListener())
            .setNegativeButton(R.string.cancel, new CancelListener());
        populateView(view);
        builder.setView(view);
        populateBuilder(builder);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new ShowListener());
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reported after every dismissal, including one that follows an OK or cancel, so onAction
        // can receive two actions for one close.
        onAction(Action.DISMISSED);
    }

    protected void populateBuilder(final AlertDialog.Builder builder) {
        AppLogger.error("BaseDialogFragment populateBuilder -- need to be overridden");
    }

    protected void populateView(View view) {
        AppLogger.error("BaseDialogFragment populateView -- need to be overridden");
    }

    public enum Action {
        OK, CANCELED, DISMISSED, SHOW
    }

    private class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            onAction(Action.CANCELED);
        }
    }

    private class OkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            onAction(Action.OK);
        }
    }

    private class ShowListener implements DialogInterface.OnShowListener {
        @Override
        public void onShow(DialogInterface dialog) {
            onAction(Action.SHOW);
        }
    }
}
