package com.evrezo.platform.utils;

import android.app.Activity;
import android.app.DatePickerDialog;

import l.c.a.b0.a_2;
import l.c.a.b_2;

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
        a_2 startDate = b_2.j();
        if (dateModel.getSelectedDate() != null) {
            startDate = dateModel.getSelectedDate();
        }

        // DatePickerDialog takes a zero-based month, hence the minus one on the middle argument.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                activity, dateModel.getDateSetListener(), startDate.h(), startDate.f() - 1, startDate.d());
        // Each bound is applied only when the model sets it; otherwise the picker keeps its
        // default range.
        if (dateModel.getMaxDate() != null) {
            datePickerDialog.getDatePicker().setMaxDate(dateModel.getMaxDate().o());
        }
        if (dateModel.getMinDate() != null) {
            datePickerDialog.getDatePicker().setMinDate(dateModel.getMinDate().o());
        }
        datePickerDialog.show();
    }
}
