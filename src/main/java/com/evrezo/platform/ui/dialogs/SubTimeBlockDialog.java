/*
 * A dialog that blocks either a whole date or a time range within it through the scheduler model.
 * The set button runs a two-step flow tracked by askForStart. The first press stores the picker's
 * time as the start. The second stores the end, formats both as HH:mm:00 and calls blockTimeOfDay.
 * The block button calls blockDate instead. During the end step, the time-change listener keeps
 * the picker from going before the start. Every close path resets the flow to the start step, and
 * both scheduler calls pass date as set through setDate.
 */
package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ISchedulerModel;

public class SubTimeBlockDialog extends Dialog {

	/**
	 * User's choice What times he want to block in a day
	 */
	private TextView set;
	/**
	 * Cancel dialog
	 */
	private TextView cancel;

	/**
	 * Block this day
	 */
	private TextView block;

	/**
	 * Time Picker
	 */
	private TimePicker timePicker;

	/**
	 * Date to block
	 */
	private String date;

	/**
	 * is time to ask for start or ask for end
	 */
	private boolean askForStart = true;

	/**
	 * The start values are held between the two presses of set; the end values are read on the
	 * second press.
	 */
	private int startHour, startMinute, endHour, endMinute;

	private ISchedulerModel schedulerModel;

	public SubTimeBlockDialog(final Activity activity) {
		super(activity);
		schedulerModel = EvrezoApp.getAppComponent().getSchedulerModel();
		// The owner activity is needed later to reach the fragment manager for the same-time error
		// dialog.
		setOwnerActivity(activity);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	public void setAddBlockDay(boolean addBlockDay) {
	}

	public void setDate(String date) {
		this.date = date;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_block_time);
		set = (TextView) findViewById(R.id.set);
		cancel = (TextView) findViewById(R.id.cancel);
		block = (TextView) findViewById(R.id.block);
		timePicker = (TimePicker) findViewById(R.id.time_picker);

		// Resets the flow when the dialog closes by back press or an outside touch, so reopening
		// starts at the start step.
		this.setOnDismissListener(dialog -> {
			askForStart = true;
			set.setText(R.string.set_start_time);
		});

		set.setOnClickListener(v -> {
			if (askForStart) {
				askForStart = false;

				// getHour and getMinute exist from API 23; older versions use the deprecated
				// getters.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					startHour = timePicker.getHour();
					startMinute = timePicker.getMinute();
				} else {
					//noinspection deprecation
					startHour = timePicker.getCurrentHour();
					//noinspection deprecation
					startMinute = timePicker.getCurrentMinute();
				}

				set.setText(R.string.set_end_time);
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					endHour = timePicker.getHour();
					endMinute = timePicker.getMinute();
				} else {
					//noinspection deprecation
					endHour = timePicker.getCurrentHour();
					//noinspection deprecation
					endMinute = timePicker.getCurrentMinute();
				}

				// Zero-pads both parts, so 9:05 becomes "09:05:00".
				String startTime = formatTime(startHour) + ":" + formatTime(startMinute) + ":00";
				String endTime = formatTime(endHour) + ":" + formatTime(endMinute) + ":00";

				// On equal times the error is shown and askForStart stays false, so the next press
				// of set reads a new end time.
				if (startTime.equals(endTime)) {
					// error for start and end is the same
					AlertDialogFragment.showMessageDialog(getOwnerActivity().getFragmentManager(), getContext().getResources().getString(R.string.error_start_end_time_same));
				} else {
					askForStart = true;
					set.setText(R.string.set_start_time);
					// The flow is reset before blocking, so the dialog opens at the start step
					// next time.
					schedulerModel.blockTimeOfDay(date, startTime, endTime);
					dismiss();
				}


			}
		});
		timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
			// Clamping applies only while the end time is being chosen.
			if (!askForStart) {
				// minimum bookedTime will be the startTime
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// With a start of 14:30, moving to 13:xx sets the hour back to 14, and
					// choosing 14:10 sets the minute to 30.
					if (hourOfDay <= startHour) {
						view.setHour(startHour);
					}
					if (hourOfDay == startHour && minute < startMinute) {
						view.setMinute(startMinute);
					}
				} else {
					if (hourOfDay <= startHour) {
						//noinspection deprecation
						view.setCurrentHour(startHour);
					}
					if (hourOfDay == startHour && minute < startMinute) {
						//noinspection deprecation
						view.setCurrentMinute(startMinute);
					}
				}

			}
		});

		cancel.setOnClickListener(v -> {
			askForStart = true;
			set.setText(R.string.set_start_time);
			dismiss();
		});

		// Blocks the whole date and ignores the picker and any start time already chosen.
		block.setOnClickListener(v -> {
			askForStart = true;
			set.setText(R.string.set_start_time);
			schedulerModel.blockDate(date);
			dismiss();
		});

	}

	/**
	 * Pads single digits to two, so 7 gives "07" and 12 stays "12".
	 */
	public static String formatTime(final int time) {
		return time < 10 ? "0" + time : time + "";
	}

}
