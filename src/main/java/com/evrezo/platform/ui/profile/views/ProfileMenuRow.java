/*
 * Menu row whose label text, image and icon come from the Components styleable attributes given in
 * XML. Construction inflates the layout, binds the three views, reads the attributes and then
 * recycles the array. Attach rebinds only after a detach has cleared the binding, and detach
 * unbinds at most once.
 */
package com.evrezo.platform.ui.profile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;

public class ProfileMenuRow extends RelativeLayout {

    public ImageView icon;
    public ImageView image;
    public TextView label;

    protected Unbinder unbinder;

    public ProfileMenuRow(Context context) {
        super(context);
        // With no AttributeSet, every attribute read below falls back to its default.
        initView(context,null);
    }

    public ProfileMenuRow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context,attrs);
    }

    public ProfileMenuRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context,attrs);
    }

    protected void initView(Context context,AttributeSet attrs) {

        View.inflate(context, R.layout.profile_menu_row, this);
        unbinder = ButterKnife.bind(this,this);

        // Attributes missing from the XML give a null label and resource id 0, and
        // setImageResource(0) leaves that ImageView without a drawable.
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.Components);
        label.setText(typedArray.getString(R.styleable.Components_label));
        image.setImageResource(typedArray.getResourceId(R.styleable.Components_image,0));
        icon.setImageResource(typedArray.getResourceId(R.styleable.Components_icon,0));
        // Recycled right after the reads; the array must not be used after this.
        typedArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only if detach nulled the unbinder, so the binding from initView is kept on
        // first attach.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this,this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
