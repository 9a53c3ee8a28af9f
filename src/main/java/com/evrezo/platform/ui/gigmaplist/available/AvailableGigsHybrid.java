/*
 * Shows available work as a combined map and sliding list screen with three modes: a category
 * overview, a ticket list for one chosen category, or similar tickets for one subscription.
 * addFragments builds or restores the child fragments, and showFragment makes exactly one of the
 * three list fragments visible, based on the state field. The resumeUi method starts loads on
 * mapSearchTicketModel for the current mode. Results come back as event bus events, which mark the
 * ticket collection dirty or refresh categories. Filtering and grouping run on a background
 * executor, and their results are posted back to the main looper through requestHandler. A mode
 * change is always setState followed by resumeUi.
 */
package com.evrezo.platform.ui.gigmaplist.available;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.models.FiltersModel;
import com.evrezo.platform.data.models.MapSearchTicketModel;
import com.evrezo.platform.data.vos.AggregationTicketsVo;
import com.evrezo.platform.data.vos.AggregationVo;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.MapRadiusVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.events.UserLocationEvent;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.gigmaplist.available.cards.CategoryAdapter;
import com.evrezo.platform.ui.gigmaplist.base.BaseMapListHybrid;
import com.evrezo.platform.ui.gigmaplist.base.list.IListFragment;
import com.evrezo.platform.ui.gigmaplist.base.list.ListFragmentAbstract;
import com.evrezo.platform.ui.gigmaplist.components.BottomNavigation;
import com.evrezo.platform.ui.views.toolbars.ToolBarGigLists;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.ICallBack;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AvailableGigsHybrid extends BaseMapListHybrid {
    /**
     * Assigned in onCreateView; the load methods and event handlers dereference it, so they need
     * onCreateView to have run first.
     */
    private IMapSearchTicketModel mapSearchTicketModel;

    public enum State {CATEGORY, LIST, SIMILAR}

    private AvailableWorkList availableWorkList;
    private AvailableWorkMap availableWorkMap;
    private BottomNavigation bottomNavigation;
    private CategoriesList categoryList;
    private AvailableListHeader listHeader;
    private AggregationVo aggregation;
    /**
     * Starting in CATEGORY means the first resumeUi loads categories, not tickets.
     */
    private State state = State.CATEGORY;
    private SimilarWorkList similarWorkList;
    /**
     * Subscription currently shown in SIMILAR mode, with 0 meaning none; it lets updateTicketsList
     * rebuild the similar list and is reset to 0 when that list comes back empty.
     */
    private long subscriptionId = 0;

    /**
     * Bound to the main looper so background results can touch views; resumeUi drops its pending
     * posts when the screen is hidden.
     */
    protected final Handler requestHandler = new Handler(Looper.getMainLooper());
    /**
     * Future of the most recent filtering task, cancelled when a newer update starts.
     */
    private Future threadExecutor;

    /*
     * CallBacks
     */

    private ICallBack<State> onUpdateState = state -> {
        // Given to the list header in addFragments. Going back to CATEGORY also clears the
        // overlay's similar callback. Similar tickets are removed in every mode, then the state is
        // set and resumeUi reloads data for it.
        if (state.equals(State.CATEGORY)) {
            filterOverlay.clearSimilarCallback();
        }

        filterOverlay.removeSimilarTickets();
        setState(state);
        resumeUi();
    };

    /**
     * Handed to the header only when the similar tickets do not share one deadline, so that
     * picking a sort order rebuilds the list for the same subscription.
     */
    private ICallBack<Long> onSelectSimilarTickets = this::updateSimilarTicketsList;

    /**
     * Restores the last searched tickets in place of the similar ones, switches to LIST and marks
     * the collection dirty so updateTicketsList repaints it.
     */
    private ICallBack<Boolean> onCloseSimilarTickets = goBackToList -> {
        currentTickets = mapSearchTicketModel.getTicketsSearched();
        setState(State.LIST);
        showFragment();
        markCollectionDirtyAndUpdateUis(currentTickets);
    };

    @Override
    @TargetApi(17)
    protected void addFragments(Bundle savedInstanceState) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        FragmentManager manager = getChildFragmentManager();

        // On restore, each fragment is looked up under the key written in onSaveInstanceState; a
        // lookup that returns null or another type fails instanceof, so a new instance is made.
        if (savedInstanceState != null) {
            availableWorkList = manager.getFragment(savedInstanceState, "availableWorkList") instanceof AvailableWorkList ?
                            (AvailableWorkList) manager.getFragment(savedInstanceState, "availableWorkList") : new AvailableWorkList();

            availableWorkMap =  manager.getFragment(savedInstanceState, "availableWorkMap") instanceof AvailableWorkMap ?
                            (AvailableWorkMap) manager.getFragment(savedInstanceState, "availableWorkMap") : new AvailableWorkMap();

            listHeader = manager.getFragment(savedInstanceState,"availableListHeader") instanceof AvailableListHeader ?
                            (AvailableListHeader) manager.getFragment(savedInstanceState, "availableListHeader") : new AvailableListHeader();

            bottomNavigation = manager.getFragment(savedInstanceState,"availableBottomNavigation") instanceof BottomNavigation ?
                            (BottomNavigation) manager.getFragment(savedInstanceState, "availableBottomNavigation") : new BottomNavigation();

            similarWorkList = manager.getFragment(savedInstanceState,"similarWorkList") instanceof SimilarWorkList ?
                            (SimilarWorkList) manager.getFragment(savedInstanceState, "similarWorkList") : new SimilarWorkList();

            categoryList = manager.getFragment(savedInstanceState, "categoryList") instanceof CategoriesList ?
                            (CategoriesList) manager.getFragment(savedInstanceState, "categoryList") : new CategoriesList();

        } else {
            availableWorkList = new AvailableWorkList();
            bottomNavigation = new BottomNavigation();
            categoryList = new CategoriesList();
            similarWorkList = new SimilarWorkList();
            availableWorkMap = new AvailableWorkMap();
            listHeader = new AvailableListHeader();
        }

        // The isAdded checks stop a restored fragment from being added twice. The list, category
        // and similar fragments share list_container, and showFragment decides which one is
        // visible.
        if (!availableWorkMap.isAdded()) {
            fragmentTransaction.add(R.id.map_container, availableWorkMap, "availableWorkMap");
        }

        if (!listHeader.isAdded()) {
            fragmentTransaction.add(R.id.list_header, listHeader, "availableListHeader");
        }

        if (!availableWorkList.isAdded()) {
            fragmentTransaction.add(R.id.list_container, availableWorkList, "availableWorkList");
        }

        if (!categoryList.isAdded()) {
            fragmentTransaction.add(R.id.list_container, categoryList, "categoryList");
        }

        if (!similarWorkList.isAdded()) {
            fragmentTransaction.add(R.id.list_container, similarWorkList, "similarWorkList");
        }

        if (!bottomNavigation.isAdded()) {
            fragmentTransaction.add(R.id.bottom_navigation, bottomNavigation, "availableBottomNavigation");
        }

        fragmentTransaction.show(listHeader);
        // Lets header changes flow back through onUpdateState into setState and resumeUi.
        listHeader.onUpdateState(onUpdateState);

        // The base class first points at the plain list and the map; showFragment later repoints
        // listViewFragment to whichever list is visible.
        listViewFragment = availableWorkList;
        mapViewFragment = availableWorkMap;

        fragmentTransaction.commit();
    }

    private void createUis() {
        // The closed panel shows the section title, while the counter reads as a loading
        // placeholder until updateCounter replaces it.
        closedPanelTitle = getResources().getString(R.string.available_work);
        openPanelTitle = getResources().getString(R.string.loading_dots);
        setCounterLabel(openPanelTitle);
        setTitleLabel(closedPanelTitle);
        toolbar.setTitle(getResources().getString(R.string.available_work));

        // The list view may not exist yet at this point, so the scrollable view and loading
        // indicator are set only when it does.
        if (listViewFragment != null && listViewFragment.getView() != null) {
            slidingUpPanelLayout.setScrollableView(listViewFragment.getView());
            availableWorkList.showLoading();
        }

        calendarButton.enableButton(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Any setup failure is logged rather than thrown, so the inflated view is still returned.
        try {
            mapSearchTicketModel = EvrezoApp.getAppComponent().getMapSearchTicketModel();

            // Reloads for the current mode using the visible map radius as an address search.
            // SIMILAR first clears the overlay's similar tickets and then loads plain tickets.
            searchMapButton.setOnClickListener(v -> {
                if (this.state.equals(State.LIST)) {
                    loadGigs(true);
                } else if (this.state.equals(State.SIMILAR)) {
                    filterOverlay.removeSimilarTickets();
                    loadGigs(true);
                } else if (this.state.equals(State.CATEGORY)) {
                    loadCategories(true);
                }

                slideOutSearchButton();
            });

            createUis();

        } catch (Exception e) {
            AppLogger.error("AvailableGigsHybrid onCreateView " + e.toString());
        }

        return view;
    }

    /**
     * Picks one case in priority order. If the model is already loading, only loading indicators
     * are shown. An address search uses the map radius. If no categories are loaded yet, a 40000.0
     * radius around the session location is used. Otherwise the cached categories are redrawn. A
     * location with latitude or longitude exactly 0, such as (51.5, 0.0), gives no radius and so
     * no request.
     */
    private void loadCategories(final boolean isAddressSearch) {
        MapRadiusVo radiusVo = null;
        if (mapSearchTicketModel.isLoading()) {
            setCounterLabel(getResources().getString(R.string.loading_dots));
            toolbar.showLoading();
            categoryList.showLoading();
        } else if (isAddressSearch) {
            radiusVo = availableWorkMap.getMapRadius();
        } else if (!mapSearchTicketModel.hasCategoriesLoaded()) {
            final LocationVo locationVo = EvrezoApp.getAppComponent().getSessionModel().getLocation();
            if (locationVo != null && locationVo.latitude != 0 && locationVo.longitude != 0) {
                radiusVo = new MapRadiusVo(locationVo.latitude, locationVo.longitude, 40000.0);
            }
        } else {
            updateCategoryList();
        }

        if (radiusVo != null) {
            // Results return through the LoadAggregationEvent handler, which calls
            // updateCategoryList.
            mapSearchTicketModel.loadAggregations(radiusVo);
            setCounterLabel(getResources().getString(R.string.loading_dots));
        }
    }

    /**
     * Same priority order as loadCategories, but it checks for searched tickets and reads the
     * location from sessionModel. The Boolean is auto-unboxed, so a null argument would throw.
     */
    private void loadGigs(final Boolean isAddressSearch) {
        MapRadiusVo radiusVo = null;
        if (mapSearchTicketModel.isLoading()) {
            setCounterLabel(getResources().getString(R.string.loading_dots));
            availableWorkList.showLoading();
            toolbar.showLoading();
        } else if (isAddressSearch) {
            radiusVo = availableWorkMap.getMapRadius();
        } else if (!mapSearchTicketModel.hasTicketsSearched()) {
            final LocationVo locationVo = sessionModel.getLocation();
            if (locationVo != null && locationVo.latitude != 0 && locationVo.longitude != 0) {
                radiusVo = new MapRadiusVo(locationVo.latitude, locationVo.longitude, 40000.0);
            }
        } else {
            updateTicketsList();
        }

        if (radiusVo != null) {
            // After a category click the load is narrowed to that aggregation's id; with no
            // category it is unfiltered.
            if (this.aggregation != null) {
                mapSearchTicketModel.load(radiusVo, this.aggregation.id);
            } else {
                mapSearchTicketModel.load(radiusVo);
            }

            setCounterLabel(getResources().getString(R.string.loading_dots));
            availableWorkList.showLoading();
            toolbar.showLoading();
        }
    }

    /**
     * Acts only while visible and while the available gigs section is current. SIMILAR has no case
     * here, so nothing is loaded for it; its data comes from updateSimilarTicketsList.
     */
    private void resumeUi() {
        if (!isHidden() && MainActivity.CURRENT_SECTION.equals(AppScreens.Section.AVAILABLE_GIGS)) {
            EvrezoApp.trackScreen("Available Tickets");
            showFragment();
            switch (this.state) {
                case CATEGORY:
                    loadCategories(false);
                    break;
                case LIST:
                    // aggregation != null makes a load after a category click use the map radius
                    // instead of the cached tickets.
                    loadGigs(aggregation != null);
                    break;
            }

            updateSpinner();
        } else {
            // While hidden, pending posts from background filtering are dropped so they do not
            // update invisible views.
            requestHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows exactly one of the three list fragments and repoints listViewFragment and the panel's
     * scrollable view to it.
     */
    private void showFragment() {
        IListFragment fragment = null;
        ListFragmentAbstract panelFragment = null;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        switch (this.state) {
            case CATEGORY:
                transaction.hide(availableWorkList);
                transaction.hide(similarWorkList);
                transaction.show(categoryList);
                panelFragment = categoryList;
                fragment = categoryList;
                break;
            case LIST:
                transaction.show(availableWorkList);
                transaction.hide(similarWorkList);
                transaction.hide(categoryList);
                panelFragment = availableWorkList;
                fragment = availableWorkList;
                break;
            case SIMILAR:
                transaction.hide(availableWorkList);
                transaction.show(similarWorkList);
                transaction.hide(categoryList);
                panelFragment = similarWorkList;
                fragment = similarWorkList;
                break;
            default:
                break;
        }

        if (panelFragment != null) {
            listViewFragment = fragment;
            slidingUpPanelLayout.setScrollableView(panelFragment.getListView());
        }
        // commitAllowingStateLoss lets this run from callbacks after instance state is saved
        // without throwing.
        transaction.commitAllowingStateLoss();
        listHeader.setState(this.state);
    }


    @Override
    protected void updateTicketsList() {
        // Runs only when this section is current, the view exists and the collection is dirty.
        // CATEGORY returns early because category data is drawn by updateCategoryList.
        if (MainActivity.CURRENT_SECTION.equals(AppScreens.Section.AVAILABLE_GIGS) && thisView != null && dirty) {
            if (this.state.equals(State.CATEGORY)) {
                return;
            } else if (this.state.equals(State.SIMILAR)) {
                // In SIMILAR with a known subscription, the similar list is rebuilt first, then
                // the general filtering below still runs.
                if (subscriptionId > 0) {
                    updateSimilarTicketsList(subscriptionId);
                }
            }

            super.updateTicketsList();
            // Cancelling the previous task keeps an older filter result from being posted over a
            // newer one.
            if (threadExecutor != null) {
                threadExecutor.cancel(true);
            }
            requestHandler.removeCallbacks(null);
            threadExecutor = AppThreads.EXECUTORS.submit(() -> {
                // featuredGrouping is the filtered, ungrouped array. A subset skips grouping; a
                // full set is grouped by the model, with the flag true when the organisation is
                // not crowdsource.
                List<ILeanTicket> filteredTicketList = filtersModel.applyFiltersWithFeatured(currentTickets);
                final ILeanTicket[] featuredGrouping = filteredTicketList.toArray(new ILeanTicket[filteredTicketList.size()]);

                final ILeanTicket[] groupingSettings;
                if (isSubset) {
                    groupingSettings = featuredGrouping;
                } else {
                    groupingSettings = mapSearchTicketModel.applyGrouping(featuredGrouping, !sessionModel.getOrg().isCrowdsource());
                }

                // An empty filtered subset resets the model's subset.
                if (featuredGrouping.length == 0 && isSubset) {
                    mapSearchTicketModel.resetTicketSubset();
                }

                requestHandler.post(() -> {
                    updateSpinner();

                    // The map gets the ungrouped tickets only for a full set, so a subset leaves
                    // the map unchanged. The list gets the grouped result filtered again, or the
                    // subset as is.
                    if (availableWorkMap != null && !isSubset) {
                        availableWorkMap.setTicketsList(featuredGrouping);
                    }

                    if (availableWorkList != null) {
                        if (!isSubset) {
                            List<ILeanTicket> groupedTicketList = filtersModel.applyFiltersWithFeatured(groupingSettings);
                            final ILeanTicket tickets[] = groupedTicketList.toArray(new ILeanTicket[groupedTicketList.size()]);

                            availableWorkList.ticketsLoaded(tickets, isSubset);
                        } else {
                            availableWorkList.ticketsLoaded(groupingSettings, isSubset);
                        }
                    }

                    // The counter uses the count before grouping. For example, 10 tickets with 7
                    // passing the filters and grouped into 4 rows show 7.
                    updateCounter(featuredGrouping.length);
                    stopRefreshing();
                });
            });

            // Copied to a final local because the lambda needs an effectively final value and the
            // field is replaced by the next call.
            final Future task = threadExecutor;
            AppThreads.EXECUTORS.submit(() -> {
                try {
                    // Waits up to 120 seconds for the task off the main thread. On a timeout or
                    // any other failure, the task is cancelled.
                    task.get(120, TimeUnit.SECONDS);
                } catch (Exception e) {
                    task.cancel(true);
                    requestHandler.removeCallbacks(null);
                }
            });

            if (toolbar != null) {
                ((ToolBarGigLists) toolbar).updateFilterStates(this);
            }
        }
    }

    private void updateCategoryList() {
        // Category data is only drawn in CATEGORY mode, so aggregation events arriving in another
        // mode are ignored.
        if (!this.state.equals(State.CATEGORY)) {
            return;
        }

        // Calculate the total count of all aggregations
        final AggregationVo[] aggregations        = mapSearchTicketModel.getAggregations();
        final AggregationTicketsVo[] agTickets    = mapSearchTicketModel.getAggregationTickets();

        int totalAggregationCount = 0;
        // The counter shows the sum of all aggregation counts; counts 3, 5 and 2 show 10.
        for (final AggregationVo aggregations1 : aggregations) {
            totalAggregationCount += aggregations1.count;
        }

        // The list gets the aggregations and the map gets their tickets, then the panel is shown.
        categoryList.aggregationLoaded(aggregations);
        availableWorkMap.setAggregationsList(agTickets);
        updateCounter(totalAggregationCount);
        stopRefreshing();
        onShowPanel();
    }

    private void updateSimilarTicketsList(long subscriptionId) {
        // Ids of 0 or below are ignored. The id is stored so later dirty updates can rebuild this
        // list.
        if (subscriptionId > 0) {
            this.subscriptionId = subscriptionId;

            TicketListVo[] ticketListVos;
            List<TicketListVo> ticketListVoList = mapSearchTicketModel.getSimilarTickets(subscriptionId);

            // An empty result clears the stored id and the overlay but leaves the state unchanged.
            if (ticketListVoList.size() == 0) {
                this.subscriptionId = 0;
                filterOverlay.removeSimilarTickets();
                return;
            }

            // The header spinner is set from whether all tickets share a deadline, using the first
            // entry's subscription id.
            this.listHeader.setSpinnerForSimilar(mapSearchTicketModel.haveSameDeadline(ticketListVoList), ticketListVoList.get(0).getSubscriptionId());

            ICallBack<Long> callBack = null;
            // Sorting by the header's chosen order happens only when deadlines differ; otherwise
            // the callback stays null and the header gets no re-sort handler.
            if (!mapSearchTicketModel.haveSameDeadline(ticketListVoList)) {
                if (this.listHeader.similarListOrder.equals(AvailableListHeader.SimilarListOrder.DISTANCE)) {
                    ticketListVoList = mapSearchTicketModel.sortTicketsByDistance(ticketListVoList);
                } else if (this.listHeader.similarListOrder.equals(AvailableListHeader.SimilarListOrder.DEADLINE)) {
                    ticketListVoList = mapSearchTicketModel.sortTicketsByDeadline(ticketListVoList);
                }

                callBack = onSelectSimilarTickets;
            }

            this.listHeader.setSimilarOptionsCallBack(callBack);

            // The map is refreshed only when the count changes, so a same-sized list of different
            // tickets leaves the map as it was.
            boolean sizeChanged = currentTickets.length != ticketListVoList.size();

            currentTickets = ticketListVoList.toArray(new TicketListVo[ticketListVoList.size()]);

            if (sizeChanged) {
                availableWorkMap.setTicketsList(currentTickets);
            }

            ticketListVos  = currentTickets;
            similarWorkList.ticketsLoaded(ticketListVos);

            // isCollapse is true when the panel is expanded. ticketListVos[0] exists because the
            // empty case returned earlier.
            boolean isCollapse = slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED);
            filterOverlay.showSimilarTickets(ticketListVos[0], onCloseSimilarTickets, isCollapse);

            updateCounter(ticketListVos.length);
            updateListSize();

            // Filters are hidden while similar tickets are shown.
            if (toolbar != null) {
                ((ToolBarGigLists) toolbar).hideFilters();
            }
        }
    }

    /**
     * Switches to SIMILAR, lets resumeUi show the similar fragment (it loads nothing in this
     * mode), then builds the list for the ticket's subscription.
     */
    public void filterListWithSimilarTickets(TicketListVo ticketListVo) {
        setState(State.SIMILAR);
        resumeUi();
        updateSimilarTicketsList(ticketListVo.getSubscriptionId());
    }

    private void updateSpinner() {
        // The spinner type depends on the crowdsource flag, on whether every current ticket is
        // hard dated, and on whether there are any tickets. A null currentTickets gives false for
        // both ticket flags.
        if (this.listHeader != null) {
            boolean ticketsAreHardDeadline = false;
            if (this.currentTickets != null) {
                ticketsAreHardDeadline = EvrezoApp.getAppComponent().getTicketFilterUtil().checkIfAllHardDated(this.currentTickets);
            }

            this.listHeader.updateSpinnerType(sessionModel.getOrg().isCrowdsource(), ticketsAreHardDeadline, currentTickets != null && currentTickets.length > 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapSearchTicketModel.SearchedTicketEvent ticketEvent) {
        // On STARTED, the list is reset only when no tickets have been searched yet, so existing
        // rows stay during a refresh. SUCCEEDED shows the panel only for a non-empty result.
        switch (ticketEvent.type) {
            case STARTED:
                loadingData = true;
                if (mapViewFragment != null) {
                    mapViewFragment.resetTicketBeans();
                }

                if (!mapSearchTicketModel.hasTicketsSearched()) {
                    availableWorkList.resetDataSource();
                }

                setRefreshing();
                availableWorkList.showLoading();
                break;
            case FAILED:
                loadingData = false;
                stopRefreshing();
                break;
            case SUCCEEDED:
                loadingData = false;
                if (ticketEvent.ticketBeans.length > 0) {
                    onShowPanel();
                }
                break;
            case UPDATED:
                // UPDATED carries a full set, and SUBSET_UPDATED a subset that is applied only
                // when this fragment's activity is the active one. isSubset is set before marking
                // dirty because the filtering task reads it.
                isSubset = false;
                markCollectionDirtyAndUpdateUis(ticketEvent.ticketBeans);
                break;
            case SUBSET_UPDATED:
                if (EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity().equals(getActivity())) {
                    isSubset = true;
                    markCollectionDirtyAndUpdateUis(ticketEvent.ticketBeans);
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLocationEvent userLocationEvent) {
        // Triggers the first load once a location is known, but only if no tickets have been
        // searched yet.
        if (userLocationEvent.type.equals(UserLocationEvent.Type.INITIALIZED)) {
            if (mapSearchTicketModel.getTicketsSearched().length == 0) {
                resumeUi();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapSearchTicketModel.LoadAggregationEvent ticketEvent) {
        // A successful aggregation load refreshes the category list, which draws only in CATEGORY
        // mode.
        switch (ticketEvent.type) {
            case STARTED:
                setRefreshing();
                categoryList.showLoading();
                break;
            case FAILED:
                stopRefreshing();
                break;
            case SUCCEEDED:
                stopRefreshing();
                updateCategoryList();
                break;
        }
    }

    @Override
    public void setupOnStart() {
        super.setupOnStart();
        // currentTickets is refreshed from the model before resumeUi, so the spinner and lists use
        // the latest search.
        currentTickets = mapSearchTicketModel.getTicketsSearched();
        resumeUi();
    }

    @Override
    public void onShowPanel() {
        super.onShowPanel();
        // Showing the panel also shows the filter overlay.
        filterOverlay.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FiltersModel.FilterEvent filterEvent) {
        ((ToolBarGigLists) toolbar).updateFilterStates(this);
        markCollectionDirtyAndUpdateUis(currentTickets);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryAdapter.ClickEvent clickEvent) {
        // Stores the chosen category for loadGigs, titles the header with it and clears the map.
        // It then switches to LIST, so resumeUi loads with the map radius and this aggregation's
        // id.
        this.aggregation = clickEvent.aggregation;
        listHeader.title.setText(aggregation.name);
        availableWorkMap.clearMap();

        setState(State.LIST);
        resumeUi();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        // resumeUi covers both cases: it reloads when the screen becomes visible and drops pending
        // posts when it is hidden.
        super.onHiddenChanged(isHidden);
        resumeUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys match the ones addFragments reads on restore. Failures are logged so the base
        // class still saves its own state.
        if (outState != null) {
            try {
                getChildFragmentManager().putFragment(outState, "availableWorkList", availableWorkList);
                getChildFragmentManager().putFragment(outState, "availableWorkMap", availableWorkMap);
                getChildFragmentManager().putFragment(outState, "availableListHeader", listHeader);
                getChildFragmentManager().putFragment(outState, "categoryList", categoryList);
                getChildFragmentManager().putFragment(outState, "similarWorkList", similarWorkList);
                getChildFragmentManager().putFragment(outState, "availableBottomNavigation", bottomNavigation);
            } catch (Exception e) {
                AppLogger.error("AvailableGigsHybrid onSaveInstanceState " + e.toString());
            }
        }

        super.onSaveInstanceState(outState);
    }

    public void setState(State state) {
        // Returning to CATEGORY drops the chosen category so later list loads are not narrowed by
        // it. The UI is not updated here; callers follow with resumeUi or showFragment.
        if (state.equals(State.CATEGORY)) {
            aggregation = null;
        }

        this.state = state;
    }
}
