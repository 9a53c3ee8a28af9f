/*
 * Fills CommentAdapter's public view fields from its inflated layout and clears them again;
 * ButterKnife.bind creates it in onAttachedToWindow, and the returned instance becomes the row's
 * unbinder.
 */
package com.evrezo.platform.ui.ticket.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.profile.userAvatar.UserAvatar;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CommentAdapter_ViewBinding implements Unbinder {
    private CommentAdapter target;

    public CommentAdapter_ViewBinding(CommentAdapter target) {
        this(target, target);
    }

    /**
     * Looks up each view by id under source. findRequiredViewAsType throws, naming the field, if a
     * view is missing or has another type, so the layout must contain all six ids.
     */
    public CommentAdapter_ViewBinding(CommentAdapter target, View source) {
        this.target = target;

        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        target.commentBody = Utils.findRequiredViewAsType(source, R.id.comment_body, "field 'commentBody'", HtmlTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", UserAvatar.class);
        target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", LinearLayout.class);
    }

    /**
     * Can run only once per binding: target is nulled first, so a second call throws. Afterwards
     * the row's view fields stay null until the next attach binds them again.
     */
    @Override
    public void unbind() {
        CommentAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.author = null;
        target.commentBody = null;
        target.date = null;
        target.delete = null;
        target.userAvatar = null;
        target.separator = null;
    }
}
