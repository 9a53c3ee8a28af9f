/*
 * Operations the card adapters call on a gig card: showing its header and footer, the due-date
 * state, the selection checkbox and its ticket data.
 */
package com.evrezo.platform.ui.gigmaplist.base.cards;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.evrezo.platform.data.interfaces.IFilterGroupHeader;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.TicketListVo;

/**
 * A gig card view as the card adapters use it; implemented by MiniGigCardItemBase.
 */
public interface ICard {

    void setInDueDate();

    void showFooter(boolean isShow);

    void showHeader(IFilterGroupHeader filteredGroupHeader);

    RelativeLayout getTicketHolder();

    CheckBox getSelect();

    TicketListVo getTicketData();

    /**
     * The position is passed along with the ticket, so the card knows its place in the list.
     */
    void setTicketData(ILeanTicket ticketData, int position);

    /** Implemented by View. */
    void setClickable(boolean clickable);
}
