/*
 * Connects BottomNavigation's public view fields to the views found by id in the inflated
 * navigation layout, and nulls them on unbind. Binding happens once, when inflateView calls
 * ButterKnife.bind(this, view), and every field must exist in the layout or binding fails.
 */
package com.evrezo.platform.ui.gigmaplist.components;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class BottomNavigation_ViewBinding implements Unbinder {
  private BottomNavigation target;

  /**
   * There is only a two-argument constructor, because a fragment is not a view. The source is the
   * root view inflated in inflateView.
   */
  public BottomNavigation_ViewBinding(BottomNavigation target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has a different type, so a layout change that
    // drops or retypes one of these views fails here rather than later in setState or a click
    // handler. The quoted field name appears in that error.
    target.availableSelect = Utils.findRequiredViewAsType(source, R.id.available_select, "field 'availableSelect'", FrameLayout.class);
    target.availableIcon = Utils.findRequiredViewAsType(source, R.id.available_icon, "field 'availableIcon'", RelativeLayout.class);
    target.availableText = Utils.findRequiredViewAsType(source, R.id.available_text, "field 'availableText'", TextView.class);
    target.upcomingSelect = Utils.findRequiredViewAsType(source, R.id.upcoming_select, "field 'upcomingSelect'", FrameLayout.class);
    target.upcomingIcon = Utils.findRequiredViewAsType(source, R.id.upcoming_icon, "field 'upcomingIcon'", RelativeLayout.class);
    target.upcomingText = Utils.findRequiredViewAsType(source, R.id.upcoming_text, "field 'upcomingText'", TextView.class);
    target.pastSelect = Utils.findRequiredViewAsType(source, R.id.past_select, "field 'pastSelect'", FrameLayout.class);
    // The notification marker is bound like the tab views, so inflateView can hide it right away
    // and the upcoming tab's click handler can hide it again.
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", FrameLayout.class);
    target.pastIcon = Utils.findRequiredViewAsType(source, R.id.past_icon, "field 'pastIcon'", RelativeLayout.class);
    target.pastText = Utils.findRequiredViewAsType(source, R.id.past_text, "field 'pastText'", TextView.class);
    target.pendingSelect = Utils.findRequiredViewAsType(source, R.id.pending_select, "field 'pendingSelect'", FrameLayout.class);
    target.pendingIcon = Utils.findRequiredViewAsType(source, R.id.pending_icon, "field 'pendingIcon'", RelativeLayout.class);
    // The section is bound unconditionally, even though inflateView hides it for some orgs, so the
    // lookup still requires it in the layout.
    target.androidSection = Utils.findRequiredViewAsType(source, R.id.android_section, "field 'androidSection'", RelativeLayout.class);
    target.pendingText = Utils.findRequiredViewAsType(source, R.id.pending_text, "field 'pendingText'", TextView.class);
    // These four outer frames receive the click listeners, while the matching *Select frames are
    // only toggled by setState. Both kinds are disabled for the current tab.
    target.past = Utils.findRequiredViewAsType(source, R.id.past, "field 'past'", FrameLayout.class);
    target.pending = Utils.findRequiredViewAsType(source, R.id.pending, "field 'pending'", FrameLayout.class);
    target.upcoming = Utils.findRequiredViewAsType(source, R.id.upcoming, "field 'upcoming'", FrameLayout.class);
    target.available = Utils.findRequiredViewAsType(source, R.id.available, "field 'available'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BottomNavigation target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target first makes a second unbind fail at the check above instead of nulling the
    // fields again.
    this.target = null;

    // Once these fields are null, setState and the click handlers would fail, so nothing may
    // trigger them after unbind.
    target.availableSelect = null;
    target.availableIcon = null;
    target.availableText = null;
    target.upcomingSelect = null;
    target.upcomingIcon = null;
    target.upcomingText = null;
    target.pastSelect = null;
    target.notification = null;
    target.pastIcon = null;
    target.pastText = null;
    target.pendingSelect = null;
    target.pendingIcon = null;
    target.androidSection = null;
    target.pendingText = null;
    target.past = null;
    target.pending = null;
    target.upcoming = null;
    target.available = null;
  }
}
