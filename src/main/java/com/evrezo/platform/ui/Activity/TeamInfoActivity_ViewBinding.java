/*
 * Fills the four view fields of a TeamInfoActivity from its layout by id and sets them to null on
 * unbind. The activity must not touch those fields after unbinding.
 */
package com.evrezo.platform.ui.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;

public class TeamInfoActivity_ViewBinding implements Unbinder {
  private TeamInfoActivity target;

  public TeamInfoActivity_ViewBinding(TeamInfoActivity target) {
    // Looks the ids up under the window's decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TeamInfoActivity_ViewBinding(TeamInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not of the named class, so the layout
    // needs all four ids with these types.
    target.teamMembersList = Utils.findRequiredViewAsType(source, R.id.team_members_list, "field 'teamMembersList'", LinearLayout.class);
    target.failureTxt = Utils.findRequiredViewAsType(source, R.id.failure_text, "field 'failureTxt'", TextView.class);
    target.membersScroll = Utils.findRequiredViewAsType(source, R.id.members_scroll, "field 'membersScroll'", ScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarBackOnly.class);
  }

  @Override
  public void unbind() {
    TeamInfoActivity target = this.target;
    // A second unbind throws, since the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamMembersList = null;
    target.failureTxt = null;
    target.membersScroll = null;
    target.toolbar = null;
  }
}
