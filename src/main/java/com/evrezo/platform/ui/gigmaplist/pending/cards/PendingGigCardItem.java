/*
 * Pending work card: the base card fills in the ticket first, then the title side block is hidden
 * and the deadline, distance and address lines are added.
 */
package com.evrezo.platform.ui.gigmaplist.pending.cards;

import android.content.Context;
import android.util.AttributeSet;

import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.ui.gigmaplist.base.cards.MiniGigCardItemBase;

/**
 * Mini gig card for pending work: the ticket's deadline when under 48 hours away, its distance and
 * its address.
 */
public class PendingGigCardItem extends MiniGigCardItemBase {

    public PendingGigCardItem(Context context) {
        super(context);
    }

    public PendingGigCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PendingGigCardItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTicketData(ILeanTicket ticketData, int position) {
        // A ticket reporting isRecycled is skipped entirely, so the card keeps whatever it showed
        // before.
        if (ticketData.isRecycled()) return;
        super.setTicketData(ticketData, position);
        // Done after super, so the base setup cannot show the block again.
        titleSideBlock.setVisibility(GONE);
        showDueTimeForAvailableAndPending();
        setDistance();
        setAddress();
    }
}
