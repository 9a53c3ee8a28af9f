/*
 * Header for the pending work list: once its view exists it shows the pending title and timer
 * icon, and updateSpinnerType switches the inherited sort spinner between hidden, crowdsource and
 * default modes. The header's type and the shared filtersModel's filter type are changed together,
 * so they agree after every enabled call.
 */
package com.evrezo.platform.ui.gigmaplist.pending;

import android.os.Bundle;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.data.models.FiltersModel;
import com.evrezo.platform.ui.gigmaplist.base.ListHeaderWithSort;

public class PendingListHeader extends ListHeaderWithSort {

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title.setText(getResources().getString(R.string.pending_work));
        icon.setImageResource(R.drawable.vector_icon_timer);
    }

    /**
     * Display sort spinner header depending of filters applied
     * @param isCrowdsource If filters applied is crowdsource
     * @param enabled If the sort spinner is shown
     */
    public void updateSpinnerType(final boolean isCrowdsource, boolean enabled) {

        // While the fragment is not added, nothing changes, not even type.
        if (!isAdded()) {
            return;
        }

        if (!enabled) {
            type = Type.NONE;
            spinner.setVisibility(View.GONE);
        } else {
            if (isCrowdsource) {
                type = Type.CROWDSOURCE;
                filtersModel.setFilterType(FiltersModel.FilterType.CROWDSOURCE);
                setCrowdsourceSpinner();
            } else if (type != Type.DEFAULT) {
                type = Type.DEFAULT;
                filtersModel.setFilterType(FiltersModel.FilterType.DEFAULT);
                setDefaultSpinner();
            }

            spinner.setVisibility(View.VISIBLE);
            spinner.setEnabled(true);
        }
    }
}
