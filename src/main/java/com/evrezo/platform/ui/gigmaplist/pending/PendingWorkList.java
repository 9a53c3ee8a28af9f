/*
 * List fragment for pending tickets: setAdapter gives the RecyclerView a vertical linear layout
 * and a PendingGigCardAdapter built over the dataSource array held by the base class.
 */
package com.evrezo.platform.ui.gigmaplist.pending;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evrezo.platform.ui.gigmaplist.base.list.IListFragment;
import com.evrezo.platform.ui.gigmaplist.base.list.ListGigFragment;
import com.evrezo.platform.ui.gigmaplist.pending.cards.PendingGigCardAdapter;

public class PendingWorkList extends ListGigFragment implements IListFragment{

	public PendingWorkList() {
	}
	
	@Override
	protected void setAdapter() {
		list.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new PendingGigCardAdapter(dataSource);
		list.setAdapter((RecyclerView.Adapter) adapter);
	}

}
