/*
 * Adapter over an array of lean tickets that builds every row as a pending gig card from the
 * parent's context and tags it as pending work.
 */
package com.evrezo.platform.ui.gigmaplist.pending.cards;

import android.view.ViewGroup;

import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.ui.gigmaplist.base.cards.GigCardAdapterBase;
import com.evrezo.platform.ui.gigmaplist.base.cards.MiniGigCardItemBase;

public class PendingGigCardAdapter extends GigCardAdapterBase {

    public PendingGigCardAdapter(ILeanTicket[] data) {
        super(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one card type.
        final MiniGigCardItemBase view = new PendingGigCardItem(parent.getContext());
        view.initView(parent.getContext());
        return new ViewHolder(view, Type.PENDING_WORK);
    }

}
