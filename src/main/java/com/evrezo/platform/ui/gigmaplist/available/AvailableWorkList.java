/*
 * List fragment for available gigs that supplies only its adapter: a vertical LinearLayoutManager
 * and an AvailableGigCardAdapter built over the inherited dataSource array.
 */
package com.evrezo.platform.ui.gigmaplist.available;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrezo.platform.ui.gigmaplist.available.cards.AvailableGigCardAdapter;
import com.evrezo.platform.ui.gigmaplist.base.list.IListFragment;
import com.evrezo.platform.ui.gigmaplist.base.list.ListGigFragment;

public class AvailableWorkList extends ListGigFragment implements IListFragment {

    @Override
    protected void setAdapter() {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AvailableGigCardAdapter(dataSource);
        list.setAdapter((RecyclerView.Adapter) adapter);
    }

}
