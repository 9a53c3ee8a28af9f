/*
 * Draws a filled orange triangle with corners at the view's top-left, top-right and bottom-right,
 * rebuilt from the current size on every draw.
 */
package com.evrezo.platform.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evrezo.platform.R;

/**
 * A filled right triangle in the top-right corner of its bounds, used as a corner mark on
 * calendar day cells.
 */
public class TriangleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleView(Context context) {
        // Chains to the two-argument constructor, so the paint is set up on either path.
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.orange));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Reset and rebuilt on every draw, so a size change needs no extra handling.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        // On a 40x20 view the corners are (0,0), (40,0) and (40,20); closing the path cuts the
        // rectangle along its diagonal.
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
