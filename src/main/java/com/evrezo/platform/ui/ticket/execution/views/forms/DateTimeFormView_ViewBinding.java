/*
 * Assigns DateTimeFormView's public fields, namely the label, the picker container, the four
 * wheels and the Set button, from the views with matching ids, and clears them on unbind.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.evrezo.platform.R;

public class DateTimeFormView_ViewBinding implements Unbinder {
  private DateTimeFormView target;

  public DateTimeFormView_ViewBinding(DateTimeFormView target) {
    this(target, target);
  }

  /**
   * Every view is required, so a missing id or a view of another type fails immediately instead of
   * leaving a null field.
   */
  public DateTimeFormView_ViewBinding(DateTimeFormView target, View source) {
    this.target = target;

    target.dateSet = Utils.findRequiredViewAsType(source, R.id.date_set, "field 'dateSet'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", LinearLayout.class);
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.day_picker, "field 'dayPicker'", WheelPicker.class);
    target.hourPicker = Utils.findRequiredViewAsType(source, R.id.hour_picker, "field 'hourPicker'", WheelPicker.class);
    target.minutePicker = Utils.findRequiredViewAsType(source, R.id.minute_picker, "field 'minutePicker'", WheelPicker.class);
    target.ampmPicker = Utils.findRequiredViewAsType(source, R.id.am_pm, "field 'ampmPicker'", WheelPicker.class);
    target.setButton = Utils.findRequiredViewAsType(source, R.id.set_button, "field 'setButton'", Button.class);
  }

  @Override
  public void unbind() {
    DateTimeFormView target = this.target;
    // Unbinding twice throws because the target was already cleared. Otherwise the target
    // reference is dropped before all seven fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSet = null;
    target.datePicker = null;
    target.dayPicker = null;
    target.hourPicker = null;
    target.minutePicker = null;
    target.ampmPicker = null;
    target.setButton = null;
  }
}
