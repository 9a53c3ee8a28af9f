/*
 * Shows past tickets in a vertical RecyclerView on top of the shared list fragment base, which
 * supplies the list, empty-state views, dataSource, adapter and hideLoading. Each new array
 * replaces the data wholesale and scrolls back to the top, and a scroll listener tells the owner
 * when the end is reached so more can be loaded.
 */
package com.evrezo.platform.ui.gigmaplist.past;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.ui.gigmaplist.base.cards.GigCardAdapterBase;
import com.evrezo.platform.ui.gigmaplist.base.list.IListFragment;
import com.evrezo.platform.ui.gigmaplist.base.list.ListFragmentAbstract;
import com.evrezo.platform.ui.gigmaplist.past.cards.PastGigCardAdapter;
import com.evrezo.platform.utils.ICallBack;

public class PastList extends ListFragmentAbstract<ILeanTicket, GigCardAdapterBase>
        implements IListFragment {

    private LinearLayoutManager layoutManager;
    private ICallBack<Boolean> listEndedCallback;

    public PastList() {
        super();
        // Starts empty so the adapter built in setAdapter gets an array rather than null.
        dataSource = new ILeanTicket[0];
    }

    @Override
    public void onResume() {
        super.onResume();
        list.setEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapts the base layout for past work: new empty-state image and message, and the
        // availableGigs view hidden.
        noWorkImg.setImageResource(R.drawable.empty_day);
        availableGigs.setVisibility(View.GONE);
        noWorkTxt.setText(getString(R.string.no_past_work_found));
    }

    public void resetDataSource() {
        dataSource = new ILeanTicket[0];
        updateSource();
    }

    @Override
    protected void setAdapter() {
        // Kept in a field because ScrollListener reads its counts on every scroll.
        layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.addOnScrollListener(new ScrollListener());
        adapter = new PastGigCardAdapter(dataSource);
        list.setAdapter(adapter);
    }

    public void setListEndedCallback(ICallBack<Boolean> listEndedCallback) {
        this.listEndedCallback = listEndedCallback;
    }

    /**
     * Replaces rather than appends, so callers pass the whole list each time.
     */
    public void ticketsLoaded(ILeanTicket[] data) {
        this.dataSource = data;
        updateSource();
    }

    /**
     * Each refresh jumps to the first item and hides loading, so a load triggered at the end also
     * returns the view to the top.
     */
    protected void updateSource() {
        adapter.updateDataSource(dataSource);
        list.scrollToPosition(0);
        hideLoading();
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Example: with 10 items, 4 visible and the first visible at position 6, 4 + 6 = 10
            // reaches the total and the callback fires; it fires again on each scroll event while
            // the end stays in view.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int lastObservedFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            // notifies the callback once the end of the list is reached
            if (visibleItemCount + lastObservedFirstVisibleItem >= totalItemCount
                    && listEndedCallback != null) listEndedCallback.onCompleted(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }
}
