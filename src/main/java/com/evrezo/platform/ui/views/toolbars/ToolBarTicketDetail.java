/*
 * Extends the back-only toolbar with an action button by swapping in its own layout in initView.
 * It then runs the parent's activateUi on the bound views and zeroes the content insets.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.buttons.SquareButtonWhite;

public class ToolBarTicketDetail extends ToolBarBackOnly {

    public SquareButtonWhite actionButton;

    @SuppressWarnings("unused")
    public ToolBarTicketDetail(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unused")
    public ToolBarTicketDetail(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public ToolBarTicketDetail(final Context context) {
        super(context, null);
    }

    /**
     * Replaces the parent's initView; binding must come before activateUi so that the views it
     * works on are already set.
     */
    @Override
    protected void initView(final Context context) {
        View.inflate(context, R.layout.toolbar_ticket_detail, this);
        ButterKnife.bind(this, this);

        context.getResources();
        activateUi();

        setContentInsetsAbsolute(0, 0);
    }
}
