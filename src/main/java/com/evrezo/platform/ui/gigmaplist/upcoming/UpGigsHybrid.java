/*
 * Drives the upcoming-tickets screen, a map/list hybrid fragment that hosts list, map, header and
 * bottom-navigation child fragments and keeps them in step with the upcoming tickets model. Model
 * and filter changes arrive as EventBus events on the main thread, mark the collection dirty and
 * call updateTicketsList. That method filters on a background executor and posts the results back
 * through requestHandler to the list, map, counter and route/calendar buttons. onCreateView must
 * fetch the models before setupOnStart uses them, and setupOnStart defers resumeUi to pick between
 * loading, waiting and refreshing.
 */
package com.evrezo.platform.ui.gigmaplist.upcoming;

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
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.models.FiltersModel;
import com.evrezo.platform.data.models.SelectedTickets;
import com.evrezo.platform.data.models.UpComingTicketsModel;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.NotificationVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.DialogEventBase;
import com.evrezo.platform.events.LogOutEvent;
import com.evrezo.platform.events.NotificationsUpdateEvent;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.gigmaplist.base.BaseMapListHybrid;
import com.evrezo.platform.ui.gigmaplist.base.list.ListFragmentAbstract;
import com.evrezo.platform.ui.gigmaplist.components.BottomNavigation;
import com.evrezo.platform.ui.views.ProgressBarView;
import com.evrezo.platform.ui.views.toolbars.ToolBarGigLists;
import com.evrezo.platform.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpGigsHybrid extends BaseMapListHybrid {
    private IUpComingTicketsModel upComingTicketsModel;
    private ISessionModel sessionModel;
    private BottomNavigation bottomNavigation;
    private UpComingListHeader listHeader;
    private UpComingWorkList upcomingWorkList;
    private UpComingGigMap upcomingWorkMap;
    private ProgressBarView progressBar;
    /**
     * Set once cached tickets have been requested with refreshList(true), so loadTickets shows the
     * offline loader at most once; the LogOutEvent handler clears it.
     */
    private boolean offlineTicketsRefreshed;
    /**
     * Bound to the main looper so the delayed resumeUi call and the filter results computed on the
     * executor both run on the UI thread.
     */
    protected final Handler requestHandler = new Handler(Looper.getMainLooper());

    /**
     * Does nothing unless the fragment is visible, the upcoming section is current and all four
     * child fragments are resumed; setupOnStart and onHiddenChanged are its callers.
     */
    private void resumeUi() {
        boolean fragmentsReady = upcomingWorkList.isResumed() && upcomingWorkMap.isResumed() && listHeader.isResumed() && bottomNavigation.isResumed();

        if (!isHidden() && MainActivity.CURRENT_SECTION.equals(AppScreens.Section.UPCOMING_GIGS) && fragmentsReady) {
            EvrezoApp.trackScreen("Upcoming Tickets");

            final ListFragmentAbstract list = upcomingWorkList;
            if (list != null) {
                slidingUpPanelLayout.setScrollableView(list.getListView());
            }

            // Three cases: empty and idle shows the zero label and loads; empty and downloading
            // shows the loading label and spinner; non-empty rebuilds the list and then lets
            // loadTickets decide whether a refresh is due.
            final TicketListVo[] tickets = upComingTicketsModel.getTickets();
            if (tickets.length == 0 && !upComingTicketsModel.isDownloadingTickets()) {
                setCounterLabel(getResources().getString(R.string.zero_tickets_text));
                loadTickets();
            } else if (tickets.length == 0 && upComingTicketsModel.isDownloadingTickets()) {
                setCounterLabel(getResources().getString(R.string.loading_dots));
                setRefreshing();
            } else if (tickets.length > 0) {
                // The snapshot is replaced only when the counts differ and no subset is shown, so
                // a subset view is not overwritten by the full list; for example, 5 shown against
                // 7 in the model sets dirty and swaps in the 7.
                if (currentTickets != null && currentTickets.length != tickets.length && !isSubset) {
                    dirty = true;
                    currentTickets = tickets;
                }
                updateTicketsList();
                loadTickets();
            }

            updateSpinner();

            // Either button may be null because updateUis hides and nulls the ones the org does
            // not use.
            if (calendarButton != null) {
                calendarButton.enableButton(true);
                calendarButton.onTicketSelected(upComingTicketsModel.getSelectedTickets());
            }

            if (routeButton != null) {
                routeButton.enableButton(true);
                routeButton.onTicketSelected(upComingTicketsModel.getSelectedTickets());
            }
        }
    }

    /**
     * Pushes the model's current selection to whichever buttons remain; runs on SELECTION_UPDATED.
     */
    private void updateRouteCalendarButton() {
        final SelectedTickets selectedTickets = upComingTicketsModel.getSelectedTickets();
        if (calendarButton != null) {
            calendarButton.onTicketSelected(selectedTickets);
        }

        if (routeButton != null) {
            routeButton.onTicketSelected(selectedTickets);
        }
    }

    /**
     * allHardDated stays false when there is no snapshot, and the third argument is true only when
     * at least one ticket is held.
     */
    private void updateSpinner() {
        boolean allHardDated = false;
        if (currentTickets != null) {
            allHardDated = EvrezoApp.getAppComponent().getTicketFilterUtil().checkIfAllHardDated(currentTickets);
        }

        listHeader.updateSpinnerType(sessionModel.getOrg().isCrowdsource(),
                allHardDated, currentTickets != null && currentTickets.length > 0);
    }

    private void updateUis() {
        closedPanelTitle = getResources().getString(R.string.upcoming_gigs);
        openPanelTitle = getResources().getString(R.string.loading_dots);

        setCounterLabel(openPanelTitle);
        setTitleLabel(closedPanelTitle);

        toolbar.setTitle(getResources().getString(R.string.upcoming_gigs));

        if (listViewFragment != null && listViewFragment.getView() != null) {
            slidingUpPanelLayout.setScrollableView(listViewFragment.getView());
            upcomingWorkList.showLoading();
        }

        // With routing enabled only the route button is kept
        if (sessionModel.getOrg().routeEnabled() && calendarButton != null) {
            calendarButton.setVisibility(View.GONE);
            calendarButton = null;
        } else {
            // With routing off, the calendar button is kept only when the org shows the calendar;
            // otherwise both buttons are hidden. Nulling them makes every later null check skip
            // them for the rest of the fragment's life.
            if (sessionModel.getOrg().showCalendar() && routeButton != null) {
                routeButton.setVisibility(View.GONE);
                routeButton = null;
            } else {
                if (routeButton != null) {
                    routeButton.setVisibility(View.GONE);
                    routeButton = null;
                }

                if (calendarButton != null) {
                    calendarButton.setVisibility(View.GONE);
                    calendarButton = null;
                }
            }
        }
    }

    @Override
    @TargetApi(17)
    protected void addFragments(Bundle savedInstanceState) {
        // Restores children from saved state by the keys written in onSaveInstanceState, falling
        // back to a new instance when a key is absent or holds another type. Only children not yet
        // added are added, which avoids adding the same fragment twice after a restore.
        final FragmentTransaction transactionFragments = getChildFragmentManager().beginTransaction();
        FragmentManager fm = getChildFragmentManager();

        if (savedInstanceState != null) {
            upcomingWorkList = fm.getFragment(savedInstanceState, "upcomingWorkList") instanceof UpComingWorkList ? (UpComingWorkList) fm.getFragment(savedInstanceState, "upcomingWorkList") : new UpComingWorkList();
            upcomingWorkMap = fm.getFragment(savedInstanceState, "upcomingWorkMap") instanceof UpComingGigMap ? (UpComingGigMap) fm.getFragment(savedInstanceState, "upcomingWorkMap") : new UpComingGigMap();
            listHeader = fm.getFragment(savedInstanceState, "upcomingListHeader") instanceof UpComingListHeader ? (UpComingListHeader) fm.getFragment(savedInstanceState, "upcomingListHeader") : new UpComingListHeader();
            bottomNavigation = fm.getFragment(savedInstanceState, "upcomingBottomNavigation") instanceof BottomNavigation ? (BottomNavigation) fm.getFragment(savedInstanceState, "upcomingBottomNavigation") : new BottomNavigation();
        } else {
            upcomingWorkList = new UpComingWorkList();
            upcomingWorkMap = new UpComingGigMap();
            listHeader = new UpComingListHeader();
            bottomNavigation = new BottomNavigation();
        }

        if (!upcomingWorkMap.isAdded()) {
            transactionFragments.add(R.id.map_container, upcomingWorkMap, "upcomingWorkMap");
        }
        if (!upcomingWorkList.isAdded()) {
            transactionFragments.add(R.id.list_container, upcomingWorkList, "upcomingWorkList");
        }
        if (!listHeader.isAdded()) {
            transactionFragments.add(R.id.list_header, listHeader, "listHeader");
        }
        if (!bottomNavigation.isAdded()) {
            transactionFragments.add(R.id.bottom_navigation, bottomNavigation, "bottomNavigation");
        }

        // The base class works through these two fields, so they must point at this screen's list
        // and map.
        listViewFragment = upcomingWorkList;
        mapViewFragment = upcomingWorkMap;

        transactionFragments.commit();
    }

    /**
     * Two independent steps. First, when nothing is shown but the cache holds ids, the offline
     * loader is shown, map settings are turned off and cached tickets are requested. Second, a
     * network refresh starts only when no download is running and the model reports no refresh
     * within the org's interval; dirty is set so the result rebuilds the list.
     */
    public void loadTickets() {
        boolean cachedTicketsAvailable = database.getAllTicketCachedIds().length > 0;
        boolean ticketsAvailable = currentTickets != null && currentTickets.length > 0;

        if (!ticketsAvailable && cachedTicketsAvailable && !offlineTicketsRefreshed) {
            offlineTicketsLoader.setVisibility(View.VISIBLE);
            turnOffMapSettings();
            upComingTicketsModel.refreshList(true);
            offlineTicketsRefreshed = true;
        }

        int refreshMinutesInterval = EvrezoApp.getAppComponent().getSessionModel().getOrg().refreshMinutesInterval();
        if (!upComingTicketsModel.isDownloadingTickets() && !upComingTicketsModel.hasRefreshedWithinMinutes(refreshMinutesInterval)) {
            setRefreshing();
            dirty = true;
            upComingTicketsModel.refreshList(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Models are fetched after the base view is built; a failure is only logged, so the view
        // is still returned and the models may stay null.
        final View thisView = super.onCreateView(inflater, container, savedInstanceState);

        try {
            upComingTicketsModel = EvrezoApp.getAppComponent().getUpComingTicketsModel();
            sessionModel = EvrezoApp.getAppComponent().getSessionModel();

            updateUis();
        } catch (Exception e) {
            AppLogger.error("UpGigsHybricFragment onCreateView " + e.toString());
        }

        return thisView;
    }

    /**
     * Refreshes the toolbar's filter indicators first. An updated filter re-marks the current
     * snapshot; a reset sets dirty and rebuilds only when tickets are held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FiltersModel.FilterEvent event) {
        ((ToolBarGigLists)toolbar).updateFilterStates(this);
        switch (event.type) {
            case FILTER_UPDATED:
                markCollectionDirtyAndUpdateUis(currentTickets);
                break;
            case FILTER_RESET:
                dirty = true;
                if (currentTickets.length > 0) {
                    updateTicketsList();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpComingTicketsModel.UpComingTicketEvent event) {
        switch (event.type) {
            case UPDATED:
                // isSubset is set before the rebuild so updateTicketsList knows whether the map
                // should receive the result.
                isSubset = false;
                markCollectionDirtyAndUpdateUis(upComingTicketsModel.getTickets());
                break;
            case SUBSET_UPDATED:
                isSubset = true;
                markCollectionDirtyAndUpdateUis(upComingTicketsModel.getSubsetTickets());
                break;
            case PROGRESS:
                // Progress is reported against a fixed maximum of 100.
                progressBar.updateProgress(event.progress, 100);
                break;
            case STARTED:
                // loadingData keeps stopRefreshing from restoring the search button and hiding the
                // progress bar while a download is still running.
                loadingData = true;
                if (mapViewFragment != null) {
                    mapViewFragment.resetTicketBeans();
                }
                setRefreshing();
                progressBar.updateProgress(0, 100);
                break;
            case SUCCEEDED:
                loadingData = false;
                onShowPanel();
                break;
            case FAILED:
                loadingData = false;
                stopRefreshing();

                // The dialog shows the API error message; when the event allows a retry, a "try
                // again" button repeats the network refresh.
                final DialogEventBase.DialogEventBuilder builder = AlertDialogEvent.builder()
                        .setMessage(event.apiError.getMessage())
                        .setTag("upcoming_error");

                if (event.retry) {
                    builder.setOkCallBack(dialog -> upComingTicketsModel.refreshList(false))
                        .setCancelable(true)
                        .setPositiveButtonRes(R.string.try_again);
                }

                builder.send();

                break;
            case SELECTION_UPDATED:
                updateRouteCalendarButton();
                break;
            case SELECTION_CLEARED:
                if (upcomingWorkList != null) {
                    upcomingWorkList.clearSelection();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogOutEvent event) {
        // Lets the next session show cached tickets through loadTickets again.
        offlineTicketsRefreshed = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationsUpdateEvent event) {
        // Only unread notifications are checked; the first one whose command refers to a ticket
        // display triggers loadTickets, and the break keeps it to a single call.
        final ArrayList<NotificationVo> notifications = database.getUnreadNotifications();

        if (notifications.size() > 0) {
            for (NotificationVo notification : notifications) {
                if (notification.command.contains("/display/ticket")) {
                    loadTickets();
                    break;
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on hiding as well, but resumeUi returns early while hidden.
        resumeUi();
    }

    @Override
    public void onHidePanel() {
        // Route and calendar buttons are collapsed before the base class hides the panel.
        slideRouteCalendarDown();
        super.onHidePanel();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Keys here must match those read in addFragments; a failure is logged so the base save
        // still runs.
        if (savedInstanceState != null) {
            try {
                getChildFragmentManager().putFragment(savedInstanceState, "upcomingWorkMap", upcomingWorkMap);
                getChildFragmentManager().putFragment(savedInstanceState, "upcomingWorkList", upcomingWorkList);
                getChildFragmentManager().putFragment(savedInstanceState, "upcomingListHeader", listHeader);
                getChildFragmentManager().putFragment(savedInstanceState, "upcomingBottomNavigation", bottomNavigation);
            } catch (Exception e) {
                AppLogger.error("UpGigsHybrid onSaveInstanceState " + e.toString());
            }
        }

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Also reached when a download succeeds.
     */
    @Override
    public void onShowPanel() {
        super.onShowPanel();

        filterOverlay.show();

        slideRouteCalendarUp();
    }

    @Override
    protected void setRefreshing() {
        upcomingWorkList.showLoading();
        slideOutSearchButton();

        // The global progress bar is shown only while the model is downloading and the upcoming
        // section is current.
        if (progressBar != null && upComingTicketsModel.isDownloadingTickets() && MainActivity.CURRENT_SECTION.equals(AppScreens.Section.UPCOMING_GIGS)) {
            progressBar.setVisible(ProgressBarView.Visibility.progressView);
        }

        toolbar.showLoading();

        super.setRefreshing();
    }

    @Override
    public void setupOnStart() {
        super.setupOnStart();

        // Takes the model's tickets as the working snapshot; progressBar comes from the host,
        // which is cast to MainActivity.
        currentTickets = upComingTicketsModel.getTickets();
        progressBar = ((MainActivity) getActivity()).progressBar;

        if (isAdded()) {
            searchMapButton.setText(getString(R.string.refresh));
        }

        // The map's search button acts as a refresh here and ignores taps while a download is
        // running.
        searchMapButton.setOnClickListener(v -> {
            if (!upComingTicketsModel.isDownloadingTickets()) {
                upComingTicketsModel.refreshList(false);
            }
        });

        // resumeUi needs all four children resumed, so it is deferred by 200 ms rather than called
        // directly.
        requestHandler.postDelayed(this::resumeUi, 200L);
    }

    protected void slideRouteCalendarDown() {
        if (calendarButton != null) {
            calendarButton.updateButtonHeight(false);
        }

        if (routeButton != null) {
            routeButton.updateButtonHeight(false);
        }
    }

    /**
     * Only visible buttons are expanded, so hidden ones keep their collapsed height.
     */
    protected void slideRouteCalendarUp() {
        if (calendarButton != null && calendarButton.getVisibility() == View.VISIBLE) {
            calendarButton.updateButtonHeight(true);
        }

        if (routeButton != null && routeButton.getVisibility() == View.VISIBLE) {
            routeButton.updateButtonHeight(true);
        }
    }

    @Override
    protected void stopRefreshing() {
        super.stopRefreshing();

        // Cleanup is skipped while a download is running. When the offline loader is up, finishing
        // hides it, restores map settings and calls loadTickets so the staleness check can start a
        // network refresh.
        if (!loadingData) {
            slideInSearchButton();

            if (progressBar != null) {
                progressBar.setVisible(ProgressBarView.Visibility.invisible);
            }

            if (offlineTicketsLoader != null && offlineTicketsLoader.getVisibility() == View.VISIBLE) {
                offlineTicketsLoader.setVisibility(View.GONE);
                turnOnMapSettings();
                loadTickets();
            }
        }
    }

    /**
     * Clears the model's selection and then pushes the now-empty selection to both buttons so they
     * match.
     */
    public void unselectAll() {
        upComingTicketsModel.clearSelectedTickets();

        if (calendarButton != null) {
            calendarButton.onTicketSelected(upComingTicketsModel.getSelectedTickets());
        }

        if (routeButton != null) {
            routeButton.onTicketSelected(upComingTicketsModel.getSelectedTickets());
        }
    }

    @Override
    protected void updateTicketsList() {
        // Rebuilds only when the upcoming section is current, the view exists, a snapshot is held
        // and it is marked dirty; otherwise calls return immediately.
        if (MainActivity.CURRENT_SECTION.equals(AppScreens.Section.UPCOMING_GIGS) && thisView != null && currentTickets != null && dirty) {
            super.updateTicketsList();
            setRefreshing();

            // The hard-dated check and filtering run on the executor; everything that touches
            // views is posted back through requestHandler.
            AppThreads.EXECUTORS.submit(() -> {
                boolean allHardDated = EvrezoApp.getAppComponent().getTicketFilterUtil().checkIfAllHardDated(currentTickets);

                final List<ILeanTicket> tickets = filtersModel.applyFilters(currentTickets);
                final ILeanTicket[] ticketSet = tickets.toArray(new ILeanTicket[tickets.size()]);

                // When a subset filters down to nothing, the model's subset is reset.
                if (ticketSet.length == 0 && isSubset) {
                    upComingTicketsModel.resetTicketSubset();
                }

                requestHandler.post(() -> {
                    updateSpinner();

                    if (toolbar != null) {
                        ((ToolBarGigLists) toolbar).updateFilterStates(this);
                    }

                    updateCounter(ticketSet.length);

                    upcomingWorkList.ticketsLoaded(ticketSet);

                    // During a subset view only the list changes; the map keeps the last full set.
                    if (!isSubset) {
                        upcomingWorkMap.setTicketsList(ticketSet);
                    }

                    if (calendarButton != null) {
                        // The calendar needs at least one ticket that is not hard-dated, while the
                        // route needs only one ticket; for example, 3 tickets that are all
                        // hard-dated turn the calendar off and the route on.
                        calendarButton.enableButton(ticketSet.length > 0 && !allHardDated);
                        calendarButton.onTicketSelected(upComingTicketsModel.getSelectedTickets());
                    }

                    if (routeButton != null) {
                        routeButton.enableButton(ticketSet.length > 0);
                        routeButton.onTicketSelected(upComingTicketsModel.getSelectedTickets());
                    }

                    // Closes the loading state opened by setRefreshing at the start of the
                    // rebuild.
                    stopRefreshing();
                });
            });
        }
    }
}
