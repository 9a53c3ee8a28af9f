/*
 * Connects TicketInfoDetails to the views of its inflated layout. The constructor looks up each
 * view by resource id, checks its type and stores it in the matching public field; unbind reverses
 * this by nulling every field. ButterKnife.bind(this, this) in TicketInfoDetails.initView finds
 * this class by name and passes the view as both target and source.
 */
package com.evrezo.platform.ui.ticket.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class TicketInfoDetails_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the binding as released.
   */
  private TicketInfoDetails target;

  public TicketInfoDetails_ViewBinding(TicketInfoDetails target) {
    // With no separate source, the target view itself is searched, which works because the layout
    // is inflated directly into it.
    this(target, target);
  }

  public TicketInfoDetails_ViewBinding(TicketInfoDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.due_date, "field 'endDate'", TextView.class);
    target.viewingGig = Utils.findRequiredViewAsType(source, R.id.viewing_gig, "field 'viewingGig'", LinearLayout.class);
    target.viewingGigTxt = Utils.findRequiredViewAsType(source, R.id.viewing_gig_text, "field 'viewingGigTxt'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", HtmlTextViewNotScrolling.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.read_more, "field 'readMore'", TextView.class);
    target.earningsBlock = Utils.findRequiredViewAsType(source, R.id.earnings_block, "field 'earningsBlock'", RelativeLayout.class);
    target.earningsText = Utils.findRequiredViewAsType(source, R.id.earning_text, "field 'earningsText'", TextView.class);
    target.earningsSeparation = Utils.findRequiredViewAsType(source, R.id.earnings_block_separation, "field 'earningsSeparation'", RelativeLayout.class);
    target.durationBlock = Utils.findRequiredViewAsType(source, R.id.duration_block, "field 'durationBlock'", RelativeLayout.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationText'", TextView.class);
    target.distanceBlock = Utils.findRequiredViewAsType(source, R.id.distance_block, "field 'distanceBlock'", RelativeLayout.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    target.distanceSeparation = Utils.findRequiredViewAsType(source, R.id.distance_block_separation, "field 'distanceSeparation'", RelativeLayout.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketInfoDetails target = this.target;
    // A second unbind fails immediately instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references held by the target; any later use of these
    // fields throws NullPointerException.
    target.title = null;
    target.startDate = null;
    target.endDate = null;
    target.viewingGig = null;
    target.viewingGigTxt = null;
    target.description = null;
    target.readMore = null;
    target.earningsBlock = null;
    target.earningsText = null;
    target.earningsSeparation = null;
    target.durationBlock = null;
    target.durationText = null;
    target.distanceBlock = null;
    target.distanceText = null;
    target.distanceSeparation = null;
    target.countdown = null;
  }
}
