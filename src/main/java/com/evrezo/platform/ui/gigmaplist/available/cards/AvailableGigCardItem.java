/*
 * Fills one available-gig card: after the base binds the ticket, setTicketData hides the title
 * side block, runs the due-time display and ends with updateGroups, which shows either distance
 * and address or a grouped-locations summary; subclasses change that last step by overriding it.
 */
package com.evrezo.platform.ui.gigmaplist.available.cards;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.ui.gigmaplist.base.cards.MiniGigCardItemBase;

import java.text.DecimalFormat;

public class AvailableGigCardItem extends MiniGigCardItemBase {

  public AvailableGigCardItem(Context context) {
    super(context);
  }

  public AvailableGigCardItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AvailableGigCardItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setTicketData(ILeanTicket ticketData, int position) {
    // A recycled ticket is skipped before anything is bound, so the card keeps what it showed
    // before.
    if (ticketData.isRecycled()) return;
    super.setTicketData(ticketData, position);
    titleSideBlock.setVisibility(GONE);
    showDueTimeForAvailableAndPending();
    updateGroups();
  }

  protected void updateGroups() {
    if (ticketData.isRecycled()) return;
    if (ticketData.getIgnoreGroupSize() || ticketData.getGroupSize() <= 1) {
      setDistance();
      setAddress();
    } else {
      // With several locations the distance keeps at most one decimal, e.g. 3.46 becomes "3.5" and
      // 2.0 becomes "2".
      DecimalFormat f = new DecimalFormat("#.#");
      String template = getContext().getString(R.string.closest_location);
      double distance = EvrezoApp.getAppComponent().getTicketViewUtils().getDistanceDouble(ticketData);
      String res = String.format(template, f.format(distance));
      groupExtra.setText(res);
      groupExtra.setVisibility(VISIBLE);
      String template2 = getContext().getString(R.string.n_gig_locations);
      String res2 = String.format(template2, ticketData.getGroupSize());
      // The string resource marks bold text with $[b]$ and $[/b]$; swapping these for HTML tags
      // lets Html.fromHtml render that text bold.
      res2 = res2.replace("$[b]$", "<b>");
      res2 = res2.replace("$[/b]$", "</b>");
      group.setText(Html.fromHtml(res2));
    }
  }
}
