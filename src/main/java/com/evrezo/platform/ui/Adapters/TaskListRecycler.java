/*
 * Lists an array of questions in a RecyclerView, one QuestionListItem per question. Every bind
 * re-initialises the item's binding and then passes it the question and its position. It also
 * passes the ticket and the TicketActivity.From value fixed in the constructor, which no setter
 * changes.
 */
package com.evrezo.platform.ui.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.views.components.QuestionListItem;

public class TaskListRecycler extends RecyclerView.Adapter<TaskListRecycler.ViewHolder> {
    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public QuestionListItem questionItem;
        public ViewHolder(QuestionListItem v) {
            super(v);
            questionItem = v;
        }
    }

    private QuestionVo[] dataSource;
    private TicketVo ticket;
    private TicketActivity.From from;

    public TaskListRecycler(QuestionVo[] dataSource, TicketVo ticket, TicketActivity.From from) {
        this.ticket = ticket;
        this.dataSource = dataSource;
        this.from = from;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // dataSource must be non-null, as its length is read here.
        return dataSource.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.questionItem.initBinding();
        // Unlike SummaryListRecycler, binding is not skipped for a null ticket; the item receives
        // the ticket as is.
        holder.questionItem.setQuestionData(dataSource[position], position, ticket, from);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        QuestionListItem questionView = new QuestionListItem(parent.getContext());
        ViewHolder vh = new ViewHolder(questionView);
        return vh;
    }
}
