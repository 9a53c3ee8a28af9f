/*
 * Shows an array of questions as SummaryListItem rows in a RecyclerView. Each row is bound to its
 * question, its position and the ticket given to the constructor. No setter replaces the array or
 * the ticket, so both stay as given for the adapter's life.
 */
package com.evrezo.platform.ui.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.ticket.execution.views.components.SummaryListItem;

public class SummaryListRecycler extends RecyclerView.Adapter<SummaryListRecycler.ViewHolder> {
    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SummaryListItem questionItem;
        public ViewHolder(SummaryListItem v) {
            super(v);
            questionItem = v;
        }
    }

    private QuestionVo[] dataSource;
    private TicketVo ticket;

    public SummaryListRecycler(QuestionVo[] dataSource, TicketVo ticket) {
        this.dataSource = dataSource;
        this.ticket = ticket;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The array must be non-null, as its length is read directly.
        return dataSource.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With a null ticket, rows are still created and counted, but none is given question data.
        if (ticket != null) {
            holder.questionItem.initBinding();
            holder.questionItem.setQuestionData(dataSource[position], position, ticket);
        }
    }

    @Override
    public SummaryListRecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        SummaryListItem questionView = new SummaryListItem(parent.getContext());
        ViewHolder vh = new ViewHolder(questionView);
        return vh;
    }

}
