/*
 * Shows one ticket comment as a row: a bold author label, an HTML body, a relative age, an avatar,
 * a delete link on the user's own comments, and a separator that is hidden on the last row. Views
 * are bound through ButterKnife only while the row is attached to a window. setData just stores
 * the comment, and updateLayout renders it once both the views and the data exist.
 * onAttachedToWindow and setData each call updateLayout, so attaching and setting data in either
 * order ends with a rendered row. Detaching clears the comment and the view references, so a
 * reattached row stays blank until setData is called again.
 */
package com.evrezo.platform.ui.ticket.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ITicketCommentsModel;
import com.evrezo.platform.data.vos.CreatedCustomerVo;
import com.evrezo.platform.data.vos.PostedCommentVo;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.ui.profile.userAvatar.UserAvatar;
import com.evrezo.platform.utils.interfaces.IDateTools;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CommentAdapter extends LinearLayout {
    public TextView author;
    public HtmlTextView commentBody;
    public TextView date;
    public TextView delete;
    public UserAvatar userAvatar;
    public LinearLayout separator;
    ITicketCommentsModel ticketCommentsModel;
    PostedCommentVo postedCommentVo;
    IDateTools dateTools;
    boolean isLastComment;
    /**
     * True when the comment's author id matches the session user's id; it picks the author
     * template and decides whether the delete link is shown.
     */
    boolean isOwnComment;
    /**
     * Set only between onAttachedToWindow and onDetachedFromWindow; while it is false the bound
     * views are null, and updateLayout renders nothing.
     */
    boolean isAttached;
    protected Unbinder unbinder;

    public CommentAdapter(Context context) {
        super(context);
        initView(context);
    }

    public CommentAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentAdapter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.comment_adapter, this);
        context.getResources();

        ticketCommentsModel = EvrezoApp.getAppComponent().getTicketCommentsModel();
        dateTools = EvrezoApp.getAppComponent().getDateTools();
    }

    /**
     * Turns an age in seconds into a localized relative label using the coarsest nonzero unit:
     * days, then hours, then minutes, with separate strings for a count of exactly one. Under 60
     * seconds it shows the just-now string. For example, 7500 seconds gives 0 days, 2 hours and 5
     * minutes, so the hours string is formatted with 2; 100 seconds gives 1 minute, so the
     * one-minute string is used.
     */
    private void lastTimeSent(long delta) {
        if (delta < 60) {
            date.setText(getResources().getString(R.string.just_now));
        } else {
            long days = (int) TimeUnit.SECONDS.toDays(delta);
            long hours = TimeUnit.SECONDS.toHours(delta) - (days * 24);
            // Minutes left after the whole hours: 90000 seconds is 1500 minutes minus 25 hours
            // times 60, which is 0.
            long minutes = TimeUnit.SECONDS.toMinutes(delta) - (TimeUnit.SECONDS.toHours(delta) * 60);
            String timeString = "";
            if (days > 0) {
                if (days == 1) {
                    String oneDayAgoString = getResources().getString(R.string.field_1_day_ago);
                    timeString = oneDayAgoString;
                } else {
                    String numDaysAgoString = getResources().getString(R.string.field_num_days_ago);
                    timeString = String.format(numDaysAgoString, days);
                }
            } else if (hours > 0) {
                if (hours == 1) {
                    String oneHourAgoString = getResources().getString(R.string.field_1_hour_ago);
                    timeString = oneHourAgoString;
                } else {
                    String numDaysAgoString = getResources().getString(R.string.field_num_hr_ago);
                    timeString = String.format(numDaysAgoString, hours);
                }

            } else {
                // Here minutes run from 1 to 59 because delta is at least 60, so 2 is the first
                // count that uses the plural string.
                if (minutes < 2) {
                    String oneMinuteAgoString = getResources().getString(R.string.field_1_min_ago);
                    timeString = oneMinuteAgoString;
                } else {
                    String numDaysAgoString = getResources().getString(R.string.field_num_min_ago);
                    timeString = String.format(numDaysAgoString, minutes);
                }
            }
            date.setText(timeString);
        }
    }

    /**
     * Formats the full name into the "you" or "admin" template, chosen by isOwnComment, and shows
     * it bold through HTML.
     */
    private void setAuthor(CreatedCustomerVo userVo) {
       String authorName = String.format(
                getContext().getResources().getString(isOwnComment ? R.string.comment_you: R.string.comment_admin),
                userVo.getFullName()
       );
       author.setText(Html.fromHtml("<b>" + authorName + "</b>"));
    }



    /**
     * Parses ticketEventDate through dateTools and passes its distance from now, in whole seconds,
     * to lastTimeSent. Because the difference is absolute, a date later than the device clock gets
     * the same wording as a past one.
     */
    private void setDate() {
        String lastDateString = postedCommentVo.ticketEventDate;

        lastDateString = dateTools.normalizeDate(lastDateString);

        Date postedCommentDate = dateTools.getDate(lastDateString);

        Calendar calendar = Calendar.getInstance();
        Date currentTime = new Date();
        calendar.setTime(currentTime);

        long currentTimeMillis = System.currentTimeMillis();
        Date date = calendar.getTime();

        // Absolute difference in seconds between now and the comment date
        long deltaTime = currentTimeMillis > postedCommentDate.getTime() ?
                ((date.getTime() - postedCommentDate.getTime()) / 1000) : ((postedCommentDate.getTime() - date.getTime()) / 1000);

        lastTimeSent(deltaTime);
    }
    /**
     * Hides the delete link on other users' comments. On own comments it shows an underlined label
     * and attaches a single click listener, which is kept when the row is refilled. The listener
     * reads postedCommentVo at click time, so it deletes whatever comment the row holds at that
     * moment, and it does nothing once a detach has cleared it.
     */
    private void setEditMode() {
        if(!isOwnComment) {
            delete.setVisibility(View.GONE);
            delete.setOnClickListener(null);
        } else {
            String deleteText = getContext().getResources().getString(R.string.delete_upper);
            delete.setText(Html.fromHtml(
                    "<u>" + deleteText + "</u>"
            ));
            delete.setVisibility(View.VISIBLE);
            if(delete.hasOnClickListeners()) {
                return;
            }
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (postedCommentVo == null) {
                       return;
                   }
                   ticketCommentsModel.deleteComment(postedCommentVo.id ,postedCommentVo.ticketId);
                }
            });
        }
    }
    /**
     * Needs both an attached window and data; otherwise it returns and leaves the rendering to
     * whichever of setData or onAttachedToWindow comes later.
     */
    private void updateLayout() {
        if(!isAttached || postedCommentVo == null) {
            return ;
        }
        CreatedCustomerVo userVo = postedCommentVo.createdCustomerBean;
        setAuthor(userVo);
        commentBody.setHtml(postedCommentVo.postedComment.getComment());
        setDate();
        setEditMode();
        if(isLastComment) {
            separator.setVisibility(View.GONE);
        } else {
            separator.setVisibility(View.VISIBLE);
        }


        userAvatar.setData(userVo.getInitials(), userVo.photoUrl, false);

    }
    @Override
    protected void onAttachedToWindow() {
        // Binding must come before updateLayout, because every view field is null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this, this);
        super.onAttachedToWindow();
        isAttached = true;

        updateLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the comment makes a later attach render nothing until new data arrives; unbind
        // then nulls the views.
        postedCommentVo = null;
        unbinder.unbind();
        isAttached = false;
    }

    /**
     * isOwnComment is worked out before updateLayout so the author label and the delete link
     * follow the new comment's author. The session user is read again on each call.
     */
    public void setData(PostedCommentVo postedCommentVo, boolean isLastComment) {
        this.postedCommentVo = postedCommentVo;
        this.isLastComment = isLastComment;

        CustomerVo user = EvrezoApp.getAppComponent().getSessionModel().getUser();
        isOwnComment = postedCommentVo.createdCustomerBean.id == user.id;
        updateLayout();
    }
}
