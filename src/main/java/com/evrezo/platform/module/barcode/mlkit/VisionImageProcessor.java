package com.evrezo.platform.module.barcode.mlkit;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/** An interface to process images. */
public interface VisionImageProcessor {

  /** Processes a bitmap image. */
  void process(Bitmap bitmap, GraphicOverlay graphicOverlay);

  /** Processes ByteBuffer image data. */
  void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay);

  /** Stops the processor. */
  void stop();
}
