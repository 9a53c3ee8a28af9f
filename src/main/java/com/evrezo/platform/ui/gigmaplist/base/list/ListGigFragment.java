/*
 * Fragment that lists ILeanTicket arrays by handing each new array to its GigCardAdapterBase
 * adapter, then scrolling to the top and letting hideLoading choose list or empty message. The
 * constructor's empty array gives the base class's length checks a source before any load.
 */
package com.evrezo.platform.ui.gigmaplist.base.list;

import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.ui.gigmaplist.base.cards.GigCardAdapterBase;

public class ListGigFragment extends ListFragmentAbstract<ILeanTicket, GigCardAdapterBase>
{
    public ListGigFragment(){
        dataSource = new ILeanTicket[0];
    }

    @Override
    public void onResume() {
        super.onResume();
        list.setEnabled(true);
    }

    public void resetDataSource(){
        dataSource = new ILeanTicket[0];
        updateSource();
    }

    @Override
    protected void setAdapter(){
    }

    public void ticketsLoaded(ILeanTicket[] tickets){
        this.dataSource = tickets;
        updateSource();
    }

    public void ticketsLoaded(final ILeanTicket[] tickets, boolean ignoreGroupSize){
        // Only when the flag is true is the array shallow-cloned, so the caller's array is not
        // held, though both still share the ticket objects that get the flag.
        this.dataSource = ignoreGroupSize ? tickets.clone() : tickets;
        for(ILeanTicket ticket : this.dataSource) {
            ticket.setIgnoreGroupSize(ignoreGroupSize);
        }
        updateSource();
    }

    protected void updateSource(){
        adapter.updateDataSource(dataSource);
        list.scrollToPosition(0);
        hideLoading();
    }
}
