/*
 * Provides a frame that covers the toolbar while work is in progress, with an optional title. The
 * plain show call blanks the title and uses a transparent color, while show(title) sets the text
 * over the action bar color. Hide removes the overlay with GONE. Its label is bound through
 * ButterKnife in initView and rebound on reattach after a detach has released it.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;

public class ToolBarLoadingOverlay extends FrameLayout {
    protected Unbinder unbinder;
    Resources resources;
    public TextView loadingTitle;

    public ToolBarLoadingOverlay(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ToolBarLoadingOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ToolBarLoadingOverlay(final Context context) {
        super(context, null);
        initView(context);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Resources are kept here because both show methods look up their background colors from them.
     */
    protected void initView(final Context context) {
        View.inflate(context, R.layout.toolbar_loading_overlay, this);
        unbinder = ButterKnife.bind(this, this);
        this.resources = context.getResources();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding nulls loadingTitle, so neither show method may be called while detached, until
        // a reattach rebinds it.
        unbinder.unbind();
        unbinder = null;
    }

    public void show() {
        // Clears any title left behind by an earlier show(title) call.
        this.loadingTitle.setText("");
        this.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null));
        this.setVisibility(VISIBLE);
    }

    public void show(String title) {
        this.loadingTitle.setText(title);
        this.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.action_bar, null));
        this.setVisibility(VISIBLE);
    }

}
