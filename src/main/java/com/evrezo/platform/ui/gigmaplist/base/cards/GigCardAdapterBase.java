/*
 * Shows an array of tickets as compact cards in a RecyclerView and reports card taps on the
 * default EventBus. Each holder wraps a new MiniGigCardItemBase; binding passes the ticket and its
 * index, shows the footer only on the last row, and passes the ticket's group header. A tap on a
 * card's ticket holder posts a ClickEvent with the ticket currently bound to that card and the
 * holder's type, with taps less than 500 ms apart ignored. updateDataSource swaps in a new array
 * and rebinds every row.
 */
package com.evrezo.platform.ui.gigmaplist.base.cards;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.TicketListVo;

import org.greenrobot.eventbus.EventBus;

public class GigCardAdapterBase extends RecyclerView.Adapter<GigCardAdapterBase.ViewHolder> {

    //---------------------------------------------------------------------------------
    //TYPE
    //---------------------------------------------------------------------------------
    public enum Type {
        UPCOMING_GIGS, SCHEDULED_WORK, PENDING_WORK, AVAILABLE_WORK, PAST_GIG, SIMILAR_WORK
    }


    //---------------------------------------------------------------------------------
    //DATA FIELDS
    //---------------------------------------------------------------------------------
    protected ILeanTicket[] dataSource;


    //---------------------------------------------------------------------------------
    //INIT
    //---------------------------------------------------------------------------------
    public GigCardAdapterBase(ILeanTicket[] dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }


    //---------------------------------------------------------------------------------
    //ADAPTER SYSTEM
    //---------------------------------------------------------------------------------
    @Override
    public GigCardAdapterBase.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        MiniGigCardItemBase v = new MiniGigCardItemBase(parent.getContext());
        // Every holder is tagged AVAILABLE_WORK, so every ClickEvent from this adapter carries
        // that type.
        return new ViewHolder(v, Type.AVAILABLE_WORK);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.gigCard.setTicketData(dataSource[position], position);
        // Only the last row gets the footer styling; with 5 tickets that is position 4, and every
        // other row is reset to the non-footer style.
        holder.gigCard.showFooter(position == dataSource.length - 1);
        holder.gigCard.showHeader(dataSource[position].getFilteredGroupHeader());
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current array, so the array must be replaced through
        // updateDataSource for the list to redraw.
        return dataSource.length;
    }


    //---------------------------------------------------------------------------------
    //VIEW HOLDER
    //---------------------------------------------------------------------------------
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Minimum gap between two accepted taps; a tap counts only when the gap is strictly
         * greater than this.
         */
        private static final long MIN_DELAY_MS = 500;
        /**
         * Starts at construction time, so a tap within the first 500 ms after the holder is
         * created is also dropped.
         */
        private long lastClickTime = System.currentTimeMillis();
        private final Handler requestHandler = new Handler(Looper.getMainLooper());
        public ICard gigCard;

        private long getLastClickTime() {
            return lastClickTime;
        }

        private void setLastClickTime(long lastClickTime) {
            this.lastClickTime = lastClickTime;
        }

        public ViewHolder(ICard v, final Type type) {
            super((View)v);
            gigCard = v;
            // Set once per holder; the ticket is read at tap time, so after recycling the event
            // carries whatever ticket is bound at that moment.
            gigCard.getTicketHolder().setOnClickListener(view -> {
                final long clickTime = System.currentTimeMillis();
                // Ignore clicks that come too quickly after the previous one
                if (clickTime - getLastClickTime() > MIN_DELAY_MS) {
                    // Only accepted taps move lastClickTime, so dropped taps do not extend the
                    // window: after an accepted tap at 1000 ms, one at 1400 is dropped and one at
                    // 1501 is posted.
                    EventBus.getDefault().post(new ClickEvent(gigCard.getTicketData(), type));
                    setLastClickTime(clickTime);
                }
            });
            gigCard.setClickable(true);
            gigCard.getTicketHolder().setClickable(true);
            // Runs once on the main thread, ten seconds after the holder is built, for whatever
            // ticket is bound to the card at that time.
            requestHandler.postDelayed(() -> gigCard.setInDueDate(), 10000);
        }
    }


    //---------------------------------------------------------------------------------
    //CLICK EVENT
    //---------------------------------------------------------------------------------
    public static class ClickEvent {
        /**
         * The same TicketListVo instance the card holds; an event subscriber receives that object.
         */
        public TicketListVo ticketBean;
        public Type type;

        public ClickEvent(TicketListVo ticketBean, Type type) {
            this.type = type;
            this.ticketBean = ticketBean;
        }
    }


    //---------------------------------------------------------------------------------
    //FIELDS SETTERS
    //---------------------------------------------------------------------------------
    public void updateDataSource(ILeanTicket[] dataSource) {
        // No change set is worked out: the reference is replaced and every visible row is bound
        // again.
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }
}
