/*
 * Builds the toolbar shown over the gig list screens. It inflates its layout, binds child views
 * through ButterKnife, wires the drawer, bulk-upload and filter buttons, and pulls four models
 * from the app component. A host calls updateFilterStates with the fragment on screen. That call
 * decides whether the filter toggle and the bulk-upload icon are visible, records which section is
 * active and sets the filter label. FilterClickListener later reads the recorded section to pick
 * which filter screen to launch, so updateFilterStates must run before the filter dropdown is
 * clicked. Bindings are released on detach and restored on reattach.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.IFilter;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.events.ToggleDrawerEvent;
import com.evrezo.platform.ui.gigmaplist.available.AvailableGigsHybrid;
import com.evrezo.platform.ui.gigmaplist.pending.PendingGigsHybrid;
import com.evrezo.platform.ui.gigmaplist.upcoming.UpGigsHybrid;
import com.evrezo.platform.utils.interfaces.IIntentUtil;

import org.greenrobot.eventbus.EventBus;

public class ToolBarGigLists extends ToolBarBase {
    ImageView menuButton;
    TextView toolBarTitle;
    public ImageView bulkUpload;
    public RelativeLayout toggle;
    public FrameLayout filtersDropdown;
    public TextView label;
    private IUpComingTicketsModel upComingTicketsModel;
    protected Unbinder unbinder;
    Resources resources;
    /**
     * Last section chosen by updateFilterStates; it stays null until an available or upcoming
     * fragment is passed there, and a pending fragment leaves it unchanged.
     */
    Section section;
    private IMapSearchTicketModel mapSearchTicketModel;
    private ISessionModel sessionModel;
    private IFiltersModel filtersModel;

    public ToolBarGigLists(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ToolBarGigLists(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ToolBarGigLists(final Context context) {
        super(context, null);
        initView(context);
    }

    /**
     * Shows and enables the toggle together, or hides it with GONE so it takes no space and also
     * disables it so it takes no clicks.
     */
    private void enableFilterImg(final boolean enable) {
        toggle.setVisibility(enable ? VISIBLE : GONE);
        toggle.setEnabled(enable);
    }

    private void initView(final Context context) {
        // With this as root the layout is attached to the toolbar, so contentView is the toolbar
        // itself and binding to it finds the same children as binding to this.
        final View contentView = View.inflate(context, R.layout.toolbar_gig_lists, this);
        // Binding has to happen here, before the following lines dereference menuButton,
        // filtersDropdown and bulkUpload.
        unbinder = ButterKnife.bind(this, contentView);

        menuButton.setOnClickListener(view -> EventBus.getDefault().post(new ToggleDrawerEvent()));
        resources = context.getResources();

        filtersDropdown.setOnClickListener(new FilterClickListener());

        // Points the inherited loading field at the overlay view that came in with this layout.
        loading = (ToolBarLoadingOverlay) contentView.findViewById(R.id.loading_overlay);

        bulkUpload.setVisibility(GONE);
        // The context is cast to Activity, so the toolbar must be inflated with an Activity
        // context for this button to launch anything.
        bulkUpload.setOnClickListener(v -> EvrezoApp.getAppComponent().getIntentUtil().launchBulkUploader((Activity) context));
        setContentInsetsAbsolute(0, 0);
        upComingTicketsModel = EvrezoApp.getAppComponent().getUpComingTicketsModel();
        mapSearchTicketModel = EvrezoApp.getAppComponent().getMapSearchTicketModel();
        sessionModel = EvrezoApp.getAppComponent().getSessionModel();
        filtersModel = EvrezoApp.getAppComponent().getFiltersModel();
    }

    public void hideFilters() {
        enableFilterImg(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach has cleared the bindings, reattaching binds the views again; the null
        // check skips a second bind right after initView.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding nulls the bound view fields, and resetting unbinder tells the next attach to
        // rebind.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.toolBarTitle.setText(title);
    }

    /**
     * A pending fragment only hides the toggle and returns, leaving section, bulk-upload
     * visibility and the label as they were.
     */
    public void updateFilterStates(android.support.v4.app.Fragment fragment) {
        if (fragment instanceof PendingGigsHybrid) {
            toggle.setVisibility(GONE);
            return;
        }
        IFilter filter = filtersModel.getFilter();
        if (fragment instanceof AvailableGigsHybrid) {
            TicketListVo[] tickets = mapSearchTicketModel.getActiveCollection();
            // Filters are offered only with at least four tickets and an org that allows them: 3
            // available tickets hide the toggle, while 4 show it when showFilters returns true.
            boolean show = (tickets != null) && (tickets.length > 0) && tickets.length >= 4 && sessionModel.getOrg().showFilters();
            enableFilterImg(show);
            bulkUpload.setVisibility(GONE);
            section = Section.AVAILABLE;
        }
        if (fragment instanceof UpGigsHybrid) {
            final TicketListVo[] tickets = upComingTicketsModel.getTickets();
            final boolean enable = (tickets != null && tickets.length >= 4 && sessionModel.getOrg().showFilters());
            enableFilterImg(enable);
            // Bulk upload is offered only in the upcoming section.
            bulkUpload.setVisibility(VISIBLE);
            section = Section.UPCOMING;
        }
        // The label reflects whether the current filter is the default one; for a fragment of none
        // of the three handled types, only this label update happens.
        if (filter.isDefault()) {
            label.setText(resources.getString(R.string.all));
        } else {
            label.setText(resources.getString(R.string.filtered));
        }
    }

    private enum Section {
        UPCOMING, AVAILABLE
    }

    /**
     * Opens the filter screen for the recorded section, choosing the hard-dated variant when the
     * filter util reports that all of that section's tickets are hard dated.
     */
    private class FilterClickListener implements OnClickListener {
        @Override
        public void onClick(final View v) {
            final IIntentUtil intentUtil = EvrezoApp.getAppComponent().getIntentUtil();
            // Switching on section requires updateFilterStates to have set it to UPCOMING or
            // AVAILABLE first.
            switch (section) {
                case UPCOMING:
                    final TicketListVo[] tickets = upComingTicketsModel.getTickets();
                    if (EvrezoApp.getAppComponent().getTicketFilterUtil().checkIfAllHardDated(tickets)) {
                        intentUtil.launchUpComingGigsHardDatedFilterActivity((Activity) getContext());
                    } else {
                        intentUtil.launchUpComingGigsFilterActivity((Activity) getContext());
                    }
                    break;
                case AVAILABLE:
                    final TicketListVo[] ticketsArray = mapSearchTicketModel.getActiveCollection();
                    if (EvrezoApp.getAppComponent().getTicketFilterUtil().checkIfAllHardDated(ticketsArray)) {
                        intentUtil.launchAvailableWorkHardDatedFilterActivity((Activity) getContext());
                    } else {
                        intentUtil.launchAvailableWorkFilterActivity((Activity) getContext());
                    }
                    break;
            }
        }
    }
}
