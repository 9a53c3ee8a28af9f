/*
 * Turns a list of ticket ids into a route and exposes it to the screen. initialize collects
 * plottable stop coordinates and asks routeFetcher to download a route from the session location.
 * The fetcher's event arrives on the main thread. On success it loads the tickets, pushes the
 * routes through mapData, fills the distance and duration texts and keeps the metadata. On failure
 * it shows an alert. startRoute uses the kept metadata to open an external directions URL, so it
 * does nothing until a download has succeeded.
 */
package com.evrezo.platform.module.gigroute;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.managers.RouteFetcher;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.LocationBeanVo;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.utils.MapUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RouteViewModel extends NavViewModel {

	/**
	 * Bound texts that read "-" until a route arrives.
	 */
	public final ObservableField<String> distance = new ObservableField<>();
	public final ObservableField<String> duration = new ObservableField<>();
	public final ObservableBoolean showLoading = new ObservableBoolean();
	public final PublishSubject<List<LocationVo>> mapData = PublishSubject.create();

	/**
	 * requestGoogleMapApp reads metadata.wayPoints as indices into this array.
	 */
	public LocationVo[] locationsToRoute = new LocationVo[]{};
	public ILeanTicket[] tickets = new ILeanTicket[]{};
	private final String[] ticketsId;
	public RouteFetcher.RouteMedata metadata = null;

	public RouteViewModel(String[] ticketsId) {
		this.ticketsId = ticketsId;
	}



	public void initialize() {

		List<LocationVo> locations = new ArrayList<>();
		// With no session location or no ids, no download starts, loading is never shown and only
		// the "-" placeholders are set.
		if (sessionModel.getLocation() != null
				&& ticketsId != null && ticketsId.length > 0) {

			for (int i = 0; i < ticketsId.length; i++) {
				LocationBeanVo location = upComingTicketsModel.getTicketById(ticketsId[i]).getLocation();
				boolean isAnywhereCity = (location != null
						&& location.isAnywhere()
						&& location.locationLevel().equals(LocationBeanVo.LocationLevel.CITY))
						? true : false;

				// Example: a null location is skipped. An "anywhere" location at city level is
				// plotted, while an "anywhere" location at any other level is skipped. Any other
				// location is plotted. So locationsToRoute can be shorter than ticketsId.
				boolean plotBox = (location == null
						|| (location.isAnywhere() && !isAnywhereCity))
								? false : true;

				if (plotBox) {
					locations.add(new LocationVo(location.getLatitude(), location.getLongitude()));
				}
			}

			showLoading.set(true);
			locationsToRoute = locations.toArray(new LocationVo[locations.size()]);
			routeFetcher.downloadRouteData(sessionModel.getLocation(), locationsToRoute);
		}

		distance.set("-");
		duration.set("-");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RouteFetcher.RouteFetcherEvent event) {
		switch (event.type) {
			case SUCCEED: {
				// This array stays parallel to ticketsId, not to locationsToRoute, which may have
				// fewer entries.
				tickets = new TicketListVo[ticketsId.length];
				for (int i = 0 ; i < ticketsId.length; i++){
					tickets[i] = upComingTicketsModel.getTicketById(ticketsId[i]);
				}
				mapData.onNext(event.routes.routes);
				setDurationAndDistance(event.routes.metadata);
				showLoading.set(false);
				// Storing the metadata is what lets startRoute open directions. A failed download
				// leaves any earlier value untouched.
				metadata = event.routes.metadata;
				break;
			}
			case FAILED: {
				AlertDialogEvent.builder().setMessage(getString(R.string.error_download_route)).setCancelable(true)
											.setTag("error_download_route").send();
				showLoading.set(false);
				break;
			}
		}
	}

	public void requestGoogleMapApp(RouteFetcher.RouteMedata metaData){
		// The URL starts and ends at the session location, making a round trip. Example: a session
		// at 10.0,20.0 with wayPoints [1,0] gives dir/10.0,20.0/stop1/stop0/10.0,20.0.
		StringBuilder routesUri = new StringBuilder("https://www.google.com/maps/dir/"
														+ sessionModel.getLocation().latitude
														+ "," + sessionModel.getLocation().longitude + "/");
		// When the fetcher supplies a waypoint order it is followed. Otherwise the stops keep the
		// order they were collected in.
		if(metaData.wayPoints !=null && metaData.wayPoints.size() > 0){
			for (int wayPoint : metaData.wayPoints) {
				routesUri.append(locationsToRoute[wayPoint].latitude);
				routesUri.append(",");
				routesUri.append(locationsToRoute[wayPoint].longitude);
				routesUri.append("/");
			}
		}else{
			for (LocationVo location : locationsToRoute) {
				routesUri.append(location.latitude);
				routesUri.append(",");
				routesUri.append(location.longitude);
				routesUri.append("/");
			}
		}
		routesUri.append(sessionModel.getLocation().latitude);
		routesUri.append(",");
		routesUri.append(sessionModel.getLocation().longitude);

		Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(routesUri.toString()));

		// The intent is first restricted to the maps app package. The catch retries with no
		// package, and if that also fails an alert is shown.
		intent.setPackage("com.google.android.apps.maps");

		try{
			start(activity -> {
				activity.startActivity(intent);
			});
		}catch (ActivityNotFoundException ex){
			//try without map App package
			try{
				Intent tryIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(routesUri.toString()));
				start(activity -> {
					activity.startActivity(tryIntent);
				});
			}catch (ActivityNotFoundException anfEx){
				AlertDialogEvent.builder().setMessage(getString(R.string.no_google_map)).setCancelable(true)
								.setTag("no_google_map").send();
			}
		}
	}

	public void setDurationAndDistance(RouteFetcher.RouteMedata metaData){
		//set duration
		int totalDuration = 0;
		// The values are treated as seconds. Example: a total of 5400 gives 90 minutes, formatted
		// as 1 hour 30 minutes. Integer division drops leftover seconds, so 59 seconds shows as 0.
		for (Integer duration: metaData.durations) {
			totalDuration += duration;
		}
		int totalMin = totalDuration / 60;
		long totalHour = totalMin/60;
		long totalMinuteLeft = totalMin%60;
		String durationStr =  EvrezoApp.getAppComponent().getTicketViewUtils().getFormattedDuration(appContext, totalHour, totalMinuteLeft);
		// The formatter marks bold with $[b]$ tags, which are stripped because this field holds
		// plain text.
		duration.set(durationStr.replace("$[b]$","").replace("$[/b]$",""));

		// set distance
		int totalDistance = 0;
		for(Integer distance :metaData.distances){
			totalDistance += distance;
		}
		// The summed values are divided by 1000 as kilometres before conversion to miles, so 16093
		// becomes 16.093.
		double totalDistanceMile = MapUtils.km2Miles(totalDistance/1000f);
		String distanceStr = EvrezoApp.getAppComponent().getTicketViewUtils().getDistanceTxt(appContext, totalDistanceMile);
		distance.set(distanceStr.replace("<b>","").replace("</b>",""));
	}

	public void startRoute() {
		if (metadata != null) //you can't start google map route if we were not able to calculate the route.
			requestGoogleMapApp(metadata);
	}

}
