/*
 * Draws four translucent bands around a centred rectangle and then a white stroke on the rectangle
 * itself. The rectangle is recomputed from the current view size on every draw, so it follows size
 * changes.
 */
package com.evrezo.platform.module.barcode.mlkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the camera preview around a centred scanning window and outlines the window, showing the
 * user where to hold the barcode.
 */
public class OverlayView extends View {

  private final Paint shadePaint = new Paint();
  private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF window = new RectF();

  public OverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Black with alpha 0x99 of 0xFF, so the preview still shows through the shade.
    shadePaint.setColor(0x99000000);
    framePaint.setColor(Color.WHITE);
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setStrokeWidth(4f);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    // The window is 3/4 of the width and half as high as it is wide.
    float windowWidth = width * 0.75f;
    float windowHeight = windowWidth / 2f;
    // Example: in a 1080x1920 view the window is 810x405, with left 135, top 757.5, right 945 and
    // bottom 1162.5.
    window.set((width - windowWidth) / 2f, (height - windowHeight) / 2f,
        (width + windowWidth) / 2f, (height + windowHeight) / 2f);

    canvas.drawRect(0, 0, width, window.top, shadePaint);
    canvas.drawRect(0, window.bottom, width, height, shadePaint);
    // The side bands span only window.top to window.bottom. If they overlapped the top and bottom
    // bands, the shade would be darker there.
    canvas.drawRect(0, window.top, window.left, window.bottom, shadePaint);
    canvas.drawRect(window.right, window.top, width, window.bottom, shadePaint);
    canvas.drawRect(window, framePaint);
  }
}
