/*
 * Opens a platform date picker initialised from a DateModel, applying its optional min and max
 * bounds before showing it.
 */
package com.evrezo.platform.utils;

import android.app.Activity;
import android.app.DatePickerDialog;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

/**
 * Java based alert util.
 */
public class JAlertUtils {
    /**
     * Show a date picker dialog.
     *
     * @param activity the activity
     * @param dateModel the date model
     */
    public static void showDatePicker(Activity activity, DateModel dateModel) {
        AbstractDateTime startDate = DateTime.now();
        // With no selected date, the picker opens on today.
        if (dateModel.getSelectedDate() != null) {
            startDate = dateModel.getSelectedDate();
        }

        // Joda months run 1–12 while DatePickerDialog expects 0–11, so March (3) is passed as 2.
        // The chosen date goes to the model's listener.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                activity, dateModel.getDateSetListener(), startDate.getYear(), startDate.getMonthOfYear() - 1, startDate.getDayOfMonth());
        // Each bound is passed as epoch millis; a null bound leaves that side open.
        if (dateModel.getMaxDate() != null) {
            datePickerDialog.getDatePicker().setMaxDate(dateModel.getMaxDate().getMillis());
        }
        if (dateModel.getMinDate() != null) {
            datePickerDialog.getDatePicker().setMinDate(dateModel.getMinDate().getMillis());
        }
        datePickerDialog.show();
    }
}
