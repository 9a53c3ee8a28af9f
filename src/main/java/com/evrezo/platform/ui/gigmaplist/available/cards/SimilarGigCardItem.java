/*
 * Available-gig card variant that ignores group size: its updateGroups, which the inherited
 * setTicketData calls, only ever shows the plain distance and address.
 */
package com.evrezo.platform.ui.gigmaplist.available.cards;

import android.content.Context;
import android.util.AttributeSet;

import com.evrezo.platform.data.vos.ILeanTicket;

public class SimilarGigCardItem extends AvailableGigCardItem {

  public SimilarGigCardItem(Context context) {
    super(context);
  }

  public SimilarGigCardItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SimilarGigCardItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setTicketData(ILeanTicket ticketData, int position) {
    super.setTicketData(ticketData, position);
  }

  @Override
  protected void updateGroups() {
    if(ticketData.isRecycled()) return;
    // Tickets with several locations also get the single-location view here, never the grouped
    // summary.
    setDistance();
    setAddress();
  }
}
