/*
 * A toolbar with barcode, delete and back buttons and a title, inflated from toolbar_barcode. It
 * extends Toolbar directly, so it has no label attribute and no loading overlay. No click
 * listeners are set here; callers use the public button fields. These fields are bound in
 * initView, cleared on detach and bound again on the next attach.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;

public class ToolBarBarcode extends Toolbar {
    protected Unbinder unbinder;

    public ImageButton barcode;
    public ImageButton delete;
    public ImageButton backButton;
    public TextView toolBarTitle;

    public ToolBarBarcode(Context context) {
        super(context, null);
        initView(context);
    }

    public ToolBarBarcode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ToolBarBarcode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        inflate(context, R.layout.toolbar_barcode, this);
        unbinder = ButterKnife.bind(this, this);
        context.getResources();
        setContentInsetsAbsolute(0, 0);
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
        // Unbind sets all four view fields to null until the next attach. unbinder is cleared so
        // that onAttachedToWindow knows to rebind.
        super.onDetachedFromWindow();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void setTitle(CharSequence title) {
        // toolBarTitle must be bound, so call this only while the view is not detached.
        toolBarTitle.setText(title);
    }
}
