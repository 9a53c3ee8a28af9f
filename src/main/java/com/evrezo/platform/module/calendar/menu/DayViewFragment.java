/*
 * Hosts the day schedule screen, with a child map fragment that is shown or hidden according to
 * the ticket lists the view model publishes. onViewCreated first attaches or reuses the map child
 * through addFragments and only then initializes the view model, so mapFragment is assigned before
 * the view model starts. The subscription made in onBindContentView takes each list from
 * mapTicketsSubject on the view model's UI scheduler and either loads it into the map or clears
 * and hides the map. The show, hide and settings methods do nothing while mapFragment is still
 * null.
 */
package com.evrezo.platform.module.calendar.menu;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.databinding.FragmentDayViewBinding;
import com.evrezo.platform.ui.calendar.schedule.MapDayView;

import java.util.List;

import io.reactivex.functions.Consumer;

import org.joda.time.DateTime;

public class DayViewFragment extends ScheduleFragment<FragmentDayViewBinding> {

    private final DayFragmentViewModel viewModel;
    private FragmentDayViewBinding viewBinding;

    private MapDayView mapFragment;

    public DayViewFragment() {
        super(R.layout.fragment_day_view, "Day Fragment");
        viewModel = new DayFragmentViewModel();
    }

    /**
     * After a restore, the child manager already holds the recreated map under the tag
     * "mapDayView", so that instance is reused instead of stacking a second map; without saved
     * state a new one is created.
     */
    protected void addFragments(final Bundle savedInstanceState) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        FragmentManager fragmentManager = getChildFragmentManager();

        if (savedInstanceState != null) {

            Object fragment = fragmentManager.findFragmentByTag("mapDayView");
            // Anything other than a MapDayView found under the tag "mapDayView" falls back to a new
            // instance.
            if (fragment instanceof MapDayView) {
                mapFragment = (MapDayView) fragment;
            } else {
                mapFragment = new MapDayView();
            }
        } else {
            mapFragment = new MapDayView();
        }
        // A reused instance is already attached, so only a fresh one is added to
        // R.id.map_fragment, under the same tag that the restore lookup searches for.
        if (!mapFragment.isAdded()) {
            transaction.add(R.id.map_fragment, mapFragment, "mapDayView");
        }
        // commitAllowingStateLoss lets the transaction run even after the fragment state has been
        // saved, at the cost that this change may be missing after a later restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * viewBinding is only assigned in onBindContentView, so this needs the binding callback to
     * have run first.
     */
    public View getFragmentView() {
        return this.viewBinding.getRoot();
    }

    /**
     * Hiding keeps the map fragment attached with its state, so showMap can reveal it again
     * without rebuilding it.
     */
    public void hideMap() {
        if (mapFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.hide(mapFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onBindContentView(FragmentDayViewBinding binding) {
        this.viewBinding = binding;
        binding.setViewmodel(viewModel);
        setToolBar(binding.toolbar);

        compositeDisposable.add(viewModel.mapTicketsSubject.observeOn(viewModel.uiScheduler)
            .subscribe((Consumer<List<TicketVo>>) ticketsList -> {
                // Example: a list of three tickets is copied into a TicketVo array of length 3 for
                // the map, which is then shown; an empty list clears the map's content and hides
                // it.
                if (ticketsList.size() > 0) {
                    mapFragment.setTicketsList(ticketsList.toArray(new TicketVo[0]));
                    showMap();
                } else {
                    mapFragment.clearMap();
                    hideMap();
                }
            }));
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.calendar));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addFragments(savedInstanceState);
        viewModel.initialize();
    }

    public void selectDateTime(DateTime dateTime) {
        viewModel.selectDateTime(dateTime);
    }

    /**
     * Gives the base class the same DayFragmentViewModel instance that this fragment binds and
     * subscribes to.
     */
    @Override
    public void setBaseViewModel() {
        baseViewModel = viewModel;
    }

    public void showMap() {
        if (mapFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.show(mapFragment);
            transaction.commitAllowingStateLoss();
        }

    }

    /**
     * Both settings toggles forward to the map only once addFragments has set it.
     */
    public void turnOffMapSettings() {
        if (mapFragment != null) {
            mapFragment.turnOffMapSettings();
        }
    }

    public void turnOnMapSettings() {
        if (mapFragment != null) {
            mapFragment.turnOnMapSettings();
        }
    }
}
