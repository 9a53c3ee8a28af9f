package com.evrezo.platform.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;

/**
 * For download ticket attachments
 */
public class DownloadDialogFragment extends DialogFragment {

    private static final String KEY_MESSAGE = "key_message";
    public static final String KEY_CANCELABLE = "key_cancelable";

    /**
     * This fragment instance key.
     */
    public static final String TAG = DownloadDialogFragment.class.getSimpleName();
    /**
     * The cancel listener
     */
    private DialogInterface.OnClickListener cancelListener;

    /**
     * The cancel download button label resource id
     */
    private int cancelDownloadRes;

    private ProgressBar progressBar;

    private TextView downloadStatus;

    /**
     * Creates a new instance of a download dialog with the specified message.
     *
     * @return a new instance of a download dialog fragment
     */
    public static DownloadDialogFragment newInstance(final String message) {
        // This overload creates a non-cancelable dialog.
        return newInstance(message, false);
    }

    /**
     * Creates a new instance of a download dialog with the specified message.
     *
     * @return a new instance of a download dialog fragment
     */
    public static DownloadDialogFragment newInstance(final String message, boolean cancelable) {
        final DownloadDialogFragment fragment = new DownloadDialogFragment();

        fragment.setShowsDialog(true);

        Bundle args = new Bundle();

        args.putString(KEY_MESSAGE, message);
        args.putBoolean(KEY_CANCELABLE, cancelable);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns the existing dialog if one has been created; otherwise inflates a new view and
     * replaces progressBar and downloadStatus, so setProgress and updateMessage reach that dialog.
     */
    @Override
    public Dialog getDialog() {
        final Dialog existing = super.getDialog();
        if (existing != null) {
            return existing;
        }
        final Activity activity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();

        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.download_attachments, null);
        downloadStatus = (TextView) view.findViewById(R.id.download_status);
        progressBar = (ProgressBar) view.findViewById(R.id.ticket_progress);
        // Every newly built view starts at 0 percent.
        setProgress(0);

        if (downloadStatus != null) {
            downloadStatus.setText(getArguments().getString(KEY_MESSAGE));
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The default of true applies only when the key is absent; newInstance always writes it.
        builder.setCancelable(getArguments().getBoolean(KEY_CANCELABLE, true))
                .setView(view);
        // The button is added only if a listener is set before the dialog is built. Its label
        // comes from cancelDownloadRes, so set that first as well.
        if (cancelListener != null) {
            builder.setPositiveButton(cancelDownloadRes, (dialogInterface, which) -> {
                // Checked again because the listener can be replaced with null after the button
                // exists.
                if (cancelListener != null) {
                    cancelListener.onClick(dialogInterface, which);
                }
            });
        }
        return builder.create();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return getDialog();
    }

    public void setCancelButtonRes(final int value) {
        cancelDownloadRes = value;
    }

    public void setCancelListener(final DialogInterface.OnClickListener listener) {
        cancelListener = listener;
    }

    /**
     * Does nothing until the dialog view has been built.
     */
    public void setProgress(final int percent) {
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
    }

    public void updateMessage(final String message) {
        if (downloadStatus != null) {
            downloadStatus.setText(message);
        }
    }
}
