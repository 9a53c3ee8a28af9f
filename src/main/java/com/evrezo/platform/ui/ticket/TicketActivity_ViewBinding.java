/*
 * Connects the ticket activity's view fields to views in its inflated layout and disconnects them
 * again. Each field is looked up by resource id and checked against the expected view class.
 * unbind sets those fields back to null and may be called once only.
 */
package com.evrezo.platform.ui.ticket;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.ticket.views.TicketCommentsDetails;
import com.evrezo.platform.ui.ticket.views.TicketInfoDetails;
import com.evrezo.platform.ui.ticket.views.TicketMapDetails;
import com.evrezo.platform.ui.ticket.views.TicketMetadataDetails;
import com.evrezo.platform.ui.views.toolbars.ToolBarTicketDetail;

public class TicketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private TicketActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this runs
   * or the lookups fail.
   */
  public TicketActivity_ViewBinding(TicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketActivity_ViewBinding(TicketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the hierarchy or the view is not of
    // the given class; the quoted field name is used only to build that error message.
    target.startButton = Utils.findRequiredViewAsType(source, R.id.start_ticket, "field 'startButton'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.main_scrollview, "field 'scrollView'", ScrollView.class);
    target.loadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'loadingAnim'", RelativeLayout.class);
    // The detail sections are custom view classes, so the layout must declare these ids with
    // exactly those types or the cast check fails.
    target.infoDetails = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoDetails'", TicketInfoDetails.class);
    target.mapDetails = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapDetails'", TicketMapDetails.class);
    target.metadataDetails = Utils.findRequiredViewAsType(source, R.id.metadata_view, "field 'metadataDetails'", TicketMetadataDetails.class);
    target.commentsDetails = Utils.findRequiredViewAsType(source, R.id.comments_view, "field 'commentsDetails'", TicketCommentsDetails.class);
    target.ticketLayout = Utils.findRequiredViewAsType(source, R.id.ticket_layout, "field 'ticketLayout'", RelativeLayout.class);
    target.commentsDivider = Utils.findRequiredViewAsType(source, R.id.comments_divider, "field 'commentsDivider'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarTicketDetail.class);
  }

  @Override
  public void unbind() {
    TicketActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored, because the target
    // reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are, so the exception above is the only
    // thing that stops a repeat call.
    this.target = null;

    // Nulling each view field stops the activity from holding onto the view hierarchy after
    // unbinding; touching any of these fields afterwards throws a NullPointerException.
    target.startButton = null;
    target.scrollView = null;
    target.loadingAnim = null;
    target.infoDetails = null;
    target.mapDetails = null;
    target.metadataDetails = null;
    target.commentsDetails = null;
    target.ticketLayout = null;
    target.commentsDivider = null;
    target.toolbar = null;
  }
}
