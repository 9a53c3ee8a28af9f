/*
 * Builds a collapsible comment panel for one ticket: a title with the comment count, an expand
 * toggle, the CommentsList, and an input with a post button. The constructor inflates and binds
 * the layout, registers on the default EventBus, then wires up the toggle, the button and a text
 * watcher. setTicketData must come before any post, because the click handler reads the ticket's
 * id; it also tells the list which ticket's events to show. LoadEvent and AddEvent, handled on the
 * main thread, refresh the count and lock or unlock the input while a comment is being posted.
 */
package com.evrezo.platform.ui.ticket.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ITicketCommentsModel;
import com.evrezo.platform.data.models.TicketCommentsModel;
import com.evrezo.platform.data.vos.TicketListVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketCommentsDetails extends LinearLayout {
    public RelativeLayout commentButton;
    public RelativeLayout commentExpand;
    public LinearLayout commentBlock;
    public EditText commentEdit;
    public TextView commentsTitle;
    public ImageView addIcon;
    public ImageView removeIcon;
    public CommentsList commentList;
    ITicketCommentsModel ticketCommentsModel;
    Resources resources;
    TicketListVo ticket;
    protected Unbinder unbinder;
    public TicketCommentsDetails(Context context) {
        super(context);
        initView(context);
    }

    public TicketCommentsDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TicketCommentsDetails(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The button's enabled flag and its colour change together, gray when disabled and blue when
     * enabled, so its look always matches whether a click will post.
     */
    private void enableAddComment(boolean enabled) {
        commentButton.setEnabled(enabled);
        if (!enabled) {
            commentButton.setBackgroundColor(getResources().getColor(R.color.gray_9));
        } else {
            commentButton.setBackgroundColor(getResources().getColor(R.color.gig_main_blue));
        }
    }
    private void initCommentButton() {
        enableAddComment(false);
        commentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!commentButton.isEnabled()) {
                    return;
                }
                // The posted text is trimmed, which matches the length check the text watcher
                // applies.
                String newComment = commentEdit.getText().toString().trim();
                ticketCommentsModel.postNewComment(ticket.getId(), newComment);
            }
        });
    }
    private void initCommentEditText() {
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // A comment needs at least three characters after trimming. For example, "  ab " trims
            // to "ab", length 2, and keeps the button disabled, while "abc" enables it.
            @Override
            public void afterTextChanged(Editable s) {
                String newComment = commentEdit.getText().toString().trim();
                 enableAddComment(newComment.length() > 2);
            }
        });
    }

    /**
     * Starts collapsed with only the add icon showing. Each click swaps the block's visibility and
     * the two icons, requesting focus when opening and clearing it when closing.
     */
    private void initExpandButton() {
        commentBlock.setVisibility(View.GONE);
        removeIcon.setVisibility(View.GONE);

        commentExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if( commentBlock.getVisibility() == View.VISIBLE) {
                    commentBlock.setVisibility(View.GONE);
                    removeIcon.setVisibility(View.GONE);
                    addIcon.setVisibility(View.VISIBLE);
                    clearFocus();
                } else {
                    commentBlock.setVisibility(View.VISIBLE);
                    removeIcon.setVisibility(View.VISIBLE);
                    requestFocus();
                    addIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView(Context context) {
        inflate(context, R.layout.ticket_comments_details, this);
        // Binding must happen before the init methods below, since they all use the bound view
        // fields.
        ButterKnife.bind(this, this);

        resources = context.getResources();
        // A failed registration is only printed; the view still builds, but it then gets no
        // events.
        try {
            EventBus.getDefault().register(this);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        ticketCommentsModel = EvrezoApp.getAppComponent().getTicketCommentsModel();
        // The count comes from whatever the model already holds at construction time, not from
        // this ticket's data.
        String commentNumberText = resources.getString(R.string.n_comments);
        commentsTitle.setText(
                String.format(
                        commentNumberText,
                        ticketCommentsModel.getPostedComments().length
                )
        );

        initExpandButton();
        initCommentButton();
        initCommentEditText();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens only in initView, so once detached the panel stops receiving events
        // even if it is attached again.
        EventBus.getDefault().unregister(this);
    }

    public void setTicketData(TicketListVo ticket) {
        this.ticket = ticket;
        commentList.ticketId = ticket.getId();
    }

    /**
     * Any UPDATED event refreshes the title from the model's current comments; the event's ticket
     * id is not checked here, unlike in CommentsList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TicketCommentsModel.LoadEvent event) {
        switch (event.type) {
            case UPDATED:
                String commentNumberText = resources.getString(R.string.n_comments);
                commentsTitle.setText(
                        String.format(
                                commentNumberText,
                                ticketCommentsModel.getPostedComments().length
                        )
                );
            default:
                break;
        }
    }
    /**
     * STARTED locks both the input and the button while a post is in flight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TicketCommentsModel.AddEvent event) {
        switch (event.type) {
            case STARTED:
                enableAddComment(false);
                commentEdit.setEnabled(false);
                break;
            // Clearing the text already disables the button through afterTextChanged; other event
            // types re-enable the input and let the button follow the current text.
            case SUCCEEDED:
                commentEdit.setText("");
                commentEdit.setEnabled(true);
                enableAddComment(false);
                break;
            default:
                commentEdit.setEnabled(true);
                enableAddComment(commentEdit.getText().toString().trim().length() > 2);
                break;
        }
    }
}
