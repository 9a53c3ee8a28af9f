/*
 * Connects AddToCalendarButton's public view fields to the children found by id under a source
 * view, and clears them again on unbind.
 */
package com.evrezo.platform.ui.gigmaplist.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class AddToCalendarButton_ViewBinding implements Unbinder {
  private AddToCalendarButton target;

  /**
   * Uses the button itself as the search root, which matches ButterKnife.bind(this, this) in
   * AddToCalendarButton.init.
   */
  public AddToCalendarButton_ViewBinding(AddToCalendarButton target) {
    this(target, target);
  }

  public AddToCalendarButton_ViewBinding(AddToCalendarButton target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.addToButton = Utils.findRequiredViewAsType(source, R.id.add_to_button, "field 'addToButton'", RelativeLayout.class);
    target.addToButtonText = Utils.findRequiredViewAsType(source, R.id.add_to_button_text, "field 'addToButtonText'", TextView.class);
    target.ticketsIcon = Utils.findRequiredViewAsType(source, R.id.tickets_icon, "field 'ticketsIcon'", ImageView.class);
    target.ticketsCounter = Utils.findRequiredViewAsType(source, R.id.tickets_counter, "field 'ticketsCounter'", TextView.class);
    target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
    target.timerCounter = Utils.findRequiredViewAsType(source, R.id.timer_counter, "field 'timerCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    AddToCalendarButton target = this.target;
    // A second unbind throws. After the first one, the target's view fields are null, so the
    // button's methods that use them must not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.addToButton = null;
    target.addToButtonText = null;
    target.ticketsIcon = null;
    target.ticketsCounter = null;
    target.clock = null;
    target.timerCounter = null;
  }
}
