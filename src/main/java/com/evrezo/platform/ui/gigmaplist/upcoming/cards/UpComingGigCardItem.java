/*
 * Fills a compact card for one upcoming ticket. setTicketData lets the base fill the shared
 * fields, then adds address, distance, due time, schedule state, time estimate and an optional
 * location group header. setScheduled first hides the checkbox, side block and schedule block,
 * then reveals them case by case: a scheduled date, a reschedulable ticket, a due date on a ticket
 * that can't be rescheduled, and a route-enabled organization. initView must run before
 * setTicketData because sessionModel is only assigned there.
 */
package com.evrezo.platform.ui.gigmaplist.upcoming.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.vos.DateElementsVo;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.pools.DateElementsVoPool;
import com.evrezo.platform.ui.gigmaplist.base.cards.MiniGigCardItemBase;

import java.util.Date;

public class UpComingGigCardItem extends MiniGigCardItemBase {

	/**
	 * Stays null until initView runs; setScheduled and setTicketData dereference it.
	 */
	ISessionModel sessionModel;

	public UpComingGigCardItem(Context context) {
		super( context );
	}

	public UpComingGigCardItem(Context context, AttributeSet attrs) {
		super( context, attrs );
	}

	public UpComingGigCardItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super( context, attrs, defStyleAttr );
	}


	/**
	 * Formats the short_date string resource, looked up by name, with the short month and day. It
	 * then hands the DateElementsVo back to its pool, so the caller must not use that object
	 * afterwards.
	 */
	private String getShortDate(DateElementsVo dateElementsVo) {
		Context c = getContext();
		String dateStyle = String.format(c.getString(resources.getIdentifier( "short_date", "string", c.getPackageName())), dateElementsVo.shortMonth, dateElementsVo.day);

		DateElementsVoPool.recycle(dateElementsVo);
		return dateStyle;
	}

	private void setScheduled() {
		// Visibility is reset on every bind because cards are reused for different tickets.
		select.setVisibility( GONE );
		titleSideBlock.setVisibility( GONE );
		scheduleApprovalBlock.setVisibility( GONE );

		scheduleText.setTextAppearance( getContext(), R.style.DarkXSmall );
		scheduleIcon.setImageDrawable( resources.getDrawable( R.drawable.check_mark ) );
		// A null or empty string counts as no date.
		boolean hasSchedule = ticketData.getDateScheduled() != null && !ticketData.getDateScheduled().isEmpty();
		boolean hasDueDate = ticketData.getDueDate() != null && !ticketData.getDueDate().isEmpty();

		if (hasSchedule) {
			Date date = dateTools.getDate( ticketData.getDateScheduled() );
			DateElementsVo dateElementsVo = EvrezoApp.getAppComponent().getTicketViewUtils().getDateElements( getContext(), date );

			scheduleText.setText( getShortDate( dateElementsVo ) );
			scheduleApprovalBlock.setVisibility( VISIBLE );
			scheduleText.setVisibility( VISIBLE );
		}

		if (ticketData.getCanReschedule()) {
			select.setVisibility( VISIBLE );
			titleSideBlock.setVisibility( VISIBLE );
		}

		// This runs after the scheduled branch, so when both dates exist and the ticket can't be
		// rescheduled, the due date overwrites the scheduled date text.
		if (!ticketData.getCanReschedule() && hasDueDate) {
			// Only the due date is normalized before parsing; the scheduled date is parsed as it
			// is.
			String normalizedDate = dateTools.normalizeDate( ticketData.getDueDate() );
			Date date = dateTools.getDate( normalizedDate );
			DateElementsVo dateElementsVo = EvrezoApp.getAppComponent().getTicketViewUtils().getDateElements( getContext(), date );
			scheduleText.setText( getShortDate( dateElementsVo ) );

			titleSideBlock.setVisibility( VISIBLE );
			scheduleApprovalBlock.setVisibility( VISIBLE );
		}

		// A route-enabled organization shows the checkbox even when the ticket can't be
		// rescheduled.
		if (sessionModel.getOrg().routeEnabled()) {
			select.setVisibility( VISIBLE );
		}
	}

	private void setTimeEstimate() {
		// The estimate is taken as seconds and split into whole hours and leftover minutes: 5400
		// gives 90 minutes, then 1 hour and 30 minutes.
		long minutes = ticketData.getTimeEstimate() / 60;
		long hours = minutes / 60;
		minutes %= 60;

		String timeEstimateString = EvrezoApp.getAppComponent().getTicketViewUtils().getFormattedDuration( context, hours, minutes );

		if (!timeEstimateString.isEmpty()) {
			// Strips the bold markers from the formatted duration so the text shows without them.
			timeEstimateString = timeEstimateString.replace( "$[b]$", "" ).replace( "$[/b]$", "" );
		}

		timeEstimate.setText( timeEstimateString );
		timeEstimate.setVisibility( VISIBLE );
	}

	@Override
	public void initView(Context context) {
		super.initView( context );
		sessionModel = EvrezoApp.getAppComponent().getSessionModel();
	}

	@Override
	public void setTicketData(final ILeanTicket ticketData, int viewId) {
		super.setTicketData( ticketData, viewId );
		setAddress();
		setDistance();
		showDueTimeForUpComing();
		setScheduled();
		// Crowdsource organizations get no time estimate.
		if (!sessionModel.getOrg().isCrowdsource()) {
			setTimeEstimate();
		}


		// The header shows only when one exists and hasHeader is true. Otherwise it is hidden, so
		// a reused card doesn't keep an earlier ticket's header.
		if (ticketData.getFilteredGroupHeader() != null && ticketData.getFilteredGroupHeader().hasHeader()) {
			locationHeaderText.setText( ticketData.getFilteredGroupHeader().getHeader() );
			locationHeader.setVisibility( VISIBLE );
		} else {
			locationHeader.setVisibility( GONE );
		}
	}

}
