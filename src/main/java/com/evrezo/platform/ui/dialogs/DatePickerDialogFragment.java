package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.utils.AppLogger;

import java.util.Calendar;
import java.util.Date;

/**
 * Simple date picker dialog.
 */
public class DatePickerDialogFragment extends DialogFragment {

	/**
	 * The string date key
	 */
	private static final String KEY_DATE = "stringDate";
	/**
	 * Flag to check whether date is worked
	 * YES if "Worked Jobs" else job in other tabs
	 */
	boolean isDateWorked = false;
	/**
	 * Start date of tickets
	 */
	long startDate = 0;
	/**
	 * Due date
	 */
	long dueDate;
	/**
	 * Currently selected date.
	 */
	private Calendar calendar;
	/**
	 * Backed date picker dialog.
	 */
	private DatePickerDialog datePicker;
	/**
	 * On date set listener notifier.
	 */
	private DatePickerDialog.OnDateSetListener onDateSetListener;

	/**
	 * On dismiss listener notifier.
	 */
	private DialogInterface.OnDismissListener onDismissListener;

	private boolean customTitle;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps calendar and both listeners across configuration changes,
		// so a date passed to setDate before showing is not lost.
		setRetainInstance(true);

		// setDate may already have created the calendar before onCreate; only a missing one is
		// replaced with the current time.
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Activity activity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();
		if (getArguments() != null) {
			isDateWorked = getArguments().getBoolean("isDateWorked");
			startDate = getArguments().getLong("startDate");
			dueDate = getArguments().getLong("dueDate");
			customTitle = getArguments().getBoolean("customTitle");
		}

		// A saved date, written under KEY_DATE by onSaveInstanceState, takes precedence over any
		// date given through setDate.
		if (savedInstanceState != null) {
			calendar.setTimeInMillis(savedInstanceState.getLong(KEY_DATE));
		}

		if (calendar == null) {
			calendar = Calendar.getInstance();
		}

		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		if (onDateSetListener == null) {
			// Both branches pass a null callback, so the date reaches onDateSetListener only
			// through the OK button set below.
			datePicker = new DatePickerDialog(activity, null, year, monthOfYear, dayOfMonth);
		} else {
			datePicker = new DatePickerDialog(activity, null, year, monthOfYear, dayOfMonth);
		}
		datePicker.getDatePicker().setCalendarViewShown(false);
		datePicker.setTitle(getResources().getString(R.string.choose_date_hint));

		if (isDateWorked) {
			// in worked tabs the date is limited to the range from the start date to the earlier of the selected date and the due date
			try {
				datePicker.getDatePicker().setMinDate(startDate);
				if (calendar.getTimeInMillis() >= dueDate) {
					datePicker.getDatePicker().setMaxDate(dueDate);
				} else {
					datePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
				}
			} catch (Exception e) {
				// If a bound cannot be applied, the range falls back to start date through due
				// date; the custom title and the OK and Cancel buttons are set below as usual.
				datePicker.getDatePicker().setMinDate(startDate);
				datePicker.getDatePicker().setMaxDate(dueDate);
			}
		}

		if (customTitle) {
			View dialogTitle = activity.getLayoutInflater().inflate(R.layout.date_picker_title, null);
			datePicker.setCustomTitle(dialogTitle);
		}
		// Reads the picker's current fields and forwards them; the month is zero-based as in
		// Calendar, e.g. March arrives as 2. onDateSetListener must be set before OK is pressed.
		datePicker.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							onDateSetListener.onDateSet(datePicker.getDatePicker(), datePicker.getDatePicker().getYear(),
									datePicker.getDatePicker().getMonth(), datePicker.getDatePicker().getDayOfMonth());
						}
					}
				});

		datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_NEGATIVE) {
					dialog.cancel();
				}
			}
		});

		return datePicker;
	}

	@Override
	public void onDestroyView() {
		// With a retained instance, clearing the dismiss message keeps the dialog from being
		// dismissed when its view is torn down on a configuration change.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);

		// Without an explicit listener the hosting activity is used, so it must implement
		// OnDismissListener or the cast fails.
		final DialogInterface.OnDismissListener _onDismissListener =
			onDismissListener == null ? (DialogInterface.OnDismissListener) getActivity() : onDismissListener;

		_onDismissListener.onDismiss(dialog);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		try {
			outState.putLong(KEY_DATE, calendar.getTime().getTime());
		} catch (Exception e) {
			AppLogger.error("DatePickerDialogFragment onSaveInstanceState "+e.toString());
		}
	}

	/**
	 * A null date resets the selection to the current time; a non-null date replaces it.
	 */
	public void setDate(final Date date) {
		// if date is null, start from the current time
		if (calendar == null || date == null) {
			calendar = Calendar.getInstance();
		}
		if (date != null) {
			calendar.setTime(date);
		}
	}

	/**
	 * Sets the on date set listener to the backed date picker dialog.
	 *
	 * @param onDateSetListener a date set listener instance
	 */
	public void setOnDateSetListener(final DatePickerDialog.OnDateSetListener onDateSetListener) {
		this.onDateSetListener = onDateSetListener;
	}

	/**
	 * Sets the on dismiss listener for this dialog
	 */
	public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
		this.onDismissListener = listener;
	}
}
