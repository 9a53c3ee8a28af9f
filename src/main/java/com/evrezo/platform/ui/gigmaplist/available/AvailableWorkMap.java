/*
 * Map fragment for available gigs that works out a search circle from the camera and narrows the
 * shared ticket data to what the user taps. getMapRadius caches a MapRadiusVo and rebuilds it when
 * the map is touched or dragged. Cluster and marker clicks look up their tickets in the map search
 * ticket model and store them as its subset, and a tap on empty map clears that subset. The model
 * is fetched in onActivityCreated, so the click handlers depend on that having run first.
 */
package com.evrezo.platform.ui.gigmaplist.available;

import android.os.Bundle;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.vos.ClusterItemVo;
import com.evrezo.platform.data.vos.MapRadiusVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.ui.gigmaplist.base.cards.GigCardAdapterBase;
import com.evrezo.platform.ui.gigmaplist.base.map.MapViewFragment;
import com.evrezo.platform.utils.MapUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public class AvailableWorkMap extends MapViewFragment {
    private IMapSearchTicketModel mapSearchTicketModel;
    private MapRadiusVo currentMapRadius;

    private double mapLat = 0.0;
    private double mapLng = 0.0;

    /**
     * Returns the cached circle, computing it only when none exists yet.
     */
    public MapRadiusVo getMapRadius() {
        return getMapRadius(false);
    }

    /**
     * When doForce is true, the circle is always rebuilt from current data and replaces the cache.
     */
    public MapRadiusVo getMapRadius(boolean doForce) {
        if (currentMapRadius != null && doForce == false) { return currentMapRadius; }
        double formerRadius;

        // Starts at 0,0, then takes the session location if there is one, then the camera centre
        // if the map exists and is not at exactly 0,0.
        mapLat = 0.0;
        mapLng = 0.0;
        ISessionModel sessionModel = EvrezoApp.getAppComponent().getSessionModel();

        if (sessionModel.getLocation() != null) {
            mapLng = sessionModel.getLocation().longitude;
            mapLat = sessionModel.getLocation().latitude;
        }

        if (map != null) {
            LatLng center = map.getCameraPosition().target;

            // A camera centre of exactly 0,0 counts as unpositioned, so the session location and
            // the 5000 m default are kept.
            if (center.latitude != 0.0 || center.longitude != 0.0) {
                VisibleRegion latLngBounds = map.getProjection().getVisibleRegion();
                LatLng southWest = latLngBounds.nearLeft;
                LatLng northEast = latLngBounds.farRight;
                mapLng = center.longitude;
                mapLat = center.latitude;
                // Half the distance between the near-left and far-right corners, floored at 5000
                // m. For example, a 14000 m span gives 7000 m, while a 6000 m span gives 3000 m,
                // which is raised to 5000 m.
                double radius = MapUtils.distFromInMeters(southWest.latitude, southWest.longitude, northEast.latitude, northEast.longitude) / 2.00;
                formerRadius = radius > (double)5000 ? radius : (double)5000;
            } else {
                formerRadius = 5000;
            }
        } else {
            formerRadius = 5000;
        }

        // This circle is what later getMapRadius() calls return until a forced rebuild.
        currentMapRadius = new MapRadiusVo(mapLat, mapLng, formerRadius);

        return currentMapRadius;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapSearchTicketModel = EvrezoApp.getAppComponent().getMapSearchTicketModel();
        setMapType(Maptype.INTERACTIVE);
        setupMap();
    }

    @Override
    public boolean onClusterClick(com.google.maps.android.clustering.Cluster<ClusterItemVo> cluster) {
        super.onClusterClick(cluster);
        List<TicketListVo> items = new ArrayList<>();

        // Tickets the model does not know are skipped, so the subset can be smaller than the
        // cluster.
        for (ClusterItemVo item : cluster.getItems()) {
            TicketListVo ticketListVo = mapSearchTicketModel.getTicketById(item.getTicketId());
            if(ticketListVo!=null) {
                items.add(ticketListVo);
            }
        }

        mapSearchTicketModel.setTicketSubset(items);
        // Moves the camera to the inherited selectedMarker at zoomTo after the base class has
        // handled the click.
        updateMapCameraToLocation(selectedMarker, zoomTo);
        return true;
    }

    @Override
    public boolean onClusterItemClick(ClusterItemVo item) {
        super.onClusterItemClick(item);
        List<TicketListVo> items = new ArrayList<>();
        TicketListVo ticketListVo = mapSearchTicketModel.getTicketById(item.getTicketId());

        if(ticketListVo!=null) { items.add(ticketListVo); }

        mapSearchTicketModel.setTicketSubset(items);

        // At zoom 15 or closer, with a known ticket, posts a click event to open that gig;
        // otherwise, for example at zoom 14, it only moves the camera.
        if(zoomTo >= 15.0F && items.size() > 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new GigCardAdapterBase.ClickEvent(items.get(0), GigCardAdapterBase.Type.AVAILABLE_WORK));
        } else {
            updateMapCameraToLocation(selectedMarker, zoomTo);
        }

        return true;
    }

    @Override
    public void onDown() {
        // force an update of map radius upon initial interaction
        getMapRadius(true);
        super.onDown();
    }

    @Override
    public void onDrag() {
        // update map radius upon dragging of map
        getMapRadius(true);
        super.onDrag();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        if (googleMap != null) {
            // A tap on empty map deselects the marker, centres on the tapped point and resets the
            // subset only if it holds anything.
            googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) latLong -> {
                selectedMarker = null;
                updateMapCameraToLocation(latLong, zoomTo);

                if (mapSearchTicketModel.getTicketSubset().size() > 0) {
                    mapSearchTicketModel.resetTicketSubset();
                }
            });
        }

    }
}
