/*
 * Fills a card view for a past ticket. setTicketData lets the base class bind the ticket, then
 * calls setAsPastWork and then setAddress. setAsPastWork replaces the group line with a
 * completed-on timestamp, hides the extra line and the time, and either shows an approval badge or
 * hides that block. setAddress runs last, so a ticket with a location gets its title and address
 * back in the extra line.
 */
package com.evrezo.platform.ui.gigmaplist.past.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.DateElementsVo;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.pools.DateElementsVoPool;
import com.evrezo.platform.ui.gigmaplist.base.cards.MiniGigCardItemBase;

import java.util.Date;
import java.util.Locale;

public class PastGigCardItem extends MiniGigCardItemBase {

	public PastGigCardItem(Context context) {
		super(context);
	}
	
	public PastGigCardItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PastGigCardItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Builds the completed-on text from the submission date. The device's 24-hour setting picks a
	 * 24-hour string resource; otherwise an AM or a PM resource is used. Each resource takes
	 * month, day, year and hours in that order.
	 */
	private String getCompletedDate(){
		Date completedDate = dateTools.getDate(dateTools.normalizeDate(ticketData.getDateSubmitted()));
		DateElementsVo dateElements;
		dateElements= EvrezoApp.getAppComponent().getTicketViewUtils().getDateElements(getContext(), completedDate);
		int id = -1;
		Context context = getContext();
		String hours = dateElements.hours;
		if(dateTools.is24HourFormat(context)){
			id = resources.getIdentifier("completed_on_date_24h", "string", context.getPackageName());
			// Converts a 12-hour value to 24-hour form: 12 AM gives 12 % 12 = 0, printed as 00; 12
			// PM gives 0 + 12 = 12; 3 PM gives 3 + 12 = 15.
			int hour24 = Integer.parseInt(dateElements.hours) % 12;
			if (dateElements.ampm.toUpperCase().equals("PM")) {
				hour24 += 12;
			}
			hours = String.format(Locale.US, "%02d", hour24);
		}else{
			
			if(dateElements.ampm.toUpperCase().equals("AM")){
				id = resources.getIdentifier("completed_on_date_am", "string", context.getPackageName());
			}else if(dateElements.ampm.toUpperCase().equals("PM")){
				id = resources.getIdentifier("completed_on_date_pm", "string", context.getPackageName());
			} 
		}
		String completedOnText = String.format(context.getString(id), dateElements.shortMonth, dateElements.day, dateElements.year, hours).replace("$[b]$", "").replace("$[/b]$", "");
		
		// The elements object goes back to the pool only after its last field has been read, and
		// it must not be touched after this point.
		DateElementsVoPool.recycle(dateElements);
		return completedOnText;
	}

	private void showApprovalStatus(String approvalStatus) {
		select.setVisibility(View.GONE);
		scheduleApprovalBlock.setVisibility(View.VISIBLE);
		// The text style is reset on every call, so a card last shown as rejected does not carry
		// its white bold text over to another status.
		scheduleText.setTextAppearance(getContext(),R.style.DarkXSmall);
		switch (approvalStatus){
			case "APPROVED":
				scheduleText.setText(resources.getString(R.string.approved));
				scheduleApprovalBlock.setBackgroundColor(resources.getColor(R.color.approved));
				scheduleIcon.setImageDrawable(resources.getDrawable(R.drawable.check_mark));
				break;
			case "REJECTED":
				scheduleText.setText(resources.getString(R.string.rejected));
				scheduleText.setTextAppearance(getContext(),R.style.WhiteXSmallBold);
				scheduleApprovalBlock.setBackgroundColor(resources.getColor(R.color.black));
				scheduleIcon.setImageDrawable(resources.getDrawable(R.drawable.baseline_clear_white_24));
				break;
			case "UNREVIEWED":
				scheduleText.setText(resources.getString(R.string.unreviewed));
				scheduleApprovalBlock.setBackgroundColor(resources.getColor(R.color.possible_result_points));
				scheduleIcon.setImageDrawable(resources.getDrawable(R.drawable.vector_icon_timer));
				break;
			default:break;
		}
	}

	@Override
	protected void setAddress() {
		if(!ticketData.isRecycled()){
			if(ticketData.getLocation() != null){
				// The location's title and its formatted address are shown on two lines; recycled
				// ticket data is skipped entirely.
				groupExtra.setText(ticketData.getLocation().getTitle() + "\n" + ticketData.getLocation().getFormatedAddress());
				groupExtra.setVisibility(View.VISIBLE);
			}
		}
	}

	protected void setAsPastWork(){
		setDistance();
		String textual = getCompletedDate();
		group.setText(textual);
		groupExtra.setVisibility(View.GONE);
		time.setVisibility(View.GONE);

		boolean independant = EvrezoApp.getAppComponent().getSessionModel().getOrg().showApprovalStatus();
		// The badge needs both the organisation setting and a non-empty status; otherwise the
		// select control and the approval block are both hidden.
		if(independant && (ticketData.getApprovalStatus() != null && !ticketData.getApprovalStatus().isEmpty())){
			showApprovalStatus(ticketData.getApprovalStatus());
		}else {
			select.setVisibility(View.GONE);
			scheduleApprovalBlock.setVisibility(View.GONE);
		}

	}
	
	@Override
	public void setTicketData(ILeanTicket ticketData, int position) {
		super.setTicketData(ticketData, position);
		setAsPastWork();
		setAddress();
	}
	
}
