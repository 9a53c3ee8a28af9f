/*
 * Binds TimeFormView's public view fields to children of the inflated task_time_form_view layout
 * by id, and sets them back to null on unbind. TimeFormView.initView creates it through
 * ButterKnife.bind and stores it as its unbinder; a missing or wrongly typed view makes binding
 * fail.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class TimeFormView_ViewBinding implements Unbinder {
  private TimeFormView target;

  public TimeFormView_ViewBinding(TimeFormView target) {
    this(target, target);
  }

  public TimeFormView_ViewBinding(TimeFormView target, View source) {
    this.target = target;

    // The form view serves as both target and source, so ids are looked up among its own children.
    target.timeSet = Utils.findRequiredViewAsType(source, R.id.time_set, "field 'timeSet'", TextView.class);
    target.pickerBlock = Utils.findRequiredViewAsType(source, R.id.picker_block, "field 'pickerBlock'", LinearLayout.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", TimePicker.class);
    target.setButton = Utils.findRequiredViewAsType(source, R.id.set_button, "field 'setButton'", Button.class);
  }

  @Override
  public void unbind() {
    TimeFormView target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeSet = null;
    target.pickerBlock = null;
    target.timePicker = null;
    target.setButton = null;
  }
}
