/*
 * An immutable value built only through Builder: CameraSource fills one per frame from the preview
 * size, rotation step and facing, and BarcodeScanningProcessor reads width, height and rotation to
 * describe NV21 buffers to the detector.
 */
package com.evrezo.platform.module.barcode.mlkit;

/** Describes a camera frame: its size, its rotation and the facing of the camera it came from. */
public class FrameMetadata {

  private final int width;
  private final int height;
  private final int rotation;
  private final int cameraFacing;

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /** The rotation as a FirebaseVisionImageMetadata ROTATION_* value. */
  public int getRotation() {
    return rotation;
  }

  public int getCameraFacing() {
    return cameraFacing;
  }

  private FrameMetadata(int width, int height, int rotation, int facing) {
    this.width = width;
    this.height = height;
    this.rotation = rotation;
    cameraFacing = facing;
  }

  /** Builder of FrameMetadata. */
  public static class Builder {

    /**
     * Unset fields stay 0, and the builder checks nothing, so omitting setWidth yields a zero
     * width.
     */
    private int width;
    private int height;
    private int rotation;
    private int cameraFacing;

    public Builder setWidth(int width) {
      this.width = width;
      return this;
    }

    public Builder setHeight(int height) {
      this.height = height;
      return this;
    }

    public Builder setRotation(int rotation) {
      this.rotation = rotation;
      return this;
    }

    public Builder setCameraFacing(int facing) {
      cameraFacing = facing;
      return this;
    }

    /**
     * build() copies the current values, so later setter calls don't change frames already built.
     */
    public FrameMetadata build() {
      return new FrameMetadata(width, height, rotation, cameraFacing);
    }
  }
}
