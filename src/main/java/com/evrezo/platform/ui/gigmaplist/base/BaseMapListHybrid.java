/*
 * Hosts a map with a sliding-up panel that holds a ticket list, and keeps the panel, list size,
 * labels, search button and filter overlay in step as the panel moves. Slide offsets from
 * PanelSlideListener pick one of three panel states (collapsed, anchored, expanded). Each state is
 * stored in latestPanelState and replayed by updateUis when the fragment starts or is shown again.
 * Card clicks arrive over EventBus, which is registered in onStart and released in onDestroyView.
 * Each click copies the list item into a detail ticket and either opens a detail screen or narrows
 * the list to a ticket group. Lifecycle order matters: onCreate fetches dependencies, onCreateView
 * inflates and binds views, onViewCreated configures the panel, and onStart attaches listeners.
 */
package com.evrezo.platform.ui.gigmaplist.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.ui.Fragments.BaseFragment;
import com.evrezo.platform.ui.gigmaplist.available.AvailableGigsHybrid;
import com.evrezo.platform.ui.gigmaplist.base.cards.GigCardAdapterBase;
import com.evrezo.platform.ui.gigmaplist.base.list.IListFragment;
import com.evrezo.platform.ui.gigmaplist.base.map.MapBaseLayout;
import com.evrezo.platform.ui.gigmaplist.base.map.MapViewFragment;
import com.evrezo.platform.ui.gigmaplist.components.AddToCalendarButton;
import com.evrezo.platform.ui.gigmaplist.components.AddToRouteButton;
import com.evrezo.platform.ui.gigmaplist.filters.overlay.SelectedFiltersOverlay;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.views.toolbars.ToolBarBase;
import com.evrezo.platform.ui.views.toolbars.ToolBarGigLists;
import com.evrezo.platform.utils.AnimationHelper;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.GsonUtil;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseMapListHybrid extends BaseFragment {
    /**
     * openPanelTitle is the counter text shown while the panel is anchored or expanded;
     * closedPanelTitle is the title shown while it is collapsed.
     */
    protected String openPanelTitle;
    protected String closedPanelTitle;

    // ButterKnife Binding
    protected Unbinder unbinder;

    /**
     * Latest slide offset reported by the panel, from 0 when collapsed to 1 when expanded.
     */
    public float currentOffset = 0F;

    public SlidingUpPanelLayout slidingUpPanelLayout;
    public View dragView;
    protected TextView counterLabel;
    protected TextView titleLabel;
    public FrameLayout listContainer;
    public RelativeLayout workCounter;
    public RelativeLayout slidingHolder;
    public RelativeLayout offlineTicketsLoader;
    public Button searchMapButton;
    public AddToCalendarButton calendarButton;
    public AddToRouteButton routeButton;
    public ToolBarBase toolbar;
    public MapBaseLayout mapLayout;
    public FrameLayout bottomNavigation;
    public SelectedFiltersOverlay filterOverlay;

    protected RecyclerView scrollableView;

    protected IHawkDatabase database;
    protected IMapSearchTicketModel mapSearchModel;
    protected IFiltersModel filtersModel;
    protected IIntentUtil intentUtil;
    protected IActivityTracker activityTracker;
    protected ISessionModel sessionModel;
    protected ISingleTicketModel singleTicketModel;

    protected IListFragment listViewFragment;
    protected MapViewFragment mapViewFragment;
    /**
     * Set when a new ticket array arrives and cleared by updateTicketsList.
     */
    protected boolean dirty = true;
    protected boolean isSubset = false;

    /**
     * Fraction of the panel's travel where it rests when anchored; passed to the panel and used as
     * the map offset for that state.
     */
    protected final float anchorPoint = 0.65f;
    protected boolean loadingData = false;

    /**
     * Remembered so updateUis can restore the same panel layout after the fragment is hidden and
     * shown or restarted.
     */
    protected SlidingUpPanelLayout.PanelState latestPanelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
    protected TicketListVo[] currentTickets;

    protected View thisView;

    /**
     * Pixel height of the display, used by updateListSize to fit the list below its on-screen top.
     */
    private int screenHeight; // Window dimension stored at creation

    /**
     * A single listener instance, attached to the panel in setupOnStart.
     */
    private PanelSlideListener slideListener = new PanelSlideListener();

    /**
     * Binds the bound view fields onto this fragment and keeps the Unbinder that onDestroyView
     * needs to release them.
     */
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = inflater.inflate(R.layout.hybrid_map_fragment, container, false);
        this.unbinder = ButterKnife.bind(this, thisView);
    }

    /**
     * Empty hook; addFragments runs in onViewCreated before mapViewFragment is handed to
     * mapLayout, so an override should assign mapViewFragment there.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void addFragment(int layoutId, Fragment fragment) {}

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void addFragments(Bundle savedInstanceState) {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Maps an offset to exactly one state callback for any non-negative value, for example 0.7
     * calls updateListSize then onShowPanel, 0.9 calls updateListSize then onShowFullPanel, and
     * 0.1 calls only onHidePanel.
     */
    protected class PanelSlideListener extends SlidingUpPanelLayout.SimplePanelSlideListener {
        @Override
        public void onPanelSlide( View view, float v) {
            currentOffset = v;

            // The list is resized only once the panel is at or above the anchor, because below it
            // the list is mostly off screen.
            if (v >= anchorPoint) {
                updateListSize();
            }

            // Check if the panel is open
            if (v > 0.80f) {
                onShowFullPanel();
            }

            // Check to see if we are open but not full
            if (v <= 0.80f && v > 0.2f) {
                onShowPanel();
            }

            if (v <= 0.20f && v >= 0.f) {
                onHidePanel();
            }
        }

        /**
         * Once the panel settles, the map is shifted to match it: 0.65 when anchored, 1 when
         * expanded and 0 when collapsed. Other states such as DRAGGING leave the map alone.
         */
        @Override
        public void onPanelStateChanged( View view, SlidingUpPanelLayout.PanelState priorState, SlidingUpPanelLayout.PanelState nextState ) {
            super.onPanelStateChanged(view, priorState, nextState);
            switch (nextState) {
                case ANCHORED:
                    if ( mapViewFragment != null ) {
                        mapViewFragment.offsetMapViewUsingHybridView(anchorPoint);
                    }
                    updateListSize();
                    break;
                case EXPANDED:
                    if ( mapViewFragment != null ) {
                        mapViewFragment.offsetMapViewUsingHybridView(1F);
                    }
                    updateListSize();
                    break;
                case COLLAPSED:
                    if (mapViewFragment != null) {
                        mapViewFragment.offsetMapViewUsingHybridView(0F);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // All models come from the application component here, before any view or event handler
        // that uses them can run.
        this.database = EvrezoApp.getAppComponent().getDatabase();
        this.singleTicketModel = EvrezoApp.getAppComponent().getSingleTicketModel();
        this.filtersModel = EvrezoApp.getAppComponent().getFiltersModel();
        this.intentUtil = EvrezoApp.getAppComponent().getIntentUtil();
        this.sessionModel = EvrezoApp.getAppComponent().getSessionModel();
        this.activityTracker = EvrezoApp.getAppComponent().getActivityTracker();
        this.mapSearchModel = EvrezoApp.getAppComponent().getMapSearchTicketModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation fails, the error is logged and the host activity is asked to finish. The
        // screen height is still read and thisView is returned as it stands.
        try {
            safelyCreateView(inflater, container, savedInstanceState);
        } catch (Exception e) {
            AppLogger.error( "BaseMapListHybrid onCreateView " + e.toString() );
            getActivity().finish();
        }

        // Screen height is read after inflation on every onCreateView.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics( outMetrics );
        screenHeight = outMetrics.heightPixels;

        return thisView;
    }

    private void safelyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields, then stops receiving card-click events so no handler touches
        // views that no longer exist.
        unbinder.unbind();

        subscribeToEvent(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GigCardAdapterBase.ClickEvent event) {
        final Activity topActivity = activityTracker.getActiveActivity();
        if (getActivity().equals(topActivity) && isVisible()) {
            openTicketDetail(event.ticketBean, event.type);
        }
    }

    private void openTicketDetail(TicketListVo ticketBean, GigCardAdapterBase.Type type) {
        TicketVo ticket = null;
        try {
            // A JSON round trip produces a separate TicketVo, so changes to the displayed ticket
            // do not reach the list item. If conversion fails, the click is dropped.
            ticket = GsonUtil.get().fromJson( GsonUtil.get().toJson(ticketBean), TicketVo.class ); // We want a COPY not the real thing
        } catch ( Exception e ) {
            AppLogger.error("BaseMapListHybrid openTicketDetail " + e.toString());
            return;
        }

        singleTicketModel.setTicketToDisplay(ticket);

        // For upcoming gigs, the stored database copy replaces the converted ticket when one
        // exists. Otherwise the display model is cleared to null, while the launch below still
        // uses the converted ticket's id.
        if (type.equals(GigCardAdapterBase.Type.UPCOMING_GIGS)) {
            final TicketVo ticketToDispay = database.getTicket(ticketBean.getId());
            if (ticketToDispay != null) {
                ticket = ticketToDispay;
                singleTicketModel.setTicketToDisplay(ticket);
            } else {
                singleTicketModel.setTicketToDisplay(null);
            }
        }

        // A grouped card (group size above 1) opens a filtered list of its group instead of a
        // detail screen, except in the similar-work list. For example, size 3 with AVAILABLE_WORK
        // filters, and size 3 with SIMILAR_WORK opens detail.
        if (ticketBean.getGroupSize() > 1 && !type.equals(GigCardAdapterBase.Type.SIMILAR_WORK)) {
            ((AvailableGigsHybrid) this).filterListWithSimilarTickets(ticket);
        } else {
            switch (type) {
                case SIMILAR_WORK:
                    // An anywhere-location ticket opens its alternative id when the model returns
                    // a non-empty one. The break inside the if leaves the switch; an empty id
                    // falls through to the ticket's own id.
                    if (ticket.getLocation().isAnywhere()) {
                        final String alternativeTicketId = mapSearchModel.getAlternativeAnywhereTicketId(ticket);
                        if (!alternativeTicketId.isEmpty()) {
                            intentUtil.launchTicketDetailActivity(getActivity(), TicketActivity.From.SIMILAR, alternativeTicketId);
                            break;
                        }
                    }
                    intentUtil.launchTicketDetailActivity(getActivity(), TicketActivity.From.SIMILAR, ticket.getId());
                    break;
                case PENDING_WORK:
                    intentUtil.launchTicketDetailActivity(getActivity(), TicketActivity.From.PENDING, ticket.getId());
                    break;
                case AVAILABLE_WORK:
                    intentUtil.launchTicketDetailActivity(getActivity(), TicketActivity.From.AVAILABLE, ticket.getId());
                    break;
                case UPCOMING_GIGS:
                    intentUtil.launchTicketDetailActivity(getActivity(), TicketActivity.From.UPCOMING, ticket.getId());
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged( boolean hidden ) {
        super.onHiddenChanged(hidden);
        if ( !hidden ) {
            updateUis();
        }
    }

    /**
     * Collapsed layout: shows the title, hides the counter and sets the drag view's top margin to
     * the dp_47 dimension. The panel is forced to COLLAPSED only when it is neither collapsed nor
     * mid-drag, so calls from the slide listener do not fight the user's finger.
     */
    public void onHidePanel() {
        updateDragViewMargins( (int)getResources().getDimension(R.dimen.dp_47) );
        counterLabel.setAlpha( 0F );
        titleLabel.setAlpha( 1F );

        latestPanelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
        nonFullPanelState();
        if ( !slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED) && !slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.DRAGGING) ) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Expanded layout: removes the top margin, hides the search button and filter overlay, and
     * shows the counter instead of the title. A mid-drag panel is left alone.
     */
    public void onShowFullPanel() {
        updateDragViewMargins(0);
        latestPanelState = SlidingUpPanelLayout.PanelState.EXPANDED;

        if ( searchMapButton != null && searchMapButton.getVisibility() == View.VISIBLE ) {
            searchMapButton.setVisibility( View.GONE );
        }

        counterLabel.setAlpha( 1F );
        titleLabel.setAlpha( 0F );

        if ( filterOverlay != null ) {
            filterOverlay.hide();
        }

        if ( !slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED) && !slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.DRAGGING) ) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Anchored layout: keeps the dp_47 margin, shows the counter and restores the overlay and
     * search button through nonFullPanelState.
     */
    public void onShowPanel() {
        updateDragViewMargins( (int) getResources().getDimension(R.dimen.dp_47) );
        counterLabel.setAlpha(1F);
        titleLabel.setAlpha(0F);

        latestPanelState = SlidingUpPanelLayout.PanelState.ANCHORED;
        nonFullPanelState();

        if ( !slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.ANCHORED) && !slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.DRAGGING) ) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Any failure while wiring the panel and events is logged and swallowed, so onStart
            // still completes.
            setupOnStart();
        } catch (Exception e) {
            AppLogger.error( "BaseMapListHybrid onStart " + e.toString() );
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The counter starts at the zero-tickets text and is shown only once the panel opens.
        offlineTicketsLoader.setVisibility(View.GONE);
        openPanelTitle = getResources().getString(R.string.zero_tickets_text);
        counterLabel.setAlpha( 0F );
        titleLabel.setAlpha( 1F );

        // addFragments must run before the drag listener is set, because it is where
        // mapViewFragment gets its value.
        addFragments(savedInstanceState);

        mapLayout.setOnDragListener(mapViewFragment);

        // Only the drag_view area starts a panel drag.
        slidingUpPanelLayout.setDragView(R.id.drag_view);
        slidingUpPanelLayout.setAnchorPoint(anchorPoint);

        setCounterLabel(openPanelTitle);
        setTitleLabel(closedPanelTitle);
    }

    public void setCounterLabel( String newTitle ) {
        openPanelTitle = newTitle;
        counterLabel.setText( newTitle );
    }

    /**
     * While loadingData is true, nonFullPanelState will not show the search button again.
     */
    protected void setRefreshing() {
        toolbar.showLoading();
        loadingData = true;
        this.slideOutSearchButton();
    }

    /**
     * @param _scrollableView the scrollableView to set
     */
    public void setScrollableView(RecyclerView _scrollableView) {
        scrollableView = _scrollableView;
    }

    public void setTitleLabel( String newTitle ) {
        closedPanelTitle = newTitle;
        titleLabel.setText( closedPanelTitle );
    }

    /**
     * Giving the panel the RecyclerView lets the panel tell list scrolling apart from dragging the
     * panel itself. The final updateUis replays the stored state once listeners are in place.
     */
    public void setupOnStart() {
        slidingUpPanelLayout.addPanelSlideListener(slideListener);
        if (slidingUpPanelLayout != null && scrollableView != null) {
            slidingUpPanelLayout.setScrollableView( scrollableView );
        }
        subscribeToEvent(true);
        updateUis();
    }

    public void slideInSearchButton() {
        // The search button slides back in only when the panel is not expanded. The list is
        // resized in either case.
        if ( searchMapButton != null && !slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED) ) {
            AnimationHelper.slideInFromRight(searchMapButton, getActivity());
        }

        updateListSize();
    }

    public void slideOutSearchButton() {
        if ( searchMapButton != null ) {
            AnimationHelper.slideOutToRight( searchMapButton, getActivity() );
        }

        updateListSize();
    }

    /**
     * Clears the loading flag and brings back the search button. Loading indicators are hidden
     * only when both the toolbar and the list fragment exist.
     */
    protected void stopRefreshing() {
        loadingData = false;
        slideInSearchButton();

        if( toolbar != null && listViewFragment != null ) {
            toolbar.hideLoading();
            listViewFragment.hideLoading();
        }
    }

    /**
     * Turns off the map settings.
     */
    public void turnOffMapSettings(){
        if(mapViewFragment != null){
            mapViewFragment.turnOffMapSettings();
        }
    }

    /**
     * Turns on the map settings.
     */
    public void turnOnMapSettings(){
        if( mapViewFragment != null ){
            mapViewFragment.turnOnMapSettings();
        }
    }

    /**
     * Skipped when detached, since resources come from the activity. For example, 0 gives the
     * zero-tickets text, 1 the singular text, and 5 the plural format filled with 5.
     */
    protected void updateCounter(int ticketCount) {
        if(getActivity() != null) {
            openPanelTitle = ( ticketCount == 0 ) ? getResources().getString(R.string.zero_tickets_text) :
                    ( ticketCount == 1 ) ? getResources().getString(R.string.field_number_ticket_1) :
                            String.format(getResources().getString(R.string.field_number_tickets), ticketCount);
            setCounterLabel(openPanelTitle);
        }
    }

    /**
     * Height is screenHeight minus the list container's on-screen top minus dp_50, floored at 0.
     * For example, with a 1920 screen, a top of 700 and a dp_50 of 150 px, the height is 1070. The
     * list and its loading overlay both get this height.
     */
    protected void updateListSize() {
        if ( listViewFragment != null && listContainer != null ) {
            int[] listPosition = new int[2];
            listContainer.getLocationOnScreen( listPosition );
            int y = listPosition[1];

            int height = screenHeight - y - (int)getResources().getDimension(R.dimen.dp_50);
            if ( height < 0 ) {
                height = 0;
            }

            ViewGroup.LayoutParams listParams = listViewFragment.getListView().getLayoutParams();
            listParams.height = height;
            listViewFragment.getListView().setLayoutParams(listParams);

            ViewGroup.LayoutParams overLayParams = listViewFragment.getLoadingOverlay().getLayoutParams();
            overLayParams.height = height;
            listViewFragment.getLoadingOverlay().setLayoutParams(overLayParams);
        }
    }

    /**
     * Base version only marks the collection clean.
     */
    protected void updateTicketsList() {
        dirty = false;
    }

    /**
     * updateTicketsList runs when either the old or new array has items, so a list that becomes
     * empty is still redrawn. When both are empty, only stopRefreshing runs. For example, old 2
     * items and new null update the list, while old empty and new empty just stop the spinner.
     */
    protected void markCollectionDirtyAndUpdateUis(TicketListVo[] tickets) {
        dirty = true;
        boolean oldListExists = ( currentTickets != null && currentTickets.length != 0);
        boolean newListExists = ( tickets != null && tickets.length != 0);

        boolean refreshingOldList = oldListExists || newListExists;
        currentTickets = tickets;
        if ( refreshingOldList ) {
            updateTicketsList();
        } else {
            stopRefreshing();
        }
    }

    /**
     * Registers only when not already registered and unregisters only when registered, so repeated
     * onStart or onDestroyView calls are harmless. Any bus exception is printed and ignored.
     */
    private void subscribeToEvent( boolean on ) {
        try {
            if ( !EventBus.getDefault().isRegistered(this) && on ) {
                EventBus.getDefault().register(this);
            } else if ( !on && EventBus.getDefault().isRegistered(this) ) {
                EventBus.getDefault().unregister(this);
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * The margin is applied only when the layout params support margins and the value changed,
     * which avoids a relayout on every slide frame.
     */
    private void updateDragViewMargins( int barHeight ) {
        if ( dragView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ) {
            ViewGroup.MarginLayoutParams holderParams = (ViewGroup.MarginLayoutParams) dragView.getLayoutParams();

            if ( holderParams.topMargin != barHeight ) {
                holderParams.setMargins(0, barHeight, 0, 0);
                dragView.setLayoutParams(holderParams);
                dragView.requestLayout();
            }
        }
    }

    /**
     * Shared by the collapsed and anchored states, which both show the filter overlay and, when no
     * load is running, the search button.
     */
    protected void nonFullPanelState() {
        if ( filterOverlay != null ) {
            filterOverlay.show();
        }

        if ( !loadingData && searchMapButton != null ) {
            searchMapButton.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Does nothing before the view exists. When visible, it refreshes toolbar filters, enables the
     * map, replays latestPanelState and resizes the list; when hidden, it turns map settings off.
     */
    private void updateUis() {
        if (thisView != null) {
            final boolean isVisible = !isHidden();

            if (isVisible) {
                if ( toolbar instanceof ToolBarGigLists ) {
                    ((ToolBarGigLists) toolbar).updateFilterStates(this);
                }

                turnOnMapSettings();

                switch (latestPanelState) {
                    case COLLAPSED:
                        onHidePanel();
                        break;
                    case ANCHORED:
                        onShowPanel();
                        break;
                    case EXPANDED:
                        onShowFullPanel();
                        break;
                }

                updateListSize();
            } else {
                turnOffMapSettings();
            }
        }
    }
}
