/*
 * Like the available-gig adapter, except that each card is a SimilarGigCardItem and its holder is
 * tagged as similar work; binding is left to the shared base adapter.
 */
package com.evrezo.platform.ui.gigmaplist.available.cards;

import android.view.ViewGroup;

import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.ui.gigmaplist.base.cards.GigCardAdapterBase;
import com.evrezo.platform.ui.gigmaplist.base.cards.MiniGigCardItemBase;

public class SimilarGigCardAdapter extends GigCardAdapterBase {

  public SimilarGigCardAdapter(ILeanTicket[] dataSource) {
    super(dataSource);
  }

  // create new views
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    MiniGigCardItemBase vh = new SimilarGigCardItem(parent.getContext());
    vh.initView(parent.getContext());
    return new ViewHolder(vh, Type.SIMILAR_WORK);
  }
}
