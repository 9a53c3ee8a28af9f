/*
 * Connects DateFormView's public view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class DateFormView_ViewBinding implements Unbinder {
  private DateFormView target;

  public DateFormView_ViewBinding(DateFormView target) {
    this(target, target);
  }

  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails here rather than
   * leaving a null field.
   */
  public DateFormView_ViewBinding(DateFormView target, View source) {
    this.target = target;

    target.dateSet = Utils.findRequiredViewAsType(source, R.id.date_set, "field 'dateSet'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", DatePicker.class);
    target.setButton = Utils.findRequiredViewAsType(source, R.id.set_button, "field 'setButton'", Button.class);
  }

  @Override
  public void unbind() {
    DateFormView target = this.target;
    // A second unbind call throws, because the target reference was already dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSet = null;
    target.datePicker = null;
    target.setButton = null;
  }
}
