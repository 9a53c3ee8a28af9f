/*
 * Builds the available-gig card views for the shared card adapter base: each view is an
 * AvailableGigCardItem, initialised with the parent's context and wrapped in a holder tagged as
 * available work, while binding stays in the base.
 */
package com.evrezo.platform.ui.gigmaplist.available.cards;

import android.view.ViewGroup;

import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.ui.gigmaplist.base.cards.GigCardAdapterBase;
import com.evrezo.platform.ui.gigmaplist.base.cards.MiniGigCardItemBase;

public class AvailableGigCardAdapter extends GigCardAdapterBase {

  public AvailableGigCardAdapter(ILeanTicket[] dataSource) {
    super(dataSource);
  }

  // create new views
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    MiniGigCardItemBase vh = new AvailableGigCardItem(parent.getContext());
    vh.initView(parent.getContext());
    return new ViewHolder(vh, Type.AVAILABLE_WORK);
  }
}
