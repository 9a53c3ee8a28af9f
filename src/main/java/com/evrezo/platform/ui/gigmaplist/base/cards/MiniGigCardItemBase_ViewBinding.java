/*
 * Assigns the fifteen view fields of MiniGigCardItemBase from views found by id under a root view,
 * and clears them all again on unbind. Utils.findRequiredViewAsType fails if a view is missing or
 * has the wrong class, so the card's layout must contain every one of these ids. The one-argument
 * constructor uses the card itself as the root, which is the same pairing as
 * ButterKnife.bind(this, this) in initView. Two fields do not follow their id names: scheduleIcon
 * comes from label_icon and scheduleText from label_text. After unbind, the card's view fields are
 * null, and calling unbind a second time throws IllegalStateException.
 */
package com.evrezo.platform.ui.gigmaplist.base.cards;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class MiniGigCardItemBase_ViewBinding implements Unbinder {
  private MiniGigCardItemBase target;

  public MiniGigCardItemBase_ViewBinding(MiniGigCardItemBase target) {
    // Card and root are the same view, so lookups search the card's own inflated children.
    this(target, target);
  }

  public MiniGigCardItemBase_ViewBinding(MiniGigCardItemBase target, View source) {
    this.target = target;

    target.ticketHolder = Utils.findRequiredViewAsType(source, R.id.ticket_holder, "field 'ticketHolder'", RelativeLayout.class);
    target.locationHeader = Utils.findRequiredViewAsType(source, R.id.location_header, "field 'locationHeader'", RelativeLayout.class);
    target.locationHeaderText = Utils.findRequiredViewAsType(source, R.id.location_header_text, "field 'locationHeaderText'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", CheckBox.class);
    target.scheduleApprovalBlock = Utils.findRequiredViewAsType(source, R.id.schedule_approval_block, "field 'scheduleApprovalBlock'", RelativeLayout.class);
    // The id here is label_icon and the next field uses label_text; renaming either field or id
    // must keep this pairing.
    target.scheduleIcon = Utils.findRequiredViewAsType(source, R.id.label_icon, "field 'scheduleIcon'", ImageView.class);
    target.scheduleText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'scheduleText'", TextView.class);
    target.titleSideBlock = Utils.findRequiredViewAsType(source, R.id.title_side_block, "field 'titleSideBlock'", RelativeLayout.class);
    target.groupExtra = Utils.findRequiredViewAsType(source, R.id.group_extra, "field 'groupExtra'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.timeEstimate = Utils.findRequiredViewAsType(source, R.id.time_estimate, "field 'timeEstimate'", TextView.class);
  }

  @Override
  public void unbind() {
    MiniGigCardItemBase target = this.target;
    // Clearing target first makes every later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketHolder = null;
    target.locationHeader = null;
    target.locationHeaderText = null;
    target.select = null;
    target.scheduleApprovalBlock = null;
    target.scheduleIcon = null;
    target.scheduleText = null;
    target.titleSideBlock = null;
    target.groupExtra = null;
    target.distance = null;
    target.time = null;
    target.group = null;
    target.title = null;
    target.price = null;
    target.timeEstimate = null;
  }
}
