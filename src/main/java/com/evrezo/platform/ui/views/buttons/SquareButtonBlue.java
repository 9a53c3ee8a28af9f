/*
 * A square blue button with one text label. The label is bound when the layout is inflated,
 * unbound when the view is detached and bound again when it is reattached. Because unbind sets
 * label to null, setLabel only works while the view holds a live binding.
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

public class SquareButtonBlue extends RelativeLayout {

    public TextView label;

    protected Unbinder unbinder;

    public SquareButtonBlue(Context context) {
        super(context);
        initView(context);
    }

    public SquareButtonBlue(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public SquareButtonBlue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        View.inflate(context, R.layout.button_square_blue, this);
        unbinder = ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The unbinder is null only after a detach, so the first attach reuses the binding made in
        // initView instead of binding twice.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears label; it is bound again when the view is reattached.
        unbinder.unbind();
        // Setting the unbinder to null marks the view as unbound, so the next attach binds again.
        unbinder = null;
    }

    public void setLabel(String labelText) {
        label.setText(labelText);
    }

}
