/*
 * Shows ticket locations as clustered Google Maps markers and moves the camera to fit them.
 * onActivityCreated gets the session and permission services, registers on the event bus and asks
 * for the map; onMapReady stores it, and onMapLoaded builds the ClusterManager and renderer and
 * then calls updateMap. setTicketsList and setAggregationsList keep one list at a time and call
 * updateMap, which clears the map and adds markers in chunks of 200 on a background executor. Each
 * chunk posts back to the main thread to recluster, reposition the camera and schedule the next
 * chunk. The positions map is shared between worker and main threads, and access to it is
 * synchronized on the map object.
 */
package com.evrezo.platform.ui.gigmaplist.base.map;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.data.models.MapSearchTicketModel;
import com.evrezo.platform.data.vos.AggregationTicketsVo;
import com.evrezo.platform.data.vos.ClusterItemVo;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.LocationBeanVo;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.events.UserLocationEvent;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.ViewUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Collection;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint suppression covers the setMyLocationEnabled calls; setUserMapLocation turns the layer
 * on only after permissionsManager.hasLocationPermission() returns true.
 */
@SuppressLint("MissingPermission")
public class MapViewFragment extends SupportMapFragment implements MapBaseLayout.IDragCallback,
        com.google.android.gms.maps.OnMapReadyCallback,
        GoogleMap.OnMapLoadedCallback,
        IViewMapFragment,
        com.google.maps.android.clustering.ClusterManager.OnClusterClickListener<ClusterItemVo>,
        com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<ClusterItemVo> {

    /**
     * Static, so it is shared by every instance: the last non-zero height measured for the layout,
     * used when the view reports 0.
     */
    public static int LAYOUT_HEIGHT = 0;
    protected GoogleMap map;
    protected com.google.maps.android.clustering.ClusterManager clusterManager;
    protected GigMapAdapter adapter;
    /**
     * At most one of the two lists is non-null after a setter runs, because each setter resets the
     * other. Chunk tasks compare against these fields by reference to detect a replaced list.
     */
    protected AggregationTicketsVo[] aggregationTicketBeans;
    protected ILeanTicket[] ticketBeans;
    protected MapState mapState = MapState.ON;
    protected Maptype mapType = Maptype.STATIC;
    protected View layout;
    private MapSearchTicketModel.SearchType searchType;
    /**
     * Used as a set of drawn coordinates; every value is true. Tickets at identical coordinates
     * collapse into one key, so size() counts distinct points rather than tickets.
     */
    protected HashMap<LatLng, Boolean> positions;
    /**
     * Set by the click handlers together with zoomTo; while non-null, updateMapPosition centres on
     * it instead of fitting all points.
     */
    protected LatLng selectedMarker;
    protected float zoomTo;
    /**
     * Stops drawMapKeys from running twice for the same list; the setters reset it.
     */
    protected boolean mapUpdated;
    /**
     * Lets map.clear() run once per new list.
     */
    protected boolean mapCleared;
    /**
     * Makes the body of onMapLoaded run only once.
     */
    protected boolean isMapLoading = true;
    /**
     * Chunk results are posted through this main-looper handler because camera and cluster calls
     * on GoogleMap must run on the main thread.
     */
    protected final Handler requestHandler = new Handler(Looper.getMainLooper());

    private ISessionModel sessionModel;
    private IPermissionsManager permissionsManager;
    /**
     * Kept so onMapReady can reapply the bottom padding that was requested before the map existed.
     */
    private float currentOffset;

    /**
     * Returns the ticket's own coordinates unless isAnywhere is true, in which case it returns the
     * user's coordinates instead.
     */
    private LatLng finalizeLocation(LocationBeanVo locationBeanVo, LocationVo userLocation, boolean isAnywhere) {
        LatLng latLng = new LatLng(locationBeanVo.getLatitude(), locationBeanVo.getLongitude());

        if (isAnywhere) {
            latLng = new LatLng(userLocation.latitude, userLocation.longitude);
        }
        return latLng;
    }

    /**
     * Example: the first measurement gives 1200, which is stored. A later call while the view
     * reports 0 returns 1200. If no measurement has ever been positive, it returns 0.
     */
    private int getLayoutHeight() {
        int height = layout.getHeight();

        if (height > 0) {
            LAYOUT_HEIGHT = height;
        }
        if (height == 0 && LAYOUT_HEIGHT > 0) {
            height = LAYOUT_HEIGHT;
        }
        return height;
    }

    private boolean isAnywhere(LocationBeanVo locationBeanVo, LocationVo userLocation) {
        // Requires a known user location with non-zero latitude, so finalizeLocation never reads a
        // null userLocation when isAnywhere is true.
        return locationBeanVo.isAnywhere() && !locationBeanVo.locationLevel().equals(LocationBeanVo.LocationLevel.CITY)
                && userLocation != null && userLocation.latitude != 0;
    }

    /**
     * Clear the map of all drawn markers.
     */
    public void clearMap() {
        // Failures are logged and swallowed, so updateMap still goes on to draw.
        try {
            if (!mapCleared && map != null) {
                map.clear();
                mapCleared = true;
            }

            // Cluster items, the selection and positions are cleared only once the cluster manager
            // exists. Resetting selectedMarker sends the camera back to the overview.
            if (clusterManager != null) {
                clusterManager.clearItems();
                selectedMarker = null;
                synchronized (positions) {
                    positions.clear();
                }
            }
        } catch (Exception e) {
            AppLogger.error("ERROR MapViewFragment clearMap " + e.toString());
        }
    }

    /**
     * Draw all available markers on map for tickets.
     */
    protected void drawMapKeys() {

        // List Tickets
        if (ticketBeans != null) {
            // Starts at chunk 0; each chunk schedules the next until the array is exhausted.
            drawMapKeysChunk(ticketBeans, 0, 200);
        }


        if (aggregationTicketBeans != null) {
            drawMapKeysChunk(aggregationTicketBeans, 0, 200);
        }

    }

    /**
     * Example: with 450 items and a chunk size of 200, chunk 2 covers indexes 400 to 599, clamped
     * to 450. Chunk 1 ends at 400, which is below 450, so it schedules chunk 2. Chunk 2 ends at
     * 450 and stops.
     */
    protected void drawMapKeysChunk(AggregationTicketsVo[] aggregationTicketBeans, int chunk, int chunkSize) {

        AppThreads.EXECUTORS.submit(() -> {
            LocationVo LocationVo = sessionModel.getLocation();
            boolean isCrowd = sessionModel.getOrg().isCrowdsource();
            LatLng latLng;
            int start = chunk * chunkSize;
            int end = start + chunkSize;

            if (end >= aggregationTicketBeans.length) {
                end = aggregationTicketBeans.length;
            }
            // The comparison is by reference. If the list was replaced or reset after scheduling,
            // this chunk adds nothing.
            if (this.aggregationTicketBeans == aggregationTicketBeans) {
                for (int i = start; i < end; i++) {
                    boolean isAnywhere = isAnywhere(aggregationTicketBeans[i].getLocation(), LocationVo);

                    latLng = finalizeLocation(aggregationTicketBeans[i].getLocation(), LocationVo, isAnywhere);
                    try {
                        // Locked because the main thread reads and clears positions while chunks
                        // are still being added.
                        synchronized (positions) {
                            positions.put(latLng, true);
                        }
                        clusterManager.addItem(new ClusterItemVo(latLng, isAnywhere, isCrowd));
                    } catch (Exception e) {
                        AppLogger.error("MapViewFragment drawMapKeys " + e.toString());
                    }
                }
            }

            int finalEnd = end;
            requestHandler.post(() -> {
                updateMapPosition();
                // Aggregation chunks always recluster, whatever the map type.
                clusterManager.cluster();
                if (finalEnd < aggregationTicketBeans.length) {
                    drawMapKeysChunk(aggregationTicketBeans, chunk + 1, chunkSize);
                }
            });
        });
    }

    /**
     * Works the same way as the aggregation overload. Its items carry the ticket id and price, and
     * it reclusters only in INTERACTIVE mode.
     */
    protected void drawMapKeysChunk(ILeanTicket[] ticketBeans, int chunk, int chunkSize) {

        AppThreads.EXECUTORS.submit(() -> {
            LocationVo LocationVo = sessionModel.getLocation();
            LatLng latLng;
            int start = chunk * chunkSize;
            int end = start + chunkSize;

            if (end >= ticketBeans.length) {
                end = ticketBeans.length;
            }

            // Chunks of a list that was reset or replaced add nothing, but they are still scheduled
            // through to the end.
            if (this.ticketBeans == ticketBeans) {
                for (int i = start; i < end; i++) {
                    boolean isAnywhere = isAnywhere(ticketBeans[i].getLocation(), LocationVo);
                    // True when the org check passes and the ticket has a non-empty scheduled date
                    // string; the flag is passed on to the cluster item.
                    boolean isCrossmarkTrainingClient = sessionModel.getOrg().isCrossmark()
                            && ticketBeans[i].getDateScheduled() != null
                            && !ticketBeans[i].getDateScheduled().isEmpty();

                    latLng = finalizeLocation(ticketBeans[i].getLocation(), LocationVo, isAnywhere);
                    try {
                        synchronized (positions) {
                            positions.put(latLng, true);
                        }
                        clusterManager.addItem(new ClusterItemVo(latLng, ticketBeans[i].getId(), ticketBeans[i].getPrice(), isAnywhere, isCrossmarkTrainingClient));
                    } catch (Exception e) {
                        AppLogger.error("MapViewFragment drawMapKeysChunk " + e.toString());
                    }
                }
            }

            int finalEnd = end;
            requestHandler.post(() -> {
                updateMapPosition();
                // In STATIC mode, items are added without calling cluster() here.
                if (mapType.equals(Maptype.INTERACTIVE)) {
                    clusterManager.cluster();
                }
                if (finalEnd < ticketBeans.length) {
                    drawMapKeysChunk(ticketBeans, chunk + 1, chunkSize);
                }
            });
        });
    }

    /**
     * Initial map position.
     */
    protected void initMapPositionZoom() {
        // Does nothing when the session has no location. 10.2 is the same zoom threshold that the
        // camera-idle listener watches.
        LocationVo LocationVo = sessionModel.getLocation();
        if (LocationVo != null) {
            map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(LocationVo.latitude, LocationVo.longitude), 10.2f));
        }
    }

    /**
     * Update map camera position.
     *
     * @param cameraUpdate position
     */
    protected void moveCamera(com.google.android.gms.maps.CameraUpdate cameraUpdate) {
        if (map == null) {
            return;
        }

        try {
            // STATIC maps jump straight to the position. INTERACTIVE maps stop any running
            // animation first and then animate over 1000 ms, with empty callbacks.
            if (mapType.equals(Maptype.STATIC)) {
                map.moveCamera(cameraUpdate);
            } else {
                map.stopAnimation();
                map.animateCamera(cameraUpdate, 1000, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        } catch (IllegalStateException e) {
            // Camera updates such as newLatLngBounds can throw IllegalStateException before the
            // map has been laid out; the exception is only logged.
            AppLogger.error("ERROR MapViewFragment updateMapCamera " + e.toString());
        }
    }

    /**
     * Update map tools position.
     */
    public void offsetMapViewUsingHybridView(float offset) {
        // The offset is a fraction of the available height. Example: height 1000 px, 40 dp = 120
        // px and offset 0.5 give a bottom padding of 440 px. An offset of 0 gives a fixed 40 dp
        // instead, and an offset of 1 skips repositioning.
        this.currentOffset = offset;
        int height = getLayoutHeight();
        if (map != null) {
            int offsetBottom = (int) ((height - ViewUtil.dpToPx(40)) * offset);
            map.setPadding(0, 0, 0, offsetBottom);
            if (offset == 0) {
                int offsetBottom2 = ViewUtil.dpToPx(40);
                map.setPadding(0, 0, 0, offsetBottom2);
            }

            if (offset != 1) {
                updateMapPosition();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Maps is initialised before any map call, and the services are fetched before setupMap
        // can trigger callbacks that use them.
        com.google.android.gms.maps.MapsInitializer.initialize(getActivity().getApplicationContext());
        sessionModel = EvrezoApp.getAppComponent().getSessionModel();
        permissionsManager = EvrezoApp.getAppComponent().getPermissiosnManager();
        // Must exist before any other method touches positions, since several of them lock on it
        // or read it.
        positions = new HashMap<>();
        try {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        } catch (Exception e) {
            Log.e("val_logs", "ERROR MapViewFragment onActivityCreated " + e.toString());
        }
        // The map is still null here, so this only records STATIC. onMapLoaded applies the
        // settings later.
        setMapType(Maptype.STATIC);
        setupMap();
    }

    @Override
    public boolean onClusterClick(com.google.maps.android.clustering.Cluster<ClusterItemVo> cluster) {
        // Only records the target: zoom 9.6 becomes round(10.6) = 11. Returning true consumes the
        // click; the camera moves on the next updateMapPosition call.
        selectedMarker = cluster.getPosition();
        zoomTo = Math.round(map.getCameraPosition().zoom + 1);
        return true;
    }

    @Override
    public boolean onClusterItemClick(ClusterItemVo marker) {
        selectedMarker = marker.getPosition();
        // A single item zooms two levels instead of one, for example 9.6 becomes round(11.6) = 12.
        zoomTo = Math.round(map.getCameraPosition().zoom + 2);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so getLayoutHeight can read the measured height.
        layout = super.onCreateView(inflater, container, savedInstanceState);

        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDown() {
        // A touch on the surrounding layout stops any running camera animation, so the user's
        // gesture is not overridden.
        resetCameraAnimation();
    }

    @Override
    public void onDrag() {
        // The same applies while dragging.
        resetCameraAnimation();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLocationEvent event) {
        // UPDATED only refreshes the location layer. INITIALIZED also stores the location and,
        // when no markers are drawn, moves to the user at zoom 7, the lowest value
        // updateMapCameraToLocation allows.
        if (event.type.equals(UserLocationEvent.Type.UPDATED)) {
            setUserMapLocation(true);
        }

        if (event.type.equals(UserLocationEvent.Type.INITIALIZED)) {
            sessionModel.setLocation(event.userLocation);
            setUserMapLocation(true);
            if (positions.size() == 0) {
                updateMapCameraToLocation(new LatLng(event.userLocation.latitude, event.userLocation.longitude), 7);
            }
        }
    }

    /**
     * Map loaded listener.
     */
    @Override
    public void onMapLoaded() {
        // Skipped once loading is done or while the fragment is detached, because the cluster
        // manager needs an activity context.
        if (isMapLoading && getActivity() != null) {
            isMapLoading = false;
            clusterManager = new com.google.maps.android.clustering.ClusterManager<>(
                    getActivity(), map);

            clusterManager.setOnClusterClickListener((com.google.maps.android.clustering.ClusterManager.OnClusterClickListener) this);
            clusterManager.setOnClusterItemClickListener((com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener) this);

            // The renderer receives the map type at creation; a later setMapType call does not
            // change it.
            clusterManager.setRenderer(new ClusterRenderer(getActivity(), map, mapType, clusterManager));
            // Marker clicks and camera-idle events go to the cluster manager. The INTERACTIVE
            // branch below replaces the idle listener with one that still forwards to it.
            map.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) clusterManager);
            map.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) clusterManager);

            if (mapType.equals(Maptype.STATIC)) {
                map.getUiSettings().setAllGesturesEnabled(false);
                map.getUiSettings().setZoomControlsEnabled(false);
                setUserMapLocation(false);
            } else {
                updateMapPosition();
                setUserMapLocation(true);
                map.getUiSettings().setAllGesturesEnabled(true);
                // Saves the renderer's previous zoom, stores the new one and lets the cluster
                // manager recluster. Example: moving from 9.8 to 10.5 crosses the threshold and
                // forces a re-render of all markers.
                map.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) () -> {
                    Float previousZoomLevel = ((ClusterRenderer) clusterManager.getRenderer()).getZoom();
                    ((ClusterRenderer) clusterManager.getRenderer()).setZoom(map.getCameraPosition().zoom);
                    clusterManager.onCameraIdle();
                    // re-render when the zoom crosses the 10.2 threshold in either direction
                    if ((previousZoomLevel < 10.2f && map.getCameraPosition().zoom >= 10.2f) || (previousZoomLevel >= 10.2f && map.getCameraPosition().zoom < 10.2f)) {
                        Collection<com.google.android.gms.maps.model.Marker> markers;
                        Collection<com.google.android.gms.maps.model.Marker> clusters;
                        markers = clusterManager.getClusterMarkerCollection().getMarkers();
                        clusters = clusterManager.getMarkerCollection().getMarkers();
                        ((ClusterRenderer) clusterManager.getRenderer()).forceRender(clusters, markers);
                    }
                });
            }
            map.setInfoWindowAdapter(adapter);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            // Lists set before the map loaded are drawn here, because earlier updateMap calls
            // returned while clusterManager was null.
            updateMap();
        }
    }

    /**
     * Map ready listener.
     *
     * @param googleMap GoogleMap
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // When the map is replaced, the old map's location layer and load callback are detached
        // first.
        if (this.map != null) {
            this.setUserMapLocation(false);
            this.map.setOnMapLoadedCallback((GoogleMap.OnMapLoadedCallback) null);
        }

        this.map = googleMap;
        this.map.setOnMapLoadedCallback(this);

        ((EvrezoBaseActivity) getActivity()).checkLocationPermission();

        // Reapplies the padding that was requested before the map was ready.
        offsetMapViewUsingHybridView(currentOffset);
    }

    /**
     * Clear aggregation Tickets ref
     */
    public void resetAggregationTicketBeans() {
        // Chunks still queued for the old array stop adding markers, because the reference no
        // longer matches.
        aggregationTicketBeans = null;
    }

    /**
     * Disable map camera animation.
     */
    protected void resetCameraAnimation() {
        if (map != null) {
            map.stopAnimation();
        }
    }

    /**
     * Clear tickets ref
     */
    public void resetTicketBeans() {
        ticketBeans = null;
    }

    /**
     * Set aggregation tickets list visible.
     *
     * @param aggregationTicketsBeans tickets aggregation to be visible
     */
    public void setAggregationsList(AggregationTicketsVo[] aggregationTicketsBeans) {
        resetTicketBeans();
        // The list is replaced only when nothing is stored or another array comes in; the same
        // array again is not redrawn. The ticket list is reset first so only one kind of list is
        // drawn.
        if (this.aggregationTicketBeans == null || aggregationTicketsBeans != this.aggregationTicketBeans) {
            // Both flags are reset so that updateMap clears the map and draws again.
            mapUpdated = false;
            mapCleared = false;
            this.aggregationTicketBeans = aggregationTicketsBeans;
            updateMap();
        }
    }

    /**
     * Set map type.
     *
     * @param mapType map type
     */
    public void setMapType(Maptype mapType) {
        // Before the map exists, the type is only stored. INTERACTIVE re-enables gestures but does
        // not turn on the location layer.
        this.mapType = mapType;
        if (this.mapType.equals(Maptype.STATIC) && this.map != null) {
            this.map.getUiSettings().setAllGesturesEnabled(false);
            this.map.getUiSettings().setZoomControlsEnabled(false);
            setUserMapLocation(false);
        } else if (this.map != null) {

            this.map.getUiSettings().setAllGesturesEnabled(true);
        }
    }

    /**
     * Set tickets list visible.
     *
     * @param ticketBeans tickets to be visible
     */
    public void setTicketsList(ILeanTicket[] ticketBeans) {

        resetAggregationTicketBeans();
        // Same rule as setAggregationsList: only the same array again is ignored.
        if (this.ticketBeans == null || ticketBeans != this.ticketBeans) {
            mapUpdated = false;
            mapCleared = false;
            this.ticketBeans = ticketBeans;
            updateMap();
        }
    }

    protected void setUserMapLocation(boolean locationEnabled) {
        if (map == null) {
            return;
        }

        // The layer is enabled only when the map is not STATIC, the caller asks for it and the
        // permission is granted.
        boolean isEnabled = !mapType.equals(Maptype.STATIC) && locationEnabled && permissionsManager.hasLocationPermission();

        if (isEnabled) {
            map.setMyLocationEnabled(true);

            // Clears any selection and recentres on the session location, keeping the current zoom
            // clamped to 7–16. Returning false lets the map's default button behaviour run as
            // well.
            map.setOnMyLocationButtonClickListener(() -> {
                selectedMarker = null;
                LocationVo LocationVo = EvrezoApp.getAppComponent().getSessionModel().getLocation();
                if (LocationVo != null && LocationVo.latitude != 0.0) {
                    updateMapCameraToLocation(new LatLng(LocationVo.latitude, LocationVo.longitude), map.getCameraPosition().zoom);
                }
                return false;
            });

            if (getView().findViewById(Integer.parseInt("1")) != null) {
                // move my location button to bottom left corner
                View locationButton = ((View) getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

                // The START and END rules exist only from API 17. The LEFT and RIGHT rules below
                // are applied on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                    layoutParams.setMarginStart((int) getResources().getDimension(R.dimen.dp_10));
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.setMargins((int) getResources().getDimension(R.dimen.dp_10), 0, 0, (int) getResources().getDimension(R.dimen.dp_10));
            }
        } else {
            // Both listeners are removed along with the layer.
            map.setOnMyLocationButtonClickListener((GoogleMap.OnMyLocationButtonClickListener) null);
            map.setOnMyLocationChangeListener((GoogleMap.OnMyLocationChangeListener) null);
            map.setMyLocationEnabled(false);
        }
    }

    /**
     * Setup the map if needed.
     */
    public void setupMap() {
        // The map is requested only once; onMapReady is the callback.
        if (map == null) {
            getMapAsync(this);
        }
    }

    /**
     * Turn off map settings.
     */
    @Override
    public void turnOffMapSettings() {
        // Returns early when already OFF. Otherwise the view is shrunk to 1×1 px rather than
        // removed, so the map keeps its state.
        if (mapState == MapState.OFF || getView() == null) {
            return;
        }

        mapState = MapState.OFF;
        setUserMapLocation(false);
        getView().getLayoutParams().height = 1;
        getView().getLayoutParams().width = 1;

        getView().invalidate();
        getView().requestLayout();
    }

    /**
     * Turn on map settings.
     */
    @Override
    public void turnOnMapSettings() {

        // A view that is already MATCH_PARENT is marked OFF so that the steps below run again. The
        // location layer and layout are then re-applied even if the state said ON.
        if (getView() != null && getView().getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT && getView().getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
            mapState = MapState.OFF;
        }

        if (mapState == MapState.ON || getView() == null) {
            return;
        }

        mapState = MapState.ON;
        setUserMapLocation(true);
        getView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        getView().invalidate();
        getView().requestLayout();
    }

    /**
     * Update map.
     */
    protected void updateMap() {
        // Clearing runs first, so an empty or null list still removes the old markers.
        clearMap();

        boolean listNull = (ticketBeans == null || ticketBeans.length == 0)
                && (aggregationTicketBeans == null || aggregationTicketBeans.length == 0);

        if (listNull) return;

        // When the map or the cluster manager is missing, mapUpdated stays false, so the updateMap
        // call in onMapLoaded can still draw.
        if (!listNull && map != null && !mapUpdated && clusterManager != null) {
            mapUpdated = true;
            drawMapKeys();
        }
    }

    protected void updateMapCameraToLocation(LatLng myLocation, float zoomFactor) {
        // The zoom is clamped to 7–16: a request of 18 becomes 16 and a request of 3 becomes 7.
        if (zoomFactor < 7) {
            zoomFactor = 7;
        }

        try {
            if (zoomFactor > 16) {
                zoomFactor = 16;
            }

            CameraPosition.Builder cameraBuilder = new CameraPosition.Builder();
            cameraBuilder.target(myLocation);
            cameraBuilder.zoom(zoomFactor);

            this.moveCamera(
                    com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraBuilder.build()));
        } catch (Exception e) {
            AppLogger.error("MapViewFragment updateMapCameraToLocation " + e.toString());
        }
    }

    /**
     * Move the map camera according to the bounds we have
     */
    protected void updateMapCameraToOverview() {
        // At least one point is required, since building bounds from no points fails.
        if (clusterManager == null || positions.size() <= 0) return;
        try {
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();

            LatLng[] points;
            synchronized (positions) {
                // Copies the keys under the lock and includes them in the bounds outside it.
                points = positions.keySet().toArray(new LatLng[positions.keySet().size()]);
            }
            for (LatLng point : points) {
                bounds.include(point);
            }
            LatLngBounds llb = bounds.build();
            llb.getCenter();
            // STATIC maps fit the points edge to edge; INTERACTIVE maps leave a 60 dp margin.
            int padding = mapType.equals(Maptype.STATIC) ? 0 : ViewUtil.dpToPx(60);
            moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(llb, padding));
        } catch (Exception e) {
            AppLogger.error("MapViewFragment updateMapCameraToOverview " + e.getMessage());
        }
    }

    /**
     * Priority order: a selected marker uses its own zoom; more than one point fits all of them;
     * exactly one point centres on it at zoom 10.2; no points falls back to the session location.
     */
    protected void updateMapPosition() {
        LatLng myLocation = null;
        float zoomFactor = 0;
        if (selectedMarker != null) {
            myLocation = selectedMarker;
            zoomFactor = zoomTo;
        } else if (positions.size() > 1) {
            updateMapCameraToOverview();
            return;
        } else if (positions.size() == 1) {
            synchronized (positions) {
                myLocation = positions.keySet().toArray(new LatLng[positions.keySet().size()])[0];
            }
            zoomFactor = 10.2f;
        } else {
            initMapPositionZoom();
            return;
        }
        updateMapCameraToLocation(myLocation, zoomFactor);
    }

    public enum Maptype {
        INTERACTIVE, STATIC
    }

    /**
     * OFF means turnOffMapSettings has shrunk the view to 1×1 px.
     */
    public enum MapState {
        ON, OFF,
    }
}
