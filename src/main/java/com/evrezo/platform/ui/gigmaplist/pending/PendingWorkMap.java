/*
 * Shows pending tickets on an interactive map and turns taps into a ticket subset in the shared
 * pending tickets model. A cluster or marker tap looks up its tickets by id, stores them as the
 * subset, and zooms two levels closer to selectedMarker. A tap on empty map clears the selection,
 * moves the camera to the tapped point, and resets a non-empty subset.
 */
package com.evrezo.platform.ui.gigmaplist.pending;

import android.os.Bundle;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.IPendingTicketsModel;
import com.evrezo.platform.data.vos.ClusterItemVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.ui.gigmaplist.base.map.MapViewFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.Cluster;

import java.util.ArrayList;
import java.util.List;

public class PendingWorkMap extends MapViewFragment {
			
	protected LatLngBounds.Builder markerBuilder;
	protected IPendingTicketsModel pendingTicketsModel;
	
	public PendingWorkMap() {
		this.markerBuilder = new LatLngBounds.Builder();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The model is fetched here, before setupMap, and the click handlers below read it.
		pendingTicketsModel = EvrezoApp.getAppComponent().getPendingTicketsModel();
		setMapType(MapViewFragment.Maptype.INTERACTIVE);
		setupMap();
	}

	@Override
	public boolean onClusterClick(Cluster<ClusterItemVo> cluster) {
		super.onClusterClick(cluster);
		TicketListVo ticketBean;
		List<TicketListVo> tickets = new ArrayList<TicketListVo>();
		for (ClusterItemVo vo:cluster.getItems()){
     	   // Ids the model doesn't know are skipped, so the subset can be smaller than the
     	   // cluster.
     	   ticketBean = pendingTicketsModel.getTicketById(vo.getTicketId());
     	   if(ticketBean != null) tickets.add(ticketBean);
        }
		pendingTicketsModel.setTicketSubset(tickets);
		// The zoom goes two levels past the current one; for example, 12 becomes 14.
		float zoom = map.getCameraPosition().zoom;
		zoom = zoom + 2;
		updateMapCameraToLocation(selectedMarker, zoom);
		// Returning true marks the click as handled.
		return true;
	}

	@Override
	public boolean onClusterItemClick(ClusterItemVo vo) {
		super.onClusterItemClick(vo);
		TicketListVo ticketBean;
		List<TicketListVo> tickets = new ArrayList<TicketListVo>();
		ticketBean = pendingTicketsModel.getTicketById(vo.getTicketId());
		if(ticketBean != null) tickets.add(ticketBean);
		pendingTicketsModel.setTicketSubset(tickets);
		float zoom = map.getCameraPosition().zoom;
		zoom = zoom + 2;
		updateMapCameraToLocation(selectedMarker, zoom);
		return true;
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		super.onMapReady(googleMap);
		if (googleMap != null) googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) latLng -> {
			selectedMarker = null;
			updateMapCameraToLocation(latLng, zoomTo);
			// The subset is reset only when it holds tickets, so a tap with nothing selected
			// doesn't trigger a reset.
			if(pendingTicketsModel.getTicketSubset().size()>0) pendingTicketsModel.resetTicketSubset();
		});
	}
}
