/*
 * Draws a route on a map fragment: an outlined polyline, the ticket markers and a user marker,
 * with the camera framed around the user and the route stops. Route data may arrive before or
 * after the map is ready. drawRoutes stores routes and tickets and tries updateMapRoute, which
 * does nothing until map, routes and tickets are all set, and onMapLoaded tries again.
 * setLocationsToRoute supplies the stops and user location used for camera framing. Its userLoc is
 * also dereferenced when the route is drawn, so it must be set before both map and route data are
 * present.
 */
package com.evrezo.platform.ui.gigroute;

import android.os.Bundle;

import com.evrezo.platform.R;
import com.evrezo.platform.constants.MapConstants;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.ui.gigmaplist.base.map.MapViewFragment;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.ViewUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class RouteMapView extends MapViewFragment {

	protected Maptype mapType = Maptype.INTERACTIVE;

	private List<LocationVo> routes;
	private ILeanTicket[] tickets;
	private LocationVo[] locations;
	private LocationVo userLoc;

	private void showRouteLines() {

		List<LatLng> points = new ArrayList<>();
		PolylineOptions border = new PolylineOptions();
		PolylineOptions line = new PolylineOptions();

		for (int i = 0; i < routes.size(); i++) {
			LocationVo vo = routes.get( i );
			double latitude = vo.latitude;
			double longitude = vo.longitude;
			points.add( new LatLng( latitude, longitude ) );
		}

		border.addAll( points );
		line.addAll( points );

		border.width( 18 );
		line.width( 12 );

		border.color( getResources().getColor( R.color.action_bar_clicked ) );
		line.color( getResources().getColor( R.color.blue_divider ) );

		map.addPolyline( border );
		map.addPolyline( line );
	}

	/**
	 * Each null check returns silently; the method is called from both drawRoutes and onMapLoaded,
	 * so whichever comes last does the drawing.
	 */
	private void updateMapRoute() {
		if (map != null) {
			if (routes != null) {
				if (tickets != null) {

					setTicketsList( tickets );
					showRouteLines();
					setUserMapLocation( true );

					// Frames the camera only if setLocationsToRoute has supplied stops and a user
					// location; otherwise the camera is left as it is.
					updateMapCameraToOverview();

					GoogleMap thisMap = map;
					MarkerOptions user = new MarkerOptions();
					// userLoc is used without a null check, so setLocationsToRoute must have run
					// with a non-null user location first.
					user.position( new LatLng( userLoc.latitude, userLoc.longitude ) );
					user.icon( BitmapDescriptorFactory.fromBitmap( MapConstants.getBitmapUser( R.color.gig_message_blue ) ) );
					thisMap.addMarker( user );
				}
			}
		}

	}

	/**
	 * Stores the route and its tickets and draws them if the map is ready.
	 */
	public void drawRoutes(List<LocationVo> routes, ILeanTicket[] tickets) {
		this.routes = routes;
		this.tickets = tickets;
		updateMapRoute();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated( savedInstanceState );

		setMapType( Maptype.INTERACTIVE );
		setupMap();

	}

	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
		updateMapRoute();
	}

	public void setLocationsToRoute(LocationVo[] locations, LocationVo userLoc) {
		this.locations = locations;
		this.userLoc = userLoc;
		// Before the map exists, only the values are stored; framing happens later in
		// updateMapRoute.
		if (map != null) {
			updateMapCameraToOverview();
		}
	}

	@Override
	protected void updateMapCameraToOverview() {
		// Does nothing until both the stops and the user location are known.
		if (locations != null && userLoc != null) {
			try {
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				// The user location is always included, so the bounds builder never builds from
				// zero points, even with an empty locations array.
				builder.include( new LatLng( userLoc.latitude, userLoc.longitude ) );
				int length = locations.length;

				for (int i = 0; i < length; i++) {
					builder.include( new LatLng( locations[i].latitude, locations[i].longitude ) );
				}

				LatLngBounds bounds = builder.build();
				bounds.getCenter();

				// 60 dp of padding is converted to pixels so markers at the edge of the bounds
				// stay clear of the screen border.
				moveCamera( CameraUpdateFactory.newLatLngBounds( bounds, ViewUtil.dpToPx( 60 ) ) );
			} catch (Exception e) {
				AppLogger.error( "MapViewFragment updateMapCameraToOverview " + e.getMessage() );
			}
		}
	}

	@Override
	protected void updateMapPosition() {
		// Position updates reframe the whole overview instead of following the user.
		updateMapCameraToOverview();
	}
}
