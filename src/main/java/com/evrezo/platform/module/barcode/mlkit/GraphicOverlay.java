/*
 * Draws a list of graphics over the camera preview and lets each graphic convert frame coordinates
 * into view coordinates. Callers first give the frame size and camera facing through
 * setCameraInfo, then add or clear graphics, possibly from a worker thread. One lock guards both
 * the list and the camera fields. Every change posts an invalidate, so onDraw later runs on the UI
 * thread and draws the graphics in the order they were added, under the same lock. Each graphic
 * reads the frame size and facing through the overlay it was built with.
 */
package com.evrezo.platform.module.barcode.mlkit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawn over the camera preview. It keeps the size and facing of the preview frames so the
 * graphics added to it can map frame coordinates to view coordinates.
 */
public class GraphicOverlay extends View {

  /**
   * Shared by the threads that call add, clear and setCameraInfo and by the UI thread in onDraw.
   */
  private final Object lock = new Object();
  private final List<Graphic> graphics = new ArrayList<>();
  private int previewWidth;
  private int previewHeight;
  private int facing = CameraSource.CAMERA_FACING_BACK;

  /** One item drawn on the overlay. */
  public abstract static class Graphic {

    private final GraphicOverlay overlay;

    public Graphic(GraphicOverlay overlay) {
      this.overlay = overlay;
    }

    /** Draws the graphic on the overlay canvas. */
    public abstract void draw(Canvas canvas);

    /** Scales a horizontal value from frame to view coordinates. */
    public float scaleX(float horizontal) {
      // Before setCameraInfo the width is 0, and the value comes back unscaled instead of dividing
      // by zero. Example: a 480-wide frame on a 1080-wide view maps 100 to 100 * 1080 / 480 = 225.
      return overlay.previewWidth == 0 ? horizontal : horizontal * overlay.getWidth() / overlay.previewWidth;
    }

    /** Scales a vertical value from frame to view coordinates. */
    public float scaleY(float vertical) {
      return overlay.previewHeight == 0 ? vertical : vertical * overlay.getHeight() / overlay.previewHeight;
    }

    /** Maps an x coordinate, mirrored for the front camera. */
    public float translateX(float x) {
      // Front-camera frames are mirrored, so x is flipped about the view width. Example: on a
      // 1080-wide view, a scaled x of 225 becomes 855.
      if (overlay.facing == CameraSource.CAMERA_FACING_FRONT) {
        return overlay.getWidth() - scaleX(x);
      }
      return scaleX(x);
    }

    /**
     * Only x is mirrored; y is scaled and nothing else.
     */
    public float translateY(float y) {
      return scaleY(y);
    }
  }

  public GraphicOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Removes all graphics. */
  public void clear() {
    synchronized (lock) {
      graphics.clear();
    }
    // postInvalidate rather than invalidate, because it may be called from a non-UI thread.
    postInvalidate();
  }

  public void add(Graphic graphic) {
    synchronized (lock) {
      graphics.add(graphic);
    }
    postInvalidate();
  }

  /** Sets the size of the preview frames (as seen upright) and the facing of their camera. */
  public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
    synchronized (lock) {
      this.previewWidth = previewWidth;
      this.previewHeight = previewHeight;
      this.facing = facing;
    }
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Holding the lock while drawing keeps add or clear on another thread from changing the list
    // during the loop.
    synchronized (lock) {
      for (Graphic graphic : graphics) {
        graphic.draw(canvas);
      }
    }
  }
}
