/*
 * start() builds the camera in createCamera (facing, preview size near 1280x720, NV21 format,
 * rotation, focus mode), attaches the surface and starts the preview. It then launches a
 * FrameProcessingRunnable thread and points the preview callback at its setNextFrame. The instance
 * monitor guards the camera lifecycle, processorLock guards frameProcessor, and the runnable's own
 * lock guards the pending frame. stop() ends the thread and closes the camera but keeps the
 * processor, so start can run again; release() also stops the processor, and a setFacing call
 * takes effect at the next start.
 */
package com.evrezo.platform.module.barcode.mlkit;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Opens the camera, shows its preview on a surface and passes the newest preview frame to the
 * frame processor on a background thread. Frames that arrive while the processor is busy replace
 * the waiting one, so the processor always gets the latest frame.
 */
public class CameraSource {

  public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
  public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

  private static final int REQUESTED_PREVIEW_WIDTH = 1280;
  private static final int REQUESTED_PREVIEW_HEIGHT = 720;

  private final Activity activity;
  private final GraphicOverlay graphicOverlay;
  /**
   * Held when the processor is swapped or stopped and while a frame is handed to it, so those
   * paths wait for a process call in progress to return.
   */
  private final Object processorLock = new Object();

  private Camera camera;
  private int facing = CAMERA_FACING_BACK;
  /** Rotation of the frames as a FirebaseVisionImageMetadata ROTATION_* value. */
  private int rotation;
  /**
   * Set by createCamera and kept after stop(), so getPreviewSize still reports the last size.
   */
  private Camera.Size previewSize;
  private VisionImageProcessor frameProcessor;
  private Thread processingThread;
  private FrameProcessingRunnable processingRunnable;

  public CameraSource(Activity activity, GraphicOverlay overlay) {
    this.activity = activity;
    graphicOverlay = overlay;
    graphicOverlay.clear();
  }

  /** Selects the camera to open: CAMERA_FACING_BACK or CAMERA_FACING_FRONT. */
  public synchronized void setFacing(int facing) {
    if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) {
      throw new IllegalArgumentException("Invalid camera: " + facing);
    }
    this.facing = facing;
  }

  public int getCameraFacing() {
    return facing;
  }

  /** The size of the preview frames, or null before the camera is started. */
  public Camera.Size getPreviewSize() {
    return previewSize;
  }

  public void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
    synchronized (processorLock) {
      graphicOverlay.clear();
      // The outgoing processor is stopped under processorLock, after any process call on it has
      // returned.
      if (frameProcessor != null) {
        frameProcessor.stop();
      }
      frameProcessor = processor;
    }
  }

  /** Opens the camera and starts the preview on the given surface. */
  public synchronized CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
    // A second start while the camera is open returns at once and keeps the old surface holder.
    if (camera != null) {
      return this;
    }

    camera = createCamera();
    try {
      camera.setPreviewDisplay(surfaceHolder);
      camera.startPreview();
    } catch (IOException | RuntimeException e) {
      // Releases the half-opened camera so a later start can try again; a RuntimeException is
      // rethrown wrapped in an IOException.
      stop();
      throw e instanceof IOException ? (IOException) e : new IOException(e);
    }

    processingRunnable = new FrameProcessingRunnable();
    processingThread = new Thread(processingRunnable);
    processingThread.start();
    // The camera callback only swaps the pending buffer, so it never waits on detection.
    camera.setPreviewCallback((data, cam) -> processingRunnable.setNextFrame(data));
    return this;
  }

  /** Stops the preview and the frame processing and closes the camera. */
  public synchronized void stop() {
    // The thread is stopped and joined before the camera is released, so no frame is handled after
    // the camera is gone.
    if (processingRunnable != null) {
      processingRunnable.stop();
      processingRunnable = null;
    }
    if (processingThread != null) {
      try {
        processingThread.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      processingThread = null;
    }

    if (camera != null) {
      camera.stopPreview();
      camera.setPreviewCallback(null);
      try {
        camera.setPreviewDisplay(null);
      } catch (IOException e) {
        // The camera is released below either way.
      }
      camera.release();
      camera = null;
    }
  }

  /** Stops the camera and the frame processor. */
  public void release() {
    // Stopped first: the processing thread may be waiting for processorLock until it ends.
    stop();
    synchronized (processorLock) {
      graphicOverlay.clear();
      if (frameProcessor != null) {
        frameProcessor.stop();
      }
    }
  }

  private Camera createCamera() throws IOException {
    // Stays -1 when no camera has the chosen facing, for example a front request on a device with
    // only a back camera; the first matching camera wins.
    int requestedCameraId = -1;
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
      Camera.getCameraInfo(i, cameraInfo);
      if (cameraInfo.facing == facing) {
        requestedCameraId = i;
        break;
      }
    }
    if (requestedCameraId == -1) {
      throw new IOException("Could not find requested camera.");
    }

    Camera newCamera = Camera.open(requestedCameraId);
    if (newCamera == null) {
      throw new IOException("Could not open requested camera.");
    }
    Camera.Parameters parameters = newCamera.getParameters();

    previewSize = selectPreviewSize(parameters.getSupportedPreviewSizes(), parameters.getPreviewSize());
    if (previewSize != null) {
      parameters.setPreviewSize(previewSize.width, previewSize.height);
    }
    parameters.setPreviewFormat(ImageFormat.NV21);

    setRotation(newCamera, parameters, cameraInfo);

    List<String> focusModes = parameters.getSupportedFocusModes();
    if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
      parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
    }

    newCamera.setParameters(parameters);
    return newCamera;
  }

  /** The supported size nearest to the requested one; the current size when none is listed. */
  private static Camera.Size selectPreviewSize(List<Camera.Size> sizes, Camera.Size current) {
    if (sizes == null || sizes.isEmpty()) {
      return current;
    }
    Camera.Size selected = null;
    int minDiff = Integer.MAX_VALUE;
    for (Camera.Size size : sizes) {
      // For 1920x1080 the distance is 640+360=1000 and for 1280x960 it is 0+240=240, so 1280x960
      // would win; with strict < the first of equally close sizes is kept.
      int diff = Math.abs(size.width - REQUESTED_PREVIEW_WIDTH) + Math.abs(size.height - REQUESTED_PREVIEW_HEIGHT);
      if (diff < minDiff) {
        selected = size;
        minDiff = diff;
      }
    }
    return selected;
  }

  /** Turns the preview to the display and records how the frames must be rotated. */
  private void setRotation(Camera camera, Camera.Parameters parameters, Camera.CameraInfo cameraInfo) {
    WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
    int degrees = 0;
    switch (windowManager.getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_90:
        degrees = 90;
        break;
      case Surface.ROTATION_180:
        degrees = 180;
        break;
      case Surface.ROTATION_270:
        degrees = 270;
        break;
      default:
        break;
    }

    int angle;
    int displayAngle;
    if (cameraInfo.facing == CAMERA_FACING_FRONT) {
      // Front example: sensor orientation 270 and display rotation 90 give (270+90)%360 = 0, so
      // angle and display angle are both 0.
      angle = (cameraInfo.orientation + degrees) % 360;
      // The front camera preview is mirrored.
      displayAngle = (360 - angle) % 360;
    } else {
      // Back example: orientation 90 with display rotation 0 gives 90; the +360 keeps the result
      // non-negative when degrees exceeds the orientation, e.g. 0-90+360 = 270.
      angle = (cameraInfo.orientation - degrees + 360) % 360;
      displayAngle = angle;
    }

    // 0, 90, 180 or 270 divided by 90 gives 0 to 3, the order of ROTATION_0 through ROTATION_270.
    rotation = angle / 90;
    camera.setDisplayOrientation(displayAngle);
    // Written only into parameters; createCamera applies it with setParameters after this returns.
    parameters.setRotation(angle);
  }

  /** Hands the newest frame to the frame processor, one at a time, until stopped. */
  private class FrameProcessingRunnable implements Runnable {

    private final Object lock = new Object();
    private boolean active = true;
    private byte[] pendingFrame;

    void setNextFrame(byte[] data) {
      synchronized (lock) {
        pendingFrame = data;
        lock.notifyAll();
      }
    }

    void stop() {
      synchronized (lock) {
        active = false;
        lock.notifyAll();
      }
    }

    @Override
    public void run() {
      while (true) {
        byte[] data;
        synchronized (lock) {
          // Sleeps until a frame arrives or stop() clears active; an interrupt ends the thread
          // just as stop does.
          while (active && pendingFrame == null) {
            try {
              lock.wait();
            } catch (InterruptedException e) {
              return;
            }
          }
          if (!active) {
            return;
          }
          data = pendingFrame;
          // Taking and clearing the frame under the lock means each buffer reaches the processor
          // at most once.
          pendingFrame = null;
        }

        Camera.Size size = previewSize;
        if (size == null) {
          continue;
        }
        FrameMetadata metadata = new FrameMetadata.Builder()
            .setWidth(size.width)
            .setHeight(size.height)
            .setRotation(rotation)
            .setCameraFacing(facing)
            .build();
        // The processor runs outside the runnable's lock, so the camera can keep posting frames
        // meanwhile.
        synchronized (processorLock) {
          if (frameProcessor != null) {
            frameProcessor.process(ByteBuffer.wrap(data), metadata, graphicOverlay);
          }
        }
      }
    }
  }
}
