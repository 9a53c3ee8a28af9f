/*
 * startIfReady is the single gate: start() records the source and sets startRequested,
 * surfaceCreated marks the surface available, and the permission result re-runs the gate, so
 * whichever comes last starts the camera. After a start it sizes the overlay to the preview and
 * clears startRequested. If a start attempt from a callback fails, the source is released and
 * dropped.
 */
package com.evrezo.platform.module.barcode.mlkit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows the preview of a CameraSource. The camera starts once the surface exists and the camera
 * permission is granted; without the permission it is requested, and the activity passes the
 * answer back through onRequestPermissionsResult.
 */
public class CameraSourcePreview extends ViewGroup {

  private static final int REQUEST_CAMERA_PERMISSION = 0x3ea;

  private final SurfaceView surfaceView;
  private boolean startRequested;
  private boolean surfaceAvailable;
  private CameraSource cameraSource;
  private GraphicOverlay overlay;

  public CameraSourcePreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    surfaceView = new SurfaceView(context);
    surfaceView.getHolder().addCallback(new SurfaceCallback());
    addView(surfaceView);
  }

  /**
   * Passing null stops the current source and leaves none set.
   */
  public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
    this.overlay = overlay;
    if (cameraSource == null) {
      stop();
    }
    this.cameraSource = cameraSource;
    if (cameraSource != null) {
      startRequested = true;
      startIfReady();
    }
  }

  /**
   * Stops the camera but keeps the source; startRequested is not set again, so only another start
   * call brings the preview back.
   */
  public void stop() {
    if (cameraSource != null) {
      cameraSource.stop();
    }
  }

  /** Starts the camera when the permission asked for by startIfReady was granted. */
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Another request code, an empty result from a cancelled dialog, or a denial leaves the camera
    // off with startRequested still true.
    if (requestCode != REQUEST_CAMERA_PERMISSION || grantResults.length == 0
        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    try {
      startIfReady();
    } catch (IOException e) {
      // The source is released and forgotten, so nothing restarts until start is called with a new
      // one.
      cameraSource.release();
      cameraSource = null;
    }
  }

  private void startIfReady() throws IOException {
    if (!startRequested || !surfaceAvailable || cameraSource == null) {
      return;
    }
    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED) {
      // With no Activity in the context chain no request can be made, and the camera stays off.
      Activity activity = getActivity();
      if (activity != null) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
            REQUEST_CAMERA_PERMISSION);
      }
      return;
    }

    cameraSource.start(surfaceView.getHolder());
    if (overlay != null) {
      Camera.Size size = cameraSource.getPreviewSize();
      if (size != null) {
        // For a 1280x720 preview, min is 720 and max 1280: portrait gives the overlay 720x1280,
        // landscape 1280x720.
        int min = Math.min(size.width, size.height);
        int max = Math.max(size.width, size.height);
        // In portrait the frames are seen turned upright, so width and height swap.
        if (isPortraitMode()) {
          overlay.setCameraInfo(min, max, cameraSource.getCameraFacing());
        } else {
          overlay.setCameraInfo(max, min, cameraSource.getCameraFacing());
        }
      }
      overlay.clear();
    }
    // Cleared only after a successful start, so a refused or pending permission keeps the request
    // open.
    startRequested = false;
  }

  private Activity getActivity() {
    Context context = getContext();
    // Unwraps ContextWrapper layers until an Activity appears; returns null when the chain ends
    // first.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  private boolean isPortraitMode() {
    return getContext().getResources().getConfiguration().orientation
        != Configuration.ORIENTATION_LANDSCAPE;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    for (int i = 0; i < getChildCount(); ++i) {
      // Every child fills the whole view, with no adjustment to the preview's aspect ratio.
      getChildAt(i).layout(0, 0, right - left, bottom - top);
    }
  }

  private class SurfaceCallback implements SurfaceHolder.Callback {
    @Override
    public void surfaceCreated(SurfaceHolder surface) {
      surfaceAvailable = true;
      try {
        startIfReady();
      } catch (IOException e) {
        cameraSource.release();
        cameraSource = null;
      }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surface) {
      // The camera is not stopped here; it keeps running until stop() is called.
      surfaceAvailable = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
  }
}
