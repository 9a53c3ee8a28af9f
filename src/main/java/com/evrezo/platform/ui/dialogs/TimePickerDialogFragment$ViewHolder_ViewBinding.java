/*
 * Binds the time picker's view holder to its layout by looking up the two pickers and two buttons
 * by id and storing them in the holder's fields. Unbinding clears those fields and the stored
 * target. A second unbind finds the target already null and throws.
 */
package com.evrezo.platform.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class TimePickerDialogFragment$ViewHolder_ViewBinding implements Unbinder {
    private TimePickerDialogFragment.ViewHolder target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing from the source
     * view or has another type, so the layout must contain all four views.
     */
    public TimePickerDialogFragment$ViewHolder_ViewBinding(TimePickerDialogFragment.ViewHolder target, View source) {
        this.target = target;
        target.hours = Utils.findRequiredViewAsType(source, R.id.hours, "field 'hours'", NumberPicker.class);
        target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", NumberPicker.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", Button.class);
    }

    @Override
    public void unbind() {
        // Reading the target into a local before nulling the field lets the method clear the
        // holder after dropping its own reference.
        TimePickerDialogFragment.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.hours = null;
        target.minutes = null;
        target.button2 = null;
        target.button1 = null;
    }
}
