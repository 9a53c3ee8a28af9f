/*
 * Holds the barcode value found by the ML Kit scanner and returns it to the calling screen when
 * the view model finishes. The listener from getBarcodeResultListener writes into barcodeResult,
 * and finish packs that value into the result Intent under the key barcode.
 */
package com.evrezo.platform.module.barcode;

import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.Bitmap;

import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.module.barcode.mlkit.BarcodeScanningProcessor;
import com.evrezo.platform.module.barcode.mlkit.FrameMetadata;
import com.evrezo.platform.module.barcode.mlkit.GraphicOverlay;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;

import java.util.List;

public class BarcodeScannerViewModel extends NavViewModel {

    public final ObservableField<String> barcodeResult = new ObservableField<>();

    public void done() {
        finish();
    }

    /**
     * Since finish itself is overridden, any finish on this view model, done included, sets the
     * result first; an unset field gives a null extra.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("barcode", barcodeResult.get());
        setResult(data);
        super.finish();
    }

    public BarcodeScanningProcessor.BarcodeResultListener getBarcodeResultListener() {
        return new BarcodeScanningProcessor.BarcodeResultListener() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(
                    Bitmap originalCameraImage, List<FirebaseVisionBarcode> barcods, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {

                // When a frame holds several barcodes, each one overwrites the last, so the final
                // entry in the list wins; an empty list leaves the old value.
                for (FirebaseVisionBarcode barcode : barcods) {
                    barcodeResult.set(barcode.getRawValue());
                }
            }
        };
    }

}
