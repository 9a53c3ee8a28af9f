/*
 * Loads past tickets from the server page by page and keeps the accumulated list in memory. load
 * starts a Retrofit call for the current offset only when no call is running and more records
 * remain. LoadCallback appends the page through processTickets, which updates the totals and
 * advances the offset. Each stage posts a TicketEvent with a fresh array snapshot on the default
 * EventBus: STARTED before the request, SUCCEEDED then UPDATED on success, and FAILED on error.
 * clearModel empties the state and cancels the pending call, and resetAndLoad chains the two.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.data.interfaces.IPastTicketsModel;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.utils.AppLogger;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit.Call;

public class PastTicketsModel implements IPastTicketsModel {

	/*===========================================================================*/
    // Instance Variables
    /*===========================================================================*/
	protected boolean loading = false;

	protected Context context;
	/**
	 * Pages are appended in arrival order, and the list's size is compared with totalTickets to
	 * decide whether more pages remain.
	 */
	protected List<TicketListVo> paginatedTicketBean = new LinkedList<>();
	
	/**
	 * The page index sent with the next request; processTickets increments it.
	 */
	protected int offset = 0;
	protected int totalPages = 0;
	/**
	 * The record count from the last response's metadata; while it is 0, load's guard lets a
	 * request through.
	 */
	protected int totalTickets = 0;
	
	protected Call<EvrezoResponseJson<TicketVo>> pastTicketsCall;

	
	/*===========================================================================*/
    // Constructors
    /*===========================================================================*/
	public PastTicketsModel(@ApplicationContext Context context) {
		this.context = context;
	}

	
	/*===========================================================================*/
    // Inherited API
    /*===========================================================================*/
	@Override
	public void clearModel() {
		// totalTickets is left as is; because the list is now empty, load's guard still passes
		// whenever totalTickets is above zero.
		paginatedTicketBean.clear();
		offset = 0;
		totalPages = 0;
		// Cleared before the cancel, so a fresh load can start right away.
		loading = false;
		
		if(pastTicketsCall != null){
			try {
				pastTicketsCall.cancel();
			} catch (Exception e) {
				AppLogger.error( "PastTicketsModel clearModel " + e.getMessage());
			}
		}
	}
	
	@Override
	public TicketListVo[] getAllTickets() {
		return paginatedTicketBean.toArray(new TicketListVo[paginatedTicketBean.size()]);
	}
	
	@Override
	public boolean isLoading() {
		return loading;
	}
	
	@Override
	public void load() {

		// Example: with totalTickets 45 and 40 held, another page is requested; with 45 held,
		// nothing is sent.
		if(!loading && (totalTickets == 0 || (totalTickets != 0 && totalTickets > paginatedTicketBean.size())) ) {
			loading = true;

			// STARTED carries the tickets held before this page arrives.
			EventBus.getDefault().post(new TicketEvent(Event.STARTED, getAllTickets()));

			pastTicketsCall = RetrofitUtil.getPastTicketListCall(offset);
			pastTicketsCall.enqueue(new LoadCallback());
		}
	}
	
	@Override
	public void resetAndLoad() {
		clearModel();
		load();
	}

	
	/*===========================================================================*/
    // Callbacks
    /*===========================================================================*/
	private class LoadCallback extends EvrezoCallback<TicketVo> {
		@Override
		public void onError(ApiError error) {
			loading = false;
			showError(error.getMessage());
		}

		@Override
		public void onSuccess(EvrezoResponseJson<TicketVo> gigResponse) {
			loading = false;
			if (gigResponse != null && gigResponse.getMetaData() != null) {
				// SUCCEEDED is posted before processTickets, so it carries the list without the
				// new page; UPDATED follows with the page included.
				EventBus.getDefault().post(new TicketEvent(Event.SUCCEEDED, getAllTickets()));
				processTickets(gigResponse);
			} else {
				// A missing body or metadata counts as a failure and uses the default message.
				showError(null);
			}
		}

		/**
		 * A null message falls back to the poor connectivity string resource; the event also
		 * carries the current list.
		 */
		private void showError(String msg) {
			final String errorText = msg == null
					? context.getString(R.string.error_unable_download_tickets_poor_connectivity)
					: msg;

			TicketEvent event = new TicketEvent(Event.FAILED, getAllTickets());
			event.errorMsg = errorText;
			EventBus.getDefault().post(event);
		}
	}

    /*===========================================================================*/
    // Private Method
    /*===========================================================================*/
	private void processTickets(EvrezoResponseJson<TicketVo> gigResponse) {
		// Each response overwrites both totals.
		totalPages = gigResponse.getMetaData().getPageCount();
		totalTickets = gigResponse.getMetaData().getRecordCount();

		for (TicketVo ticketBean : gigResponse.getDataArray()) {
			paginatedTicketBean.add(ticketBean.getListVo());
		}

		// offset moves only when the server reports more than one page; with a page count of 3,
		// each successful page advances it by one.
		if (totalPages > 1) {
			offset++;
		}

		EventBus.getDefault().post(new TicketEvent(Event.UPDATED, getAllTickets()));
	}	

	
	/*===========================================================================*/
    // Bus Events
    /*===========================================================================*/	
	public static enum Event {
		STARTED, SUCCEEDED, FAILED, UPDATED
	}

	/**
	 * Only this model creates these, since the constructor is private; silently is never set in
	 * this class and stays false.
	 */
	public static class TicketEvent {
		public Event type = null;
		public boolean silently = false;
		public String errorMsg = null;
		public TicketListVo[] ticketBeans = null;

		private TicketEvent(Event type, TicketListVo[] ticketBeans) {
			this.type = type;
			this.ticketBeans = ticketBeans;
		}
		
		@Override
		public String toString() {
			return "TicketEvent" +
                    "\ntype: " + type +
                    "\nerrorMsg: " + errorMsg +
                    "\nticketBeans: " + ticketBeans.length +
                    "\nsilently: " + silently;
		}
	}	


}
