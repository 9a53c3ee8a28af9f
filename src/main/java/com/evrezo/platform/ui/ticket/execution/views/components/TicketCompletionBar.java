/*
 * Shows progress as two side-by-side segments whose layout weights split the bar's width. Each
 * constructor inflates the layout and binds the two segment fields. The binding is released on
 * detach and rebound on attach, so the segment fields are null while the bar is detached.
 * setProgression writes to both fields, so it must only be called while the bar is bound.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;

public class TicketCompletionBar extends LinearLayout {

    /**
     * Holds the current binding, or null while detached. The null checks below keep bind and
     * unbind from running twice, since a second unbind throws.
     */
    protected Unbinder unbinder;

    public FrameLayout completed;
    public FrameLayout left;

    public TicketCompletionBar(Context context) {
        super(context);
        initView(context);
    }

    public TicketCompletionBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public TicketCompletionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        inflate(context, R.layout.ticket_completion_bar_component, this);

        // Binding runs after inflate so the bound ids are present; the unbinder is released again
        // in onDetachedFromWindow and bound again in onAttachedToWindow.
        unbinder = ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // initView has already bound once, so only a bar that was detached and then reattached
        // binds again here.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field lets onAttachedToWindow bind again and stops a second detach from
            // calling unbind twice.
            unbinder = null;
        }
    }

    /**
     * Expects a fraction from 0 to 1 and splits the spare width by weight. For example, 0.3 gives
     * completed a weight of 0.3 and left a weight of 0.7, a 3:7 split. A value above 1 gives left
     * a negative weight.
     */
    public void setProgression(float percent) {
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.weight = percent;
        completed.setLayoutParams(leftParams);

        // Each segment gets its own params object, because setLayoutParams keeps the object it is
        // given and a shared one would carry the second weight to both segments.
        leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.weight = 1.0f - percent;
        left.setLayoutParams(leftParams);

        invalidate();
    }
}
