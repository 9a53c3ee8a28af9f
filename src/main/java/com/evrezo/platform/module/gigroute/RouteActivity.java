/*
 * Shows a map of the driving route through the stops of a set of tickets. onCreate parses the
 * "location" extra into ticket ids and builds a RouteViewModel before calling super.onCreate.
 * onBindContentView binds the view model and adds the map fragment. It then subscribes the toolbar
 * to the loading flag and the fragment to mapData, keeping both subscriptions in
 * compositeDisposable. It calls initialize last, which starts the route download.
 */
package com.evrezo.platform.module.gigroute;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.DataBindingActivity;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.databinding.ActivityRoutePlanBinding;
import com.evrezo.platform.ui.gigroute.RouteMapView;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.GsonUtil;
import com.evrezo.platform.utils.rx.RxUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class RouteActivity extends DataBindingActivity<ActivityRoutePlanBinding> {

	/**
	 * Built in onCreate from the ticket ids, then shared with the base class through
	 * setBaseViewModel.
	 */
	private RouteViewModel routeViewModel = null;
	private RouteMapView gigMapFragment;

	public RouteActivity() {
		super(R.layout.activity_route_plan, "Route Plan");
	}

	/**
	 * Adds the route map fragment to the map container.
	 */
	private void setMapFragment() {
		// Any exception is only logged, and the activity carries on without the map fragment.
		try {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			gigMapFragment = new RouteMapView();
			fragmentTransaction.add(R.id.map, gigMapFragment, "ticket_gigMapFragment");
			// Allows the commit to go through even if the activity state has already been saved.
			fragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			AppLogger.error("TicketMapDetails setMapFragment - Can't get the fragment manager here");
		}
	}


	@Override
	protected void onBindContentView(ActivityRoutePlanBinding binding) {
		binding.setViewmodel(routeViewModel);
		binding.toolbar.setTitle(getString(R.string.gig_route));
		setMapFragment();

		compositeDisposable.add(RxUtils.toObservable(routeViewModel.showLoading).subscribe(isLoading -> {
			if (isLoading) binding.toolbar.showLoading();
			else binding.toolbar.hideLoading();
		}));
		
		// mapData emits only after a successful download, once the view model has filled tickets.
		// It is observed on uiScheduler because the fragment calls touch views. The stops and
		// origin are set before the routes are drawn.
		compositeDisposable.add(routeViewModel.mapData.observeOn(routeViewModel.uiScheduler)
				.subscribe((Consumer<List<LocationVo>>)locationVos -> {
					gigMapFragment.setLocationsToRoute(routeViewModel.locationsToRoute, routeViewModel.sessionModel.getLocation());
					gigMapFragment.drawRoutes(locationVos, routeViewModel.tickets);
		}));

		// Runs after both subscriptions exist, since a PublishSubject does not replay values
		// emitted before subscription.
		routeViewModel.initialize();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extra holds a JSON string array of ticket ids, so ["a","b"] gives two ids.
		String ticketIds = getIntent().getStringExtra("location");
		String[] locations = GsonUtil.get().fromJson(ticketIds, String[].class);
		routeViewModel = new RouteViewModel(locations);
		// The view model is built first so it is already set if the base class calls
		// setBaseViewModel or onBindContentView during creation.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setBaseViewModel() {
		baseViewModel = RouteActivity.this.routeViewModel;
	}
}
