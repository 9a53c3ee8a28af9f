/*
 * Creates the view holders for past gig cards: each holder wraps a new PastGigCardItem that is
 * initialised with the parent's context and tagged PAST_GIG, while the ticket array is passed
 * straight to the base adapter.
 */
package com.evrezo.platform.ui.gigmaplist.past.cards;

import android.view.ViewGroup;

import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.ui.gigmaplist.base.cards.GigCardAdapterBase;
import com.evrezo.platform.ui.gigmaplist.base.cards.MiniGigCardItemBase;

public class PastGigCardAdapter extends GigCardAdapterBase {

	public PastGigCardAdapter(ILeanTicket[] data) {
		super(data);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MiniGigCardItemBase gigCard = new PastGigCardItem(parent.getContext());
		gigCard.initView(parent.getContext());
		ViewHolder vh = new ViewHolder(gigCard, Type.PAST_GIG);
		return vh;
	}
}
