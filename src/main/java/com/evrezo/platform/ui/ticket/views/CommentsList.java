/*
 * Keeps a vertical stack of CommentAdapter rows in step with comment load events for one ticket.
 * It registers on the default EventBus when it is built and handles LoadEvent on the main thread:
 * STARTED drops every row, while UPDATED reuses rows by position, trims the extra ones and adds
 * new ones. Events for other tickets are ignored, so ticketId must be set, as
 * TicketCommentsDetails.setTicketData does, before anything is shown.
 */
package com.evrezo.platform.ui.ticket.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evrezo.platform.data.models.TicketCommentsModel;
import com.evrezo.platform.data.vos.PostedCommentVo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentsList extends LinearLayout {
    ArrayList<CommentAdapter> commentAdapters = new ArrayList<CommentAdapter>();
    String ticketId;
    /**
     * Returns the row cached at index i, or creates a new one and appends it to the cache; the
     * caller adds it to the layout.
     */
    private CommentAdapter getItem(int i) {
        CommentAdapter item;
        if (commentAdapters.size() <= i || commentAdapters.get(i) == null) {
            item = new CommentAdapter(getContext());
            commentAdapters.add(item);
        } else {
            item = commentAdapters.get(i);
        }
        return item;
    }

    public CommentsList(Context context) {
        super(context);
        initView(context);
    }

    public CommentsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentsList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        context.getResources();
        EventBus.getDefault().register(this);
    }

    private void resetListItem() {
        removeAllViews();
        commentAdapters = new ArrayList<>();
    }

    /**
     * Trims rows from the end first, then fills the rest in order. With five rows and three
     * comments, the last two are removed, rows 0 to 2 get the new data, and only row 2 is flagged
     * as last, so its separator is hidden.
     */
    private void updateCommentsList(PostedCommentVo[] postedComments) {
        while (commentAdapters.size() > postedComments.length) {
            CommentAdapter adapter = commentAdapters.get(commentAdapters.size() - 1);
            if (adapter.getParent() != null) {
                removeView(adapter);
            }
            commentAdapters.remove(adapter);
        }

        for (int index = 0; index < postedComments.length; index++) {
            PostedCommentVo item = postedComments[index];
            CommentAdapter adapter = getItem(index);

            adapter.setData(item, index == postedComments.length - 1);

            if (adapter.getParent() == null) {
                addView(adapter);
            }
        }


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens only in the constructor, so a list that is detached and then
        // reattached no longer gets events.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TicketCommentsModel.LoadEvent event) {
        // While ticketId is null, no non-null event id equals it, so every event is dropped.
        if (!event.ticketId.equals(ticketId)) {
            return;
        }
        switch (event.type) {
            case STARTED:
                resetListItem();
                break;
            case UPDATED:
                updateCommentsList(event.postedComments);
            default:
                break;
        }
    }
}
