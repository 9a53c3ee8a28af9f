/*
 * Header for the upcoming gigs list that sets its title and icon and chooses which sort spinner to
 * show from the active filters. updateSpinnerType stores the choice in its own type field. When
 * enabled, it also records the choice in the filters model and rebuilds the spinner for that type.
 */
package com.evrezo.platform.ui.gigmaplist.upcoming;

import android.os.Bundle;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.data.models.FiltersModel;
import com.evrezo.platform.ui.gigmaplist.base.ListHeaderWithSort;

public class UpComingListHeader extends ListHeaderWithSort {

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title.setText(getResources().getString(R.string.upcoming_gigs));
        icon.setImageResource(R.drawable.vector_icon_work);
    }

    /**
     * Display sort spinner header depending of filters applied
     * @param isCrowdsource If filters applied is crowdsource
     * @param isHardDated If filters applied is hard-dated
     * @param enabled If the sort spinner is shown
     */
    public void updateSpinnerType(final boolean isCrowdsource, final boolean isHardDated, boolean enabled) {

        // Does nothing while the fragment is detached, leaving type and spinner as they were.
        if (!isAdded()) {
            return;
        }

        // Disabling hides the spinner but leaves the filter type in the filters model unchanged.
        if (!enabled) {
            type = Type.NONE;
            spinner.setVisibility(View.GONE);
        } else {
            // Crowdsource wins over hard-dated when both are set. The default spinner is rebuilt
            // only when type is not already DEFAULT, so repeated default calls keep the current
            // spinner.
            if (isCrowdsource) {
                type = Type.CROWDSOURCE;
                filtersModel.setFilterType(FiltersModel.FilterType.CROWDSOURCE);
                setCrowdsourceSpinner();
            } else if (isHardDated) {
                type = Type.HARD_DATED;
                filtersModel.setFilterType(FiltersModel.FilterType.HARD_DATED);
                setHardDatedSpinner();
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
