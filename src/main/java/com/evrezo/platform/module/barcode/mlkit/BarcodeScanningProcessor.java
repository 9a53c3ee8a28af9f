/*
 * Both process overloads share the processing flag. It is set under this object's lock before
 * detection starts and cleared by done() from the detector's success or failure callback, so at
 * most one detection is in flight. Bitmaps are wrapped directly, while byte buffers are described
 * as NV21 frames using the caller's size and rotation; stop() closes the detector.
 */
package com.evrezo.platform.module.barcode.mlkit;

import android.graphics.Bitmap;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs the barcode detector over camera frames or bitmaps and hands every result to the
 * BarcodeResultListener. A frame that arrives while the previous one is still being detected is
 * dropped.
 */
public class BarcodeScanningProcessor implements VisionImageProcessor {

  /** Receives the barcodes found in each processed image. */
  public interface BarcodeResultListener {

    /**
     * originalCameraImage is null for byte-buffer frames and frameMetadata is null for bitmaps,
     * since detect passes only the one that applies.
     */
    void onSuccess(
        Bitmap originalCameraImage, List<FirebaseVisionBarcode> barcodes, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay);

    void onFailure(Exception e);
  }

  private final FirebaseVisionBarcodeDetector detector;
  private BarcodeResultListener barcodeResultListener;
  /**
   * True from the moment a process call accepts an image until its detection callback runs;
   * touched only under this object's monitor.
   */
  private boolean processing;

  public BarcodeScanningProcessor(FirebaseVisionBarcodeDetector detector) {
    this.detector = detector;
  }

  public void setBarcodeResultListener(BarcodeResultListener barcodeResultListener) {
    this.barcodeResultListener = barcodeResultListener;
  }

  @Override
  public synchronized void process(Bitmap bitmap, GraphicOverlay graphicOverlay) {
    if (processing) return;
    processing = true;
    detect(FirebaseVisionImage.fromBitmap(bitmap), bitmap, null, graphicOverlay);
  }

  @Override
  public synchronized void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
    if (processing) return;
    processing = true;
    // NV21 matches the preview format CameraSource sets; the rotation value is passed through
    // unchanged.
    FirebaseVisionImageMetadata metadata = new FirebaseVisionImageMetadata.Builder()
        .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
        .setWidth(frameMetadata.getWidth())
        .setHeight(frameMetadata.getHeight())
        .setRotation(frameMetadata.getRotation())
        .build();
    detect(FirebaseVisionImage.fromByteBuffer(data, metadata), null, frameMetadata, graphicOverlay);
  }

  private void detect(FirebaseVisionImage image, final Bitmap originalCameraImage,
      final FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay) {
    detector.detectInImage(image)
        .addOnSuccessListener(barcodes -> {
          // Cleared before the overlay and listener run, so a listener that submits another image
          // at once is accepted rather than dropped.
          done();
          if (graphicOverlay != null) graphicOverlay.clear();
          if (barcodeResultListener != null) {
            barcodeResultListener.onSuccess(originalCameraImage, barcodes, frameMetadata, graphicOverlay);
          }
        })
        .addOnFailureListener(e -> {
          // done() also runs on failure, so one failed frame does not block later ones.
          done();
          if (barcodeResultListener != null) barcodeResultListener.onFailure(e);
        });
  }

  private synchronized void done() {
    processing = false;
  }

  @Override
  public void stop() {
    try {
      detector.close();
    } catch (IOException e) {
      // Nothing is left to release once closing failed.
    }
  }
}
