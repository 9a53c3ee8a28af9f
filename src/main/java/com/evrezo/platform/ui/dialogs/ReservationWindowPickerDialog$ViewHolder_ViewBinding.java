/*
 * Binds the options picker and the apply button of a ReservationWindowPickerDialog.ViewHolder by
 * view id, and clears both on unbind.
 */
package com.evrezo.platform.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class ReservationWindowPickerDialog$ViewHolder_ViewBinding implements Unbinder {
  private ReservationWindowPickerDialog.ViewHolder target;

  public ReservationWindowPickerDialog$ViewHolder_ViewBinding(ReservationWindowPickerDialog.ViewHolder target,
                                                              View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another type.
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", NumberPicker.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", Button.class);
  }

  @Override
  public void unbind() {
    ReservationWindowPickerDialog.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.options = null;
    target.apply = null;
  }
}
