/*
 * Connects MainMenuFragment's view fields to an inflated layout and clears them again. Each lookup
 * uses findRequiredViewAsType, which throws when the id is missing or has the wrong view type. Any
 * layout bound to this fragment must therefore contain all ten ids. unbind nulls every field and
 * may be called only once per binding.
 */
package com.evrezo.platform.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.base.components.MenuRowView;
import com.evrezo.platform.ui.profile.userAvatar.UserAvatar;

public class MainMenuFragment_ViewBinding implements Unbinder {
  private MainMenuFragment target;

  public MainMenuFragment_ViewBinding(MainMenuFragment target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    // The gigs row is found under the ticket_scheduler id.
    target.gigsMenu = Utils.findRequiredViewAsType(source, R.id.ticket_scheduler, "field 'gigsMenu'", MenuRowView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", MenuRowView.class);
    target.notifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'notifications'", MenuRowView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", MenuRowView.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", MenuRowView.class);
    // The unread badge is found under the id not.
    target.notificationCount = Utils.findRequiredViewAsType(source, R.id.not, "field 'notificationCount'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", UserAvatar.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    MainMenuFragment target = this.target;
    // A second unbind throws; the fragment calls unbind once per onDestroyView, and each
    // onCreateView makes a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the fragment even
    // after the fields are cleared.
    this.target = null;

    target.name = null;
    target.organization = null;
    target.gigsMenu = null;
    target.calendar = null;
    target.notifications = null;
    target.profile = null;
    target.support = null;
    target.notificationCount = null;
    target.user = null;
    target.version = null;
  }
}
