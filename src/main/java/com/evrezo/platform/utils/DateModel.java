/*
 * Holds the plain state for one date picker: three optional days and the callback. Setters take
 * Joda LocalDate values, while getters turn each into a DateTime at the first moment of that day,
 * converting again on every call.
 */
package com.evrezo.platform.utils;

import android.app.DatePickerDialog;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * What a date picker shows: the preselected day, the allowed range and the listener for the
 * picked date. Days are read back as the start of that day in the default time zone; an unset
 * value stays null.
 */
public class DateModel {

    private LocalDate selectedDate;
    private LocalDate minDate;
    private LocalDate maxDate;
    private DatePickerDialog.OnDateSetListener dateSetListener;

    public DateTime getSelectedDate() {
        // Built anew on each call in the current default zone, so a changed default zone changes
        // the result.
        return selectedDate != null ? selectedDate.toDateTimeAtStartOfDay() : null;
    }

    public void setSelectedDate(LocalDate selectedDate) {
        this.selectedDate = selectedDate;
    }

    public DateTime getMinDate() {
        return minDate != null ? minDate.toDateTimeAtStartOfDay() : null;
    }

    public void setMinDate(LocalDate minDate) {
        this.minDate = minDate;
    }

    public DateTime getMaxDate() {
        return maxDate != null ? maxDate.toDateTimeAtStartOfDay() : null;
    }

    public void setMaxDate(LocalDate maxDate) {
        this.maxDate = maxDate;
    }

    public DatePickerDialog.OnDateSetListener getDateSetListener() {
        return dateSetListener;
    }

    public void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }
}
