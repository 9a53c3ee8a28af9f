/*
 * List fragment for similar gigs that supplies only its adapter: a vertical LinearLayoutManager
 * and a SimilarGigCardAdapter built over the inherited dataSource array.
 */
package com.evrezo.platform.ui.gigmaplist.available;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrezo.platform.ui.gigmaplist.available.cards.SimilarGigCardAdapter;
import com.evrezo.platform.ui.gigmaplist.base.list.IListFragment;
import com.evrezo.platform.ui.gigmaplist.base.list.ListGigFragment;

public class SimilarWorkList extends ListGigFragment implements IListFragment {

    @Override
    protected void setAdapter() {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SimilarGigCardAdapter(dataSource);
        list.setAdapter((RecyclerView.Adapter) adapter);
    }

}
