/*
 * Shows a dialog with an hours picker and a minutes picker, preset from the arguments bundle, and
 * OK and cancel buttons. The factories store the start time, and the dialog builder inflates the
 * picker layout on the activity the app's tracker reports as active. It binds the views through
 * the nested holder, sets each picker's range and wires both buttons. OK reports the picked hours
 * and minutes to the registered OK listener, then dismisses the dialog. Cancel cancels the dialog,
 * then notifies the cancel listener.
 */
package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;

public class TimePickerDialogFragment extends DialogFragment {

    public final static String KEY_HOURS = "key_hours";
    public final static String KEY_MINUTES = "key_minutes";

    public final static String TAG = TimePickerDialogFragment.class.getSimpleName();

    OnCancelListener cancelListener;
    OnOkListener okListener;

    /**
     * Starts both pickers at zero, i.e. 0 hours 0 minutes.
     */
    public static TimePickerDialogFragment newInstance() {
        return newInstance(0, 0);
    }

    public static TimePickerDialogFragment newInstance(int hours, int minutes) {
        TimePickerDialogFragment instance = new TimePickerDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_HOURS, hours);
        bundle.putInt(KEY_MINUTES, minutes);
        instance.setArguments(bundle);
        instance.setShowsDialog(true);
        return instance;
    }

    @Override
    public Dialog getDialog() {
        final Activity activeActivity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();
        final Dialog dialog = new Dialog(activeActivity);
        dialog.setTitle(getResources().getString(R.string.pick_time));

        final View view = LayoutInflater.from(activeActivity).inflate(R.layout.dialog_number_picker, null);
        dialog.setContentView(view);

        final ViewHolder holder = new ViewHolder(view);
        // Hours run 0 to 9999 and minutes 0 to 59, with wrapping off so scrolling stops at the
        // ends; for example 59 minutes cannot roll over to 0.
        holder.hours.setMaxValue(9999);
        holder.hours.setMinValue(0);
        holder.hours.setWrapSelectorWheel(false);
        holder.hours.setValue(getArguments().getInt(KEY_HOURS));

        holder.minutes.setMaxValue(59);
        holder.minutes.setMinValue(0);
        holder.minutes.setWrapSelectorWheel(false);
        holder.minutes.setValue(getArguments().getInt(KEY_MINUTES));

        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing focus first commits any value still being typed into a picker's text
                // field, so getValue reads what the user entered.
                holder.hours.clearFocus();
                holder.minutes.clearFocus();
                if (okListener != null) {
                    okListener.onOk(holder.hours.getValue(), holder.minutes.getValue());
                }
                dialog.dismiss();
            }
        });

        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels before calling the listener, so the dialog is already closing when the
                // callback runs; a null listener just closes it.
                dialog.cancel();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        return dialog;
    }

    // Lifecycle callbacks
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each dialog creation builds a new dialog and holder, so the pickers always restart from
        // the argument values.
        return getDialog();
    }

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnOkListener(OnOkListener okListener) {
        this.okListener = okListener;
    }

    // Listeners
    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnOkListener {
        void onOk(int hours, int minutes);
    }

    // Butterknife view holder
    static class ViewHolder {
        NumberPicker hours;
        NumberPicker minutes;
        Button button2;
        Button button1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
