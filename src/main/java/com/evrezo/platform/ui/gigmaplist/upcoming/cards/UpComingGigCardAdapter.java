/*
 * Turns an array of lean tickets into upcoming-gig cards and, when selection is on, gives each
 * card a checkbox tied to the shared upcoming-tickets model. Binding reads each ticket's checked
 * state from that model's selected set. A checkbox click adds or removes the ticket in that set,
 * then passes the whole collection back through updateSelection. selectionEnabled only sets a flag
 * that onBindViewHolder reads, so visible rows change only when they are bound again, for example
 * after updateDataSource calls notifyDataSetChanged.
 */
package com.evrezo.platform.ui.gigmaplist.upcoming.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.SelectedTicketVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.ui.gigmaplist.base.cards.GigCardAdapterBase;

public class UpComingGigCardAdapter extends GigCardAdapterBase {

    private boolean selectionEnabled;

    private IUpComingTicketsModel upComingTicketsModel;

    public UpComingGigCardAdapter(ILeanTicket[] ticketsListVos) {
        super(ticketsListVos);
        upComingTicketsModel = EvrezoApp.getAppComponent().getUpComingTicketsModel();
        // The base constructor already received the array; assigning it again here also calls
        // notifyDataSetChanged.
        updateDataSource(ticketsListVos);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!selectionEnabled) {
            holder.gigCard.getSelect().setVisibility(View.GONE);
        } else {
            // The checked state comes from the model, not the holder, so a recycled holder shows
            // its current ticket's state rather than the previous one's.
            boolean selected = upComingTicketsModel.getSelectedTickets().isSelected(dataSource[position].getId());
            holder.gigCard.getSelect().setChecked(selected);
            // The listener captures the position from this bind and is replaced on every bind, so
            // a recycled holder always acts on the ticket it now shows.
            holder.gigCard.getSelect().setOnClickListener((v) -> {
                if (((CheckBox) v).isChecked()) {
                    // The cast requires every entry in the data source to be a TicketListVo; any
                    // other ILeanTicket throws ClassCastException when checked.
                    SelectedTicketVo ticket = new SelectedTicketVo((TicketListVo) dataSource[position]);
                    upComingTicketsModel.getSelectedTickets().addTicket(ticket);
                } else {
                    upComingTicketsModel.getSelectedTickets().removeTicket(dataSource[position].getId());
                }
                // The full selected collection is pushed after every single add or remove.
                upComingTicketsModel.updateSelection(upComingTicketsModel.getSelectedTickets().getCollection());
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UpComingGigCardItem card = new UpComingGigCardItem(parent.getContext());
        // initView must run before the card is bound, because UpComingGigCardItem gets its session
        // model there.
        card.initView(parent.getContext());
        return new ViewHolder(card, GigCardAdapterBase.Type.UPCOMING_GIGS);
    }

    public void selectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /**
     * Updates the data set with a new collection of items.
     *
     * @param dataSource The tickets to show.
     */
    @Override
    public void updateDataSource(ILeanTicket[] dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }
}
