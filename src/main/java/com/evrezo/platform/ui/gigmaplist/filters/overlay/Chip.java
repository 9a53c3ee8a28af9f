/*
 * A chip view that holds the same text in two TextViews and shows exactly one of them, depending
 * on whether the chip is selected.
 */
package com.evrezo.platform.ui.gigmaplist.filters.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;

public class Chip extends RelativeLayout {
    public TextView label;
    public TextView labelNonSelected;

    protected Unbinder unbinder;

    public Chip(Context context) {
        super(context);
        initView(context);
    }

    public Chip(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, which gives the same result as the
        // three-argument form with no style.
        super(context, attrs, 0);
        initView(context);
    }

    public Chip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        // The chip layout is inflated into this view before binding, so the label views exist when
        // ButterKnife looks them up. Every new chip then starts in the selected state.
        inflate(context, R.layout.chip, this);
        ButterKnife.bind(this, this);
        selected(true);
    }

    /**
     * true shows the selected label and hides the other with GONE, so the hidden label takes no
     * space; false reverses this.
     */
    public void selected(boolean selected) {
        if (selected) {
            label.setVisibility(View.VISIBLE);
            labelNonSelected.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.GONE);
            labelNonSelected.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both labels get the text, so switching selection never shows stale text.
     */
    public void setText(String text) {
        label.setText(text);
        labelNonSelected.setText(text);
    }
}
