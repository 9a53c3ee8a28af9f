/*
 * Binds the map container, address block, place title and two address text views of
 * TicketMapDetails by resource id into its public fields, and unbind nulls them again. The
 * constructor throws if a view is missing or has a different type. A second unbind throws because
 * the target has already been cleared.
 */
package com.evrezo.platform.ui.ticket.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class TicketMapDetails_ViewBinding implements Unbinder {
  private TicketMapDetails target;

  public TicketMapDetails_ViewBinding(TicketMapDetails target) {
    this(target, target);
  }

  public TicketMapDetails_ViewBinding(TicketMapDetails target, View source) {
    this.target = target;

    // This FrameLayout's id is the container that TicketMapDetails adds its map fragment to.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", FrameLayout.class);
    target.addressBlock = Utils.findRequiredViewAsType(source, R.id.address_block, "field 'addressBlock'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketMapDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.addressBlock = null;
    target.location = null;
    target.address = null;
    target.address2 = null;
  }
}
