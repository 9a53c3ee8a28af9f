/*
 * Header fragment above the available-gigs views that shows a title, an icon and a sort spinner,
 * and switches them between the category screen and the gig list. inflateView picks the layout
 * from the organisation's category flag. setState then shows or hides the icon, spinner and title
 * for the current state. updateSpinnerType chooses which option set the spinner carries, and
 * setSpinnerForSimilar puts it into similar-gigs mode. Spinner selections go through the inherited
 * type field either to a filter handler or, in similar mode, to the similar-options callback with
 * subscriptionId. setState has to run before updateSpinnerType, because that method reads state.
 */
package com.evrezo.platform.ui.gigmaplist.available;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.models.FiltersModel;
import com.evrezo.platform.ui.gigmaplist.base.ListHeaderWithSort;
import com.evrezo.platform.utils.ICallBack;
import com.evrezo.platform.utils.ViewUtil;

public class AvailableListHeader extends ListHeaderWithSort {

    /**
     * Order options for the similar-gigs spinner; the constants must stay in the same order as
     * list_order_similar, because the selected position is used directly as an index into
     * values().
     */
    public enum SimilarListOrder {
        DEADLINE, DISTANCE;
    }

    public Spinner spinner;
    public TextView title;
    public ImageView icon;

    /**
     * Current similar ordering, which is reset to DEADLINE whenever the spinner is switched into
     * similar mode.
     */
    public SimilarListOrder similarListOrder = SimilarListOrder.DEADLINE;
    private ICallBack<AvailableGigsHybrid.State> stateCallBack;
    private ICallBack<Long> similarOptionsCallBack;
    private ISessionModel sessionModel;
    /**
     * Subscription id handed to the similar-options callback; it is replaced on every
     * setSpinnerForSimilar call, including disabling ones.
     */
    public Long subscriptionId = 0L;
    private AvailableGigsHybrid.State state;

    /**
     * Loads the similar-order labels and selects DEADLINE's ordinal, 0, through
     * setSelectionWithoutDispatch.
     */
    private void setSimilarGigsSpinner() {
        String[] items = getResources().getStringArray(R.array.list_order_similar);
        updateOptions(items);
        similarListOrder = SimilarListOrder.DEADLINE;
        setSelectionWithoutDispatch(similarListOrder.ordinal());
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        // Kept in a field because setState rereads the organisation's category flag on every call.
        sessionModel = EvrezoApp.getAppComponent().getSessionModel();
        boolean areCategoryOn = sessionModel.getOrg().isCategoryOn();
        // Category-enabled organisations get available_list_header and the rest get
        // header_list_with_sort; both layouts are bound to the same spinner, title and icon
        // fields.
        view = inflater.inflate(areCategoryOn ? R.layout.available_list_header : R.layout.header_list_with_sort, container, false);
        ButterKnife.bind(this, view);

    }

    @Override
    protected void initSpinner() {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Ignores selections while no type is set and repeats of the remembered position,
                // so the handlers only run on a real change.
                if(type != null && positionMember != position) {
                    positionMember = position;
                    switch (type) {
                        case DEFAULT:
                            onSelectDefaultFilter(position);
                            break;
                        case CROWDSOURCE:
                            onSelectCrowdsourceFilter(position);
                            break;
                        case AVAILABLE_HARD_DATED:
                            onSelectAvailableHardatedFilter(position);
                            break;
                        case SIMILAR:
                            // The position maps straight to the enum: 0 gives DEADLINE, 1 gives
                            // DISTANCE.
                            similarListOrder = SimilarListOrder.values()[position];
                            // Passes the current subscriptionId so the listener can reload using
                            // the new similarListOrder.
                            similarOptionsCallBack.onCompleted(subscriptionId);
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the callback cleared, a later setState installs no icon click listener.
        stateCallBack = null;
    }

    /**
     * Stores the callback and, if the icon is already bound, makes tapping it request the CATEGORY
     * state.
     */
    public void onUpdateState(ICallBack<AvailableGigsHybrid.State> stateCallback) {
        stateCallBack = stateCallback;

        if(icon != null) {
            icon.setOnClickListener(v -> stateCallback.onCompleted(AvailableGigsHybrid.State.CATEGORY));
        }
    }

    public void setSimilarOptionsCallBack(ICallBack<Long> similarOptionsCallBack) {
        this.similarOptionsCallBack = similarOptionsCallBack;
    }

    /**
     * Disabling sets type to NONE, which matches no case in the selection switch, so selections
     * are ignored and the spinner is dimmed. Enabling only rebuilds the options when the type is
     * not already SIMILAR, so repeated calls keep the order the user chose instead of resetting it
     * to DEADLINE.
     */
    public void setSpinnerForSimilar(boolean disable, Long subscriptionId) {
        this.subscriptionId = subscriptionId;

        if(disable) {
            type = Type.NONE;
            spinner.setEnabled(false);
            spinner.getBackground().setAlpha(100);
            spinner.setAlpha((float) 0.3);
        } else if (type != Type.SIMILAR) {
            type = Type.SIMILAR;
            spinner.setEnabled(true);
            spinner.setAlpha(1);
            spinner.getBackground().setAlpha(255);
            setSimilarGigsSpinner();
        }
    }

    public void setState(AvailableGigsHybrid.State state) {
        this.state = state;
        // The category screen hides both the icon and the spinner and uses the question text as
        // the title with no margins.
        if(state.equals(AvailableGigsHybrid.State.CATEGORY)) {
            icon.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
            title.setText(getString(R.string.what_gig_are_you_looking));
            ViewUtil.setMargins(title, 0, 0, 0, 0);
        } else if(state.equals(AvailableGigsHybrid.State.LIST)) {
            icon.setVisibility(View.VISIBLE);

            // Without categories, the icon becomes a direction icon next to an "available work"
            // title; with categories, only the title's right margin changes.
            if(!sessionModel.getOrg().isCategoryOn()) {
                icon.setImageResource(R.drawable.vector_icon_direction);
                title.setText(getString(R.string.available_work));
                ViewUtil.setMargins(title, (int) getResources().getDimension(R.dimen.dp_6), 0, 0, 0);
            } else {
                ViewUtil.setMargins(title, 0, 0, (int) getResources().getDimension(R.dimen.dp_32), 0);
            }
        } else if(sessionModel.getOrg().isCategoryOn()) {
            icon.setVisibility(View.GONE);
        }

        // The click listener is reinstalled or cleared on each call, so the icon only reacts while
        // a state callback is registered.
        icon.setOnClickListener(stateCallBack != null ? v -> stateCallBack.onCompleted(AvailableGigsHybrid.State.CATEGORY): null);

    }

    /**
     * Does nothing on the category screen or while the fragment is not attached. Crowdsource takes
     * priority over hard-dated: if both flags are true, the type becomes CROWDSOURCE. Each branch
     * keeps the inherited type and the filter model's filter type in step.
     */
    public void updateSpinnerType(boolean isCrowdsourceOn, boolean isHardDatedOn, boolean shouldSpinnerBeShown) {
        if(!state.equals(AvailableGigsHybrid.State.CATEGORY) && isAdded()) {

            if(!shouldSpinnerBeShown) {
                this.type = Type.NONE;
                spinner.setVisibility(View.GONE);
                // With the spinner gone, the title gets a dp_32 right margin instead.
                ViewUtil.setMargins(title, 0, 0, (int) getResources().getDimension(R.dimen.dp_32), 0);
            } else {
                ViewUtil.setMargins(title, 0, 0, 0, 0);
                if (isCrowdsourceOn) {
                    this.type = Type.CROWDSOURCE;
                    filtersModel.setFilterType(FiltersModel.FilterType.CROWDSOURCE);
                    setCrowdsourceSpinner();
                } else
                if (isHardDatedOn) {
                    this.type = Type.AVAILABLE_HARD_DATED;
                    filtersModel.setFilterType(FiltersModel.FilterType.HARD_DATED_AVAILABLE);
                    setAvailableHardDatedSpinner();
                } else {
                    this.type = Type.DEFAULT;
                    filtersModel.setFilterType(FiltersModel.FilterType.DEFAULT);
                    setDefaultSpinner();
                }

                spinner.setVisibility(View.VISIBLE);
                spinner.setEnabled(true);
                spinner.setAlpha(1);
                spinner.getBackground().setAlpha(255);
            }
        }
    }

}
