/*
 * Interactive map of upcoming gigs whose taps drive the upcoming-tickets model held by the app
 * component. A tap on a cluster or a single marker turns the tapped ticket ids into a subset that
 * the model exposes. It then moves the camera to the inherited selectedMarker at zoomTo. A tap on
 * empty map clears the marker and resets the subset. The base handlers run first, so the camera
 * move uses whatever selection state they leave.
 */
package com.evrezo.platform.ui.gigmaplist.upcoming;

import android.os.Bundle;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.vos.ClusterItemVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.ui.gigmaplist.base.map.MapViewFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.Cluster;

import java.util.ArrayList;
import java.util.List;

public class UpComingGigMap extends MapViewFragment {

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setMapType(Maptype.INTERACTIVE);
  }

  @Override
  public boolean onClusterClick(Cluster<ClusterItemVo> cluster) {
    super.onClusterClick(cluster);
    cluster.getPosition();

    IUpComingTicketsModel model =
        EvrezoApp.getAppComponent()
            .getUpComingTicketsModel();

    List<TicketListVo> subset = new ArrayList<>();
    // Ids the model cannot resolve are skipped, so a cluster of three items with one unknown id
    // gives a two-ticket subset, and a cluster where no id resolves sets an empty one.
    for (ClusterItemVo cluterItem : cluster.getItems()) {
      TicketListVo temp = model.getTicketById(cluterItem.getTicketId());
      if (temp != null) {
        subset.add(temp);
      }
    }

    model.setTicketSubset(subset);
    updateMapCameraToLocation(selectedMarker, zoomTo);
    return true;
  }

  @Override
  public boolean onClusterItemClick(final ClusterItemVo clusterItem) {
    super.onClusterItemClick(clusterItem);
    IUpComingTicketsModel model =
        EvrezoApp.getAppComponent()
            .getUpComingTicketsModel();
    List<TicketListVo> subSet = new ArrayList<>();
    TicketListVo ticket = model.getTicketById(clusterItem.getTicketId());

    if (ticket != null) {
      subSet.add(ticket);
    }
    EvrezoApp.getAppComponent().getUpComingTicketsModel().setTicketSubset(subSet);
    updateMapCameraToLocation(selectedMarker, zoomTo);
    return true;
  }

  @Override
  public void onMapReady(final GoogleMap googleMap) {
    super.onMapReady(googleMap);
    if (googleMap != null) {
      googleMap.setOnMapClickListener(latLng -> {
        // Keeps the current zoom so the map only pans to the tapped point.
        float zoom = googleMap.getCameraPosition().zoom;
        selectedMarker = null;
        updateMapCameraToLocation(latLng, zoom);
        // reset ticket subset
        EvrezoApp.getAppComponent()
            .getUpComingTicketsModel()
            .resetTicketSubset();
      });
    }
  }
}
