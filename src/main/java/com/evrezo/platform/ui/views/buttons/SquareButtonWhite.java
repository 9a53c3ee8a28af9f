/*
 * A square white button that shows its text in one of two labels, an active one and a disabled
 * one, switched by enabled. The labels are bound on inflate, set to null when the view is detached
 * and bound again on attach, so enabled and setLabel need a live binding. initView starts the
 * button in the enabled state.
 */
package com.evrezo.platform.ui.views.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;

public class SquareButtonWhite extends RelativeLayout {

    public TextView activeLabel;
    public TextView disabledLabel;

    protected Unbinder unbinder;

    public SquareButtonWhite(Context context) {
        super(context);
        initView(context);
    }

    public SquareButtonWhite(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public SquareButtonWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Exactly one label is visible at a time; passing false hides the active label and shows the
     * disabled one.
     */
    public void enabled(boolean state) {
        if (state) {
            activeLabel.setVisibility(VISIBLE);
            disabledLabel.setVisibility(GONE);
        } else {
            activeLabel.setVisibility(GONE);
            disabledLabel.setVisibility(VISIBLE);
        }
    }

    protected void initView(Context context) {
        View.inflate(context, R.layout.button_square_white, this);
        unbinder = ButterKnife.bind(this, this);

        // This needs the bind above to have run first, because enabled changes both label fields.
        enabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The unbinder is null only after a detach, so the first attach reuses the binding from
        // initView.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
        unbinder = null;
    }

    public void setLabel(String labelText) {
        // Both labels get the same text, so switching enabled keeps the same wording on screen.
        activeLabel.setText(labelText);
        disabledLabel.setText(labelText);
    }

}
