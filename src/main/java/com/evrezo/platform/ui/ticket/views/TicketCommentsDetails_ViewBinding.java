/*
 * Fills TicketCommentsDetails's eight public view fields from its inflated layout and nulls them
 * again on unbind; TicketCommentsDetails.initView creates it through ButterKnife.bind right after
 * inflating.
 */
package com.evrezo.platform.ui.ticket.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class TicketCommentsDetails_ViewBinding implements Unbinder {
    private TicketCommentsDetails target;

    /**
     * The single-argument form uses the panel itself as the view tree to search.
     */
    public TicketCommentsDetails_ViewBinding(TicketCommentsDetails target) {
        this(target, target);
    }

    /**
     * Each field is looked up by id under source. findRequiredViewAsType throws, naming the field,
     * if an id is absent or the view has a different class, so the layout needs all eight ids,
     * including a CommentsList under comment_list.
     */
    public TicketCommentsDetails_ViewBinding(TicketCommentsDetails target, View source) {
        this.target = target;

        target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", CommentsList.class);
        target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", RelativeLayout.class);
        target.commentExpand = Utils.findRequiredViewAsType(source, R.id.comment_expand, "field 'commentExpand'", RelativeLayout.class);
        target.commentBlock = Utils.findRequiredViewAsType(source, R.id.comment_block, "field 'commentBlock'", LinearLayout.class);
        target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
        target.commentsTitle = Utils.findRequiredViewAsType(source, R.id.comments_title, "field 'commentsTitle'", TextView.class);
        target.addIcon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'addIcon'", ImageView.class);
        target.removeIcon = Utils.findRequiredViewAsType(source, R.id.remove_icon, "field 'removeIcon'", ImageView.class);
    }

    /**
     * Works only once: target is cleared first, so a second call throws instead of nulling the
     * fields again. After it runs, any panel code that touches these fields meets null.
     */
    @Override
    public void unbind() {
        TicketCommentsDetails target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentList = null;
        target.commentButton = null;
        target.commentExpand = null;
        target.commentBlock = null;
        target.commentEdit = null;
        target.commentsTitle = null;
        target.addIcon = null;
        target.removeIcon = null;
    }
}
