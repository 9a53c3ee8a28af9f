/*
 * Hosts the pending-work screen as a map above a sliding list. Model events arrive on the main
 * thread and set the loading state. They also push full or subset ticket arrays through
 * markCollectionDirtyAndUpdateUis. updateTicketsList then filters those arrays and hands the
 * result to the map, the list and the counter. resumeUi runs on start and whenever visibility
 * changes; it shows stored tickets or starts a load, but only while this section is current and
 * visible.
 */
package com.evrezo.platform.ui.gigmaplist.pending;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.data.interfaces.IPendingTicketsModel;
import com.evrezo.platform.data.models.FiltersModel;
import com.evrezo.platform.data.models.PendingTicketsModel;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.gigmaplist.base.BaseMapListHybrid;
import com.evrezo.platform.ui.gigmaplist.components.BottomNavigation;
import com.evrezo.platform.utils.AppLogger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PendingGigsHybrid extends BaseMapListHybrid {

	/**
	 * Fetched from the app component in updateUis; refreshPendingWork and resumeUi both rely on it
	 * being set there.
	 */
	protected IPendingTicketsModel pendingTicketsModel;
	private PendingWorkList pendingWorkList;
	private PendingWorkMap pendingWorkMap;
	private PendingListHeader listHeader;
	private BottomNavigation bottomNavigation;

	private void updateUis(){

		openPanelTitle = getResources().getString(R.string.zero_tickets_text);
		closedPanelTitle = getResources().getString(R.string.pending_work);
		setCounterLabel(openPanelTitle);
		setTitleLabel(closedPanelTitle);
		searchMapButton.setText(getResources().getText(R.string.refresh));
		searchMapButton.setOnClickListener(v -> {
			refreshPendingWork();
		});

		pendingTicketsModel = EvrezoApp.getAppComponent().getPendingTicketsModel();
		toolbar.setTitle(getResources().getString(R.string.pending_work));
	}
	
	/**
	 * Starts a load only when none is already running, so repeated refresh taps don't queue
	 * duplicate loads.
	 */
	public void refreshPendingWork(){
		if(!pendingTicketsModel.isLoading()){
			pendingTicketsModel.load();
			setCounterLabel(getResources().getString(R.string.loading_dots));
			pendingWorkList.showLoading();
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	protected void addFragments(Bundle savedInstanceState) {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		FragmentManager fragmentManager = getChildFragmentManager();
		// On restore, the child fragments are looked up under the same keys that
		// onSaveInstanceState writes; otherwise fresh ones are created.
		if(savedInstanceState!= null){
			pendingWorkList = (PendingWorkList) fragmentManager.getFragment(savedInstanceState, "pendingWorkList");
			bottomNavigation = (BottomNavigation) fragmentManager.getFragment(savedInstanceState, "pendingBottomNavigation");
			pendingWorkMap = (PendingWorkMap) fragmentManager.getFragment(savedInstanceState, "pendingWorkMap");
			listHeader = (PendingListHeader) fragmentManager.getFragment(savedInstanceState, "pendingListHeader");
		}else{
			pendingWorkList = new PendingWorkList();
			pendingWorkMap = new PendingWorkMap();
			listHeader = new PendingListHeader();
			bottomNavigation = new BottomNavigation();
		}
		

		// A fragment is added only if the manager doesn't already hold it, so a restored fragment
		// is never added twice.
		if(!pendingWorkMap.isAdded()) ft.add(R.id.map_container, pendingWorkMap, "pendingWorkMap");
		if(!pendingWorkList.isAdded()) ft.add(R.id.list_container, pendingWorkList, "pendingWorkList");
		if(!listHeader.isAdded()) ft.add(R.id.list_header, listHeader, "pendingListHeader");
		if(!bottomNavigation.isAdded()) ft.add(R.id.bottom_navigation, bottomNavigation, "pendingBottomNavigation");

		// The base class works through these two references, so they must point at the instances
		// just added.
		listViewFragment = pendingWorkList;
		mapViewFragment = pendingWorkMap;
		ft.commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		thisView = super.onCreateView(inflater, container, savedInstanceState);
		// A failure while wiring the UI is logged rather than thrown, and the view is still
		// returned.
		try{
			updateUis();
		}catch (Exception e){
			AppLogger.error("PendingGigsHybrid onCreateView " + e.toString());
		}
		return thisView;
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PendingTicketsModel.PendingTicketEvent event) {
		switch (event.type) {
		case STARTED:
			loadingData = true;
			if (mapViewFragment != null) mapViewFragment.resetTicketBeans();
			setRefreshing();
			break;
		// SUCCEEDED and FAILED share this branch: both end loading and stop the refresh indicator,
		// but only a success opens the panel.
		case SUCCEEDED:
		case FAILED:
			loadingData = false;
			if (event.type.equals(PendingTicketsModel.Event.SUCCEEDED)) onShowPanel();
			stopRefreshing();
			break;
		case UPDATED:
			isSubset = false;
			stopRefreshing();
			markCollectionDirtyAndUpdateUis(event.ticketBeans);
			break;
		case SUBSET_UPDATED:
			// A subset update leaves the refresh indicator untouched.
			isSubset = true;
			markCollectionDirtyAndUpdateUis(event.ticketBeans);
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// resumeUi does nothing while the fragment is hidden, so this call only has an effect when
		// it is shown again.
		resumeUi();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(outState != null){
			try{
				getChildFragmentManager().putFragment(outState, "pendingWorkList", pendingWorkList);
				getChildFragmentManager().putFragment(outState, "pendingWorkMap", pendingWorkMap);
				getChildFragmentManager().putFragment(outState, "pendingListHeader", listHeader);
				getChildFragmentManager().putFragment(outState, "pendingBottomNavigation", bottomNavigation);
			}catch(Exception e){
				AppLogger.error("PendingGigsHybrid onSaveInstanceState " + e.toString());
			}
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void setupOnStart() {
		super.setupOnStart();
		filterOverlay.hide();
		resumeUi();
	}

	private void resumeUi(){
		if(!isHidden() && MainActivity.CURRENT_SECTION.equals(AppScreens.Section.PENDING_GIGS)){
			EvrezoApp.trackScreen("Pending Tickets");
			// The list fragment's root view is set first, then replaced by its inner list view
			// whenever the pending list exists.
			slidingUpPanelLayout.setScrollableView(listViewFragment.getView());
			if(pendingWorkList != null){
				slidingUpPanelLayout.setScrollableView(pendingWorkList.getListView());
			}
			TicketListVo[] storedTickets = pendingTicketsModel.getPendingTickets();
			if(storedTickets!=null && storedTickets.length != 0){ //If model already has tickets, we update the UI
				// Stored tickets seed currentTickets only while it is still null, so an array that
				// was already set is kept.
				if (currentTickets == null){
					currentTickets = storedTickets;
				}
				updateTicketsList();
			} else{ //If model is empty, we refresh pending work
				refreshPendingWork();
			}
			listHeader.updateSpinnerType(sessionModel.getOrg().isCrowdsource(),currentTickets !=null && currentTickets.length > 0);
		}
	}

	@Override
	protected void updateTicketsList() {
		// Runs only for the current section, once the view exists, and while the collection is
		// marked dirty.
		if(MainActivity.CURRENT_SECTION.equals(AppScreens.Section.PENDING_GIGS) && thisView != null && dirty){
			super.updateTicketsList();
			listHeader.updateSpinnerType(sessionModel.getOrg().isCrowdsource(),currentTickets.length > 0);
			List<ILeanTicket> filteredTicketVos = filtersModel.applyFilters(currentTickets);
			ILeanTicket[] ticketsArray = new ILeanTicket[filteredTicketVos.size()];
			ticketsArray = filteredTicketVos.toArray(ticketsArray);
			// A subset that filters down to nothing is reset in the model.
			if(ticketsArray.length == 0 && isSubset)pendingTicketsModel.resetTicketSubset();
			// The map receives only full lists, so showing a subset in the list leaves the map
			// markers as they were.
			if(pendingWorkMap!=null && !isSubset){
				pendingWorkMap.setTicketsList(ticketsArray);
			}
			if(pendingWorkList!=null){
				pendingWorkList.ticketsLoaded(ticketsArray);
			}
			// The counter shows the filtered count: 10 tickets with 3 passing the filters shows 3.
			updateCounter(ticketsArray.length);
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FiltersModel.FilterEvent event) {
		switch(event.type){
			case FILTER_UPDATED:
				// Sends the model's full pending list back through markCollectionDirtyAndUpdateUis
				// so that the new filters are applied.
				markCollectionDirtyAndUpdateUis(pendingTicketsModel.getPendingTickets());
			break;
			default:
		}
	}
	
}
