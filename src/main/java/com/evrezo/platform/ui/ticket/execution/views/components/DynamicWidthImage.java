/*
 * Measures normally, then forces the view into a square whose side is the smaller of the measured
 * width and height.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class DynamicWidthImage extends AppCompatImageView {

    public DynamicWidthImage(Context context) {
        super(context);
    }

    public DynamicWidthImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicWidthImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Keeps the shorter side: 300x200 becomes 200x200 and 150x400 becomes 150x150; equal sides
        // go through the else branch unchanged.
        if (measuredWidth > measuredHeight)
            setMeasuredDimension(measuredHeight, measuredHeight);
        else
            setMeasuredDimension(measuredWidth, measuredWidth);
    }

}
