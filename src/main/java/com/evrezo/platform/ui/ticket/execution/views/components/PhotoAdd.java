/*
 * Self-inflating add-photo tile: every constructor inflates photo_add_component into this
 * LinearLayout, and nothing else is set up here.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evrezo.platform.R;

/**
 * The "add photo" tile shown after the thumbnails of a photo question. The owner sets the click
 * listener; a disabled tile ignores taps.
 */
public class PhotoAdd extends LinearLayout {

    public PhotoAdd(Context context) {
        super(context);
        initView(context);
    }

    public PhotoAdd(Context context, AttributeSet attrs) {
        // Passes a zero style attribute straight to the base instead of chaining; every
        // constructor still runs initView exactly once.
        super(context, attrs, 0);
        initView(context);
    }

    public PhotoAdd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Protected so a subclass can inflate another layout; it runs from the constructors, before
     * any subclass field initializers.
     */
    protected void initView(Context context) {
        inflate(context, R.layout.photo_add_component, this);
    }
}
