/*
 * Base fragment that inflates a recycler-list layout, binds its views through ButterKnife, and
 * switches between the list, an empty-state message and a loading overlay. onCreateView sets the
 * starting state, with the message shown and the list and overlay hidden, and then calls the
 * setAdapter hook for subclasses. showLoading and hideLoading both read dataSource, so a subclass
 * must assign it, at least to an empty array, before either runs.
 */
package com.evrezo.platform.ui.gigmaplist.base.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.Fragments.BaseFragment;

public abstract class ListFragmentAbstract<T, E> extends BaseFragment {
    public RecyclerView list;

    public RelativeLayout errorMsg;

    public RelativeLayout loading;

    public Button availableGigs;

    public ImageView noWorkImg;

    public TextView noWorkTxt;

    protected E adapter;
    protected T[] dataSource;
    protected View view;

    public RecyclerView getListView() {
        return list;
    }

    public RelativeLayout getLoadingOverlay() {
        return loading;
    }

    /**
     * Returns the view stored by onCreateView, so this is null before that call.
     */
    @Override
    public View getView() {
        return this.view;
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
        loading.setEnabled(false);
        // With data, the list is shown and the availableGigs button is disabled. With an empty
        // source, the message is shown, the button is enabled and the list becomes INVISIBLE,
        // which keeps its layout space.
        if (dataSource.length > 0) {
            errorMsg.setVisibility(View.GONE);
            availableGigs.setEnabled(false);
            list.setVisibility(View.VISIBLE);
        } else {
            errorMsg.setVisibility(View.VISIBLE);
            availableGigs.setEnabled(true);
            list.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.gig_list_recycler_layout, container, false);
        // Must come before the visibility calls below, since every bound field stays null until
        // binding.
        ButterKnife.bind(this, view);

        errorMsg.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        list.setNestedScrollingEnabled(false);
        loading.setVisibility(View.GONE);
        availableGigs.setVisibility(View.GONE);
        setAdapter();
        return view;
    }

    protected void setAdapter() {}

    /**
     * Does nothing once data is present, so a refresh over a filled list shows no overlay.
     */
    public void showLoading() {
        if (dataSource.length == 0) {
            loading.setEnabled(true);
            loading.setVisibility(View.VISIBLE);
            errorMsg.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
    }
}
