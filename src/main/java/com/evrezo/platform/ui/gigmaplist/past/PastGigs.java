/*
 * Shows the past-tickets screen as a container that places three child fragments (list, header,
 * bottom navigation) and drives them from the past-tickets model through EventBus events. onStart
 * registers for events and, when this section is current and visible, shows the tickets the model
 * already holds and asks it to reset and load. STARTED, UPDATED and FAILED ticket events then
 * toggle loading indicators, refill the list and header count, or raise an error dialog. Reaching
 * the list end calls load on the model, and a click on a past card hands the ticket to the
 * single-ticket model before opening the detail screen.
 */
package com.evrezo.platform.ui.gigmaplist.past;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.IPastTicketsModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.models.PastTicketsModel;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.Fragments.BaseFragment;
import com.evrezo.platform.ui.gigmaplist.base.cards.GigCardAdapterBase;
import com.evrezo.platform.ui.gigmaplist.components.BottomNavigation;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.views.toolbars.ToolBarSection;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.GsonUtil;
import com.evrezo.platform.utils.interfaces.IIntentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class PastGigs extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which sets toolbar
     * back to null.
     */
    private Unbinder unbinder;

    /**
     * Child fragments are created fresh or restored from the saved bundle by addFragments, and
     * updateList and the event handlers assume they are set.
     */
    private PastHeader listHeader;
    private PastList pastList;
    private BottomNavigation bottomNavigation;

    private boolean addedListener;
    private ILeanTicket[] currentTickets;

    /**
     * Fetched from the app component in onCreate, before any view or event code runs.
     */
    private IPastTicketsModel pastTicketsModel;
    private ISingleTicketModel singleTicketModel;
    private IHawkDatabase database;


    /**
     * Filled by the view binding from R.id.toolbar and null again after onDestroyView.
     */
    public ToolBarSection toolbar;

    /**
     * Runs only while this fragment is shown and the main activity's current section is past gigs,
     * so a hidden instance neither tracks the screen nor starts a load. It first shows what the
     * model already holds and then asks it to reset and load.
     */
    private void resumeUi() {
        if (!isHidden() && MainActivity.CURRENT_SECTION.equals(AppScreens.Section.PAST_GIGS)) {
            EvrezoApp.trackScreen("Past Tickets");
            currentTickets = pastTicketsModel.getAllTickets();
            updateList();

            pastTicketsModel.resetAndLoad();
        }
    }

    private void setupOnStart() {
        // Registering before resumeUi lets events from the load started there reach onEvent.
        subscribeToEvent(true);
        resumeUi();
    }

    /**
     * Checking isRegistered both ways keeps a repeated onStart from registering twice (EventBus
     * throws on that) and skips unregistering when never registered; any other exception is
     * printed and swallowed.
     */
    private void subscribeToEvent(boolean subscribe) {
        try {
            if (!EventBus.getDefault().isRegistered(this) && subscribe) {
                EventBus.getDefault().register(this);
            } else if (!subscribe && EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds list and header from the model's full ticket array. The list is only fed once its
     * fragment has a view. The header uses the plural string for every count but one, so 0 tickets
     * gives the n_gigs text and 1 gives n_gig.
     */
    private void updateList() {
        toolbar.hideLoading();

        TicketListVo[] pastTickets = pastTicketsModel.getAllTickets();
        if (pastList != null && pastList.getView() != null) {
            pastList.ticketsLoaded(pastTickets);
        }
        if (pastTickets.length != 1) {
            listHeader.setHeaderText(String.format(
                    getResources().getString(R.string.n_gigs),
                    pastTickets.length));
        } else {
            listHeader.setHeaderText(String.format(
                    getResources().getString(R.string.n_gig),
                    pastTickets.length));
        }
    }

    private void updateUis() {
        toolbar.setTitle(getResources().getString(R.string.past_work));
        // When the list reports its end was reached, a loading row is shown and the model is asked
        // to load.
        pastList.setListEndedCallback(completed -> {
            pastList.showLoading();
            pastTicketsModel.load();
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void addFragments(Bundle savedInstanceState) {
        FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();
        FragmentManager fragmentManager =
                getChildFragmentManager();

        if (savedInstanceState != null) {
            pastList =
                    (PastList) fragmentManager.getFragment(savedInstanceState, "pastList");
            listHeader =
                    (PastHeader) fragmentManager.getFragment(savedInstanceState, "listHeader");
            bottomNavigation =
                    (BottomNavigation) fragmentManager.getFragment(savedInstanceState, "bottomNavigation");
        } else {
            pastList = new PastList();
            listHeader = new PastHeader();
            bottomNavigation = new BottomNavigation();
        }
        if (!pastList.isAdded()) fragmentTransaction.add(R.id.list_container, pastList, "pastList");
        if (!listHeader.isAdded()) fragmentTransaction.add(R.id.list_header, listHeader, "listHeader");
        if (!bottomNavigation.isAdded())
            fragmentTransaction.add(R.id.bottom_navigation, bottomNavigation, "bottomNavigation");
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pastTicketsModel = EvrezoApp.getAppComponent().getPastTicketsModel();
        singleTicketModel = EvrezoApp.getAppComponent().getSingleTicketModel();
        database = EvrezoApp.getAppComponent().getDatabase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.past_gigs_layout, container, false);
        // Binding fills toolbar, which updateUis uses straight after.
        unbinder = ButterKnife.bind(this, view);
        // Failures while adding children or wiring the list are logged and the inflated view is
        // still returned.
        try {

            addFragments(savedInstanceState);
            updateUis();
        } catch (Exception e) {
            AppLogger.error("PastGigs onCreateView " + e.toString());
        }
        return view;
    }

    /**
     * Unbinds the views and stops listening to events
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unsubscribing here keeps events from reaching a fragment whose toolbar unbind has just
        // cleared.
        subscribeToEvent(false);
    }

    /**
     * Runs on the main thread since every branch touches views. STARTED shows loading in toolbar
     * and list with a placeholder header; UPDATED hands off to updateList, which also hides the
     * toolbar spinner; FAILED clears the header, stops the toolbar spinner and sends a
     * non-cancelable dialog event carrying the model's error message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PastTicketsModel.TicketEvent event) {
        switch (event.type) {
            case STARTED:
                toolbar.showLoading();
                pastList.showLoading();
                listHeader.setHeaderText(getString(R.string.loading_dots));
                break;
            case UPDATED:
                updateList();
                break;
            case FAILED:
                listHeader.setHeaderText("");
                toolbar.hideLoading();
                AlertDialogEvent.builder()
                        .setMessage(event.errorMsg)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setTag("error_loading_past_tickets")
                        .send();
                break;
        }
    }

    /**
     * Opens the details of a clicked past gig card
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GigCardAdapterBase.ClickEvent event) {
        // Card clicks arrive on the shared bus, so only past-gig cards clicked while this section
        // is current are handled here.
        if (MainActivity.CURRENT_SECTION.equals(AppScreens.Section.PAST_GIGS)) {
            if (event.type == GigCardAdapterBase.Type.PAST_GIG) {
                TicketVo ticketVo = database.getTicket(event.ticketBean.getId());
                IIntentUtil intentUtil = EvrezoApp.getAppComponent().getIntentUtil();
                // The stored ticket is preferred; if the database has none for that id, the
                // clicked bean is turned into a TicketVo by a Gson round trip that copies fields
                // with matching names.
                TicketVo tktVO = ticketVo == null?
                        GsonUtil.get().fromJson(GsonUtil.get().toJson(event.ticketBean).toString(), TicketVo.class):
                        ticketVo;
                // The detail activity is launched with only the id, so the full ticket is handed
                // over through the single-ticket model first.
                singleTicketModel.setTicketToDisplay(tktVO);
                intentUtil.launchTicketDetailActivity(getActivity(), TicketActivity.From.PAST, event.ticketBean.getId());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding re-runs resumeUi, which does nothing while hidden.
        resumeUi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the children under the keys addFragments reads back; putFragment throws for a
        // fragment not in this manager, and that is logged instead of crashing.
        if (outState != null){
            try {
                getChildFragmentManager().putFragment(outState, "pastList", pastList);
                getChildFragmentManager().putFragment(outState, "listHeader", listHeader);
                getChildFragmentManager().putFragment(outState, "bottomNavigation", bottomNavigation);
            } catch (Exception e) {
                AppLogger.error("PastGigs onSaveInstanceState " + e.toString());
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A failure while subscribing or refreshing is logged so start-up does not crash.
        try {
            setupOnStart();
        } catch (Exception e) {
            AppLogger.error("BaseMapListHybrid onStart " + e.toString());
        }
    }
}
