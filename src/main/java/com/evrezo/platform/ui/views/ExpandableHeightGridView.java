/*
 * Grid that reports the height of all its rows: onMeasure swaps the height constraint for a very
 * large AT_MOST limit and copies the measured result into its layout params.
 */
package com.evrezo.platform.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures to the full height of its content instead of scrolling, so it can sit
 * inside a ScrollView.
 */
public class ExpandableHeightGridView extends GridView {

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height a measure spec can carry, so every row is measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // With the measured height stored as a fixed layout height, the parent gives the grid room
        // for every row instead of a scrolling window.
        getLayoutParams().height = getMeasuredHeight();
    }
}
