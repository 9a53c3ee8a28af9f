/*
 * Fragment that lists category aggregations through a CategoryAdapter. It starts with an empty
 * array so the adapter can be built in onCreateView before any data arrives. aggregationLoaded
 * later swaps in the data, pushes it to the adapter, scrolls to the top and calls hideLoading. At
 * creation it shows the error message and hides the list, the loading view and the available-gigs
 * view.
 */
package com.evrezo.platform.ui.gigmaplist.available;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.AggregationVo;
import com.evrezo.platform.ui.gigmaplist.available.cards.CategoryAdapter;
import com.evrezo.platform.ui.gigmaplist.base.list.IListFragment;
import com.evrezo.platform.ui.gigmaplist.base.list.ListFragmentAbstract;

public class CategoriesList extends ListFragmentAbstract<AggregationVo, CategoryAdapter> implements IListFragment {

    public CategoriesList() {
        // An empty array rather than null, so setAdapter in onCreateView has a data source before
        // any load.
        dataSource = new AggregationVo[0];
    }

    /**
     * Must be called after onCreateView, because updateSource uses the adapter and the list
     * created there.
     */
    public void aggregationLoaded(AggregationVo[] data) {
        dataSource = data;
        updateSource();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        view = inflater.inflate(R.layout.category_list_recycler, container, false);
        ButterKnife.bind(this, view);
        errorMsg.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        list.setNestedScrollingEnabled(false);
        loading.setVisibility(View.GONE);
        availableGigs.setVisibility(View.GONE);
        setAdapter();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        list.setEnabled(true);

    }

    @Override
    protected void setAdapter() {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CategoryAdapter(dataSource);
        list.setAdapter((RecyclerView.Adapter) adapter);
    }

    protected void updateSource() {
        adapter.updateDataSource(dataSource);
        // Scrolls to the top so a newly loaded set is shown from its first item.
        list.scrollToPosition(0);
        hideLoading();
    }

}
