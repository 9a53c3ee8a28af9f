/*
 * Puts a sort dropdown, a title and an icon at the top of a list screen and keeps the dropdown in
 * step with the app's shared filter. onCreateView inflates and binds the header, fetches the
 * filters model, and installs one selection listener; only after that may a set…Spinner method
 * run, since they use both the spinner and the model. Each set…Spinner method loads a string array
 * of sort labels and shows the current filter's listOrder without firing the listener. A user pick
 * goes through the listener to the onSelect… handler chosen by type, which writes the matching
 * enum value into the filter and hands it back to the model.
 */
package com.evrezo.platform.ui.gigmaplist.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.IFilter;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.vos.filters.CrowdsourceFiltersVo;
import com.evrezo.platform.data.vos.filters.FilterAvailableHardDatedVo;
import com.evrezo.platform.data.vos.filters.FilterHardDatedVo;
import com.evrezo.platform.data.vos.filters.FilterVo;
import com.evrezo.platform.ui.Fragments.BaseFragment;

/**
 * This fragment is used for list views to add a spinner menu dropdown to the header
 */
public class ListHeaderWithSort extends BaseFragment {

    //---------------------------------------------------------------------------------
    //VIEW FIELDS
    //---------------------------------------------------------------------------------
    public Spinner spinner;
    public TextView title;
    public ImageView icon;


    //---------------------------------------------------------------------------------
    //DATA FIELDS
    //---------------------------------------------------------------------------------
    protected View view;
    /**
     * Chooses which onSelect… handler a pick is sent to; while it is null every pick is ignored
     * and positionMember is not updated.
     */
    protected Type type;
    /**
     * Shared filter source, fetched in onCreateView; every set…Spinner and onSelect… method reads
     * and writes the filter through it.
     */
    protected IFiltersModel filtersModel;
    /**
     * Holds the last position passed to a handler or set on the spinner, and a selection equal to
     * it is dropped. It
     * starts at 0, so picking the first entry does nothing until another entry has been picked.
     */
    protected int positionMember;


    //---------------------------------------------------------------------------------
    //TYPE
    //---------------------------------------------------------------------------------
    public enum Type {
        DEFAULT, CROWDSOURCE, SIMILAR, HARD_DATED, AVAILABLE_HARD_DATED, NONE
    }


    //---------------------------------------------------------------------------------
    //INIT
    //---------------------------------------------------------------------------------
    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves the view unattached, because onCreateView returns it and the
        // fragment attaches it to the container.
        view = inflater.inflate(R.layout.header_list_with_sort, container, false);
        // Fills spinner, title and icon; this must come before initSpinner, which uses spinner.
        ButterKnife.bind(this, view);
    }

    protected void initSpinner() {
        // Only one listener is installed for the fragment's lifetime; setSelectionWithoutDispatch
        // detaches it and puts this same instance back.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A callback for the position already in positionMember is skipped, so a later
                // notification for a position set by setSelectionWithoutDispatch does not write
                // the filter again.
                if (type != null && positionMember != position) {
                    // Recorded before dispatch, so for SIMILAR and NONE the position is still
                    // tracked even though no filter is touched.
                    positionMember = position;
                    switch (type) {
                        case DEFAULT: {
                            onSelectDefaultFilter(position);
                            break;
                        }
                        case CROWDSOURCE: {
                            onSelectCrowdsourceFilter(position);
                            break;
                        }
                        case AVAILABLE_HARD_DATED: {
                            onSelectAvailableHardatedFilter(position);
                            break;
                        }
                        case HARD_DATED: {
                            onSelectHardatedFilter(position);
                            break;
                        }
                        // SIMILAR and NONE end up here.
                        default: {
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    //---------------------------------------------------------------------------------
    //FRAGMENT SYSTEM
    //---------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, container);
        // Must be set before any set…Spinner call, since those read the current filter right away.
        filtersModel = EvrezoApp.getAppComponent().getFiltersModel();
        initSpinner();
        return view;
    }


    //---------------------------------------------------------------------------------
    //INTERFACE ACTIONS
    //---------------------------------------------------------------------------------
    protected void setDefaultSpinner() {
        // Label order must match FilterVo.ListOrder, because spinner position and enum ordinal are
        // used as the same index in both directions.
        String[] options = getResources().getStringArray(R.array.list_order_filter_buttons);
        updateOptions(options);
        IFilter filter = filtersModel.getFilter();
        // Requires the current filter to be a FilterVo; any other type throws ClassCastException
        // here, unlike onSelectDefaultFilter, which checks first.
        FilterVo filterVo = (FilterVo) filter;
        // The enum ordinal becomes the spinner position; for example, an order with ordinal 2
        // selects the third label.
        setSelectionWithoutDispatch(filterVo.listOrder.ordinal());
    }

    protected void onSelectDefaultFilter(int position) {
        IFilter filter = filtersModel.getFilter();
        // Same test as instanceof: if the model holds some other filter type, the pick is dropped
        // and the model is left unchanged.
        if (FilterVo.class.isAssignableFrom(filter.getClass())) {
            FilterVo filterVo = (FilterVo) filter;
            // The position indexes the enum directly, so the string array may not hold more labels
            // than ListOrder has constants, or this throws ArrayIndexOutOfBoundsException.
            filterVo.listOrder = FilterVo.ListOrder.values()[position];
            // The filter object was changed in place; passing it back to the model is what
            // publishes the new order.
            filtersModel.setFilter(filter);
        }
    }

    protected void setCrowdsourceSpinner() {
        String[] options = getResources().getStringArray(R.array.list_order_crowdsource);
        updateOptions(options);
        IFilter filter = filtersModel.getFilter();
        // Requires a CrowdsourceFiltersVo, or the cast throws.
        CrowdsourceFiltersVo filterVo = (CrowdsourceFiltersVo) filter;
        setSelectionWithoutDispatch(filterVo.listOrder.ordinal());
    }

    protected void onSelectCrowdsourceFilter(int position) {
        IFilter filter = filtersModel.getFilter();
        if (CrowdsourceFiltersVo.class.isAssignableFrom(filter.getClass())) {
            CrowdsourceFiltersVo filterVo = (CrowdsourceFiltersVo) filter;
            filterVo.listOrder = CrowdsourceFiltersVo.ListOrder.values()[position];
            filtersModel.setFilter(filter);
        }
    }

    protected void setHardDatedSpinner() {
        String[] options = getResources().getStringArray(R.array.list_order_hard_date_filter_buttons);
        updateOptions(options);
        IFilter filter = filtersModel.getFilter();
        // Requires a FilterHardDatedVo, or the cast throws.
        FilterHardDatedVo filterVo = (FilterHardDatedVo) filter;
        setSelectionWithoutDispatch(filterVo.listOrder.ordinal());
    }

    protected void onSelectHardatedFilter(int position) {
        IFilter filter = filtersModel.getFilter();
        if (FilterHardDatedVo.class.isAssignableFrom(filter.getClass())) {
            FilterHardDatedVo filterVo = (FilterHardDatedVo) filter;
            filterVo.listOrder = FilterHardDatedVo.ListOrder.values()[position];
            filtersModel.setFilter(filter);
        }
    }

    protected void setAvailableHardDatedSpinner() {
        // Reuses the hard-dated label array, so FilterAvailableHardDatedVo.ListOrder must follow
        // the same order as FilterHardDatedVo.ListOrder.
        String[] options = getResources().getStringArray(R.array.list_order_hard_date_filter_buttons);
        updateOptions(options);
        IFilter filter = filtersModel.getFilter();
        FilterAvailableHardDatedVo filterVo = (FilterAvailableHardDatedVo) filter;
        setSelectionWithoutDispatch(filterVo.listOrder.ordinal());
    }

    protected void onSelectAvailableHardatedFilter(int position) {
        IFilter filter = filtersModel.getFilter();
        if (FilterAvailableHardDatedVo.class.isAssignableFrom(filter.getClass())) {
            FilterAvailableHardDatedVo filterVo = (FilterAvailableHardDatedVo) filter;
            filterVo.listOrder = FilterAvailableHardDatedVo.ListOrder.values()[position];
            filtersModel.setFilter(filter);
        }
    }


    //---------------------------------------------------------------------------------
    //SPINNER HELPERS
    //---------------------------------------------------------------------------------
    protected void updateOptions(String[] options) {
        // getContext needs the fragment to be attached; setting a new adapter replaces any earlier
        // options.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    // Changes the selection without notifying the item-selected listener
    protected void setSelectionWithoutDispatch(int position) {
        AdapterView.OnItemSelectedListener o = spinner.getOnItemSelectedListener();
        // The listener is removed only for the duration of setSelection, so a notification
        // delivered synchronously there never reaches the handlers.
        spinner.setOnItemSelectedListener(null);
        // Stored first so that a callback for this position that arrives later is also filtered
        // out by the guard in the listener.
        positionMember = position;
        // false turns off the scroll animation.
        spinner.setSelection(position, false);
        spinner.setOnItemSelectedListener(o);
    }
}
