/*
 * What the map/list hybrid needs from its list: the fragment's root view, the recycler, the
 * loading overlay and a way to hide loading.
 */
package com.evrezo.platform.ui.gigmaplist.base.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The list side of a map/list hybrid, as BaseMapListHybrid drives it. The methods are those of
 * ListFragmentAbstract, which the concrete lists extend.
 */
public interface IListFragment {

    View getView();

    RecyclerView getListView();

    RelativeLayout getLoadingOverlay();

    void hideLoading();
}
