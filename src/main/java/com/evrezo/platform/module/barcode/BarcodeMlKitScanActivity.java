/*
 * Shows a live camera preview that feeds frames to a Firebase ML Kit barcode detector and passes
 * decoded values to BarcodeScannerViewModel. The content binding supplies the preview and overlay
 * views and triggers createCameraSource. That method wires detector, CameraSource and
 * BarcodeScanningProcessor together and starts the preview. onResume restarts the preview and
 * onPause stops it, while onDestroy releases the camera source.
 */
package com.evrezo.platform.module.barcode;

import android.app.Dialog;
import android.os.Bundle;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.DataBindingActivity;
import com.evrezo.platform.databinding.ActivityBcScannerV2Binding;
import com.evrezo.platform.module.barcode.mlkit.BarcodeScanningProcessor;
import com.evrezo.platform.module.barcode.mlkit.CameraSource;
import com.evrezo.platform.module.barcode.mlkit.CameraSourcePreview;
import com.evrezo.platform.module.barcode.mlkit.GraphicOverlay;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;

import java.io.IOException;

public class BarcodeMlKitScanActivity extends DataBindingActivity<ActivityBcScannerV2Binding> {

    private BarcodeScannerViewModel barcodeScannerViewModel = null;
    private CameraSourcePreview preview;
    private CameraSource cameraSource = null;
    private GraphicOverlay barcodeOverlay;

    private BarcodeScanningProcessor barcodeScanningProcessor;

    public BarcodeMlKitScanActivity() {
        super(R.layout.activity_bc_scanner_v2, "Barcode");
    }

    /**
     * Routes results through a processor whose listener comes from the view model, so
     * barcodeScannerViewModel must be set before this runs.
     */
    private void createCameraSource() {
        FirebaseVisionBarcodeDetectorOptions.Builder builder = new FirebaseVisionBarcodeDetectorOptions.Builder();
        builder.setBarcodeFormats(0);

        FirebaseVisionBarcodeDetectorOptions options = builder.build();
        FirebaseVisionBarcodeDetector detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options);

        cameraSource = new CameraSource(this, barcodeOverlay);
        cameraSource.setFacing(0);

        barcodeScanningProcessor = new BarcodeScanningProcessor(detector);
        barcodeScanningProcessor.setBarcodeResultListener(barcodeScannerViewModel.getBarcodeResultListener());

        cameraSource.setMachineLearningFrameProcessor(barcodeScanningProcessor);

        startCameraSource();
    }

    private void startCameraSource() {
        // Offer the user a way to fix missing or outdated Google Play services
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        // Any nonzero availability code shows the library's error dialog, yet execution still goes
        // on to try starting the preview.
        if (code != 0) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, 0x3e9);
            dlg.show();
        }

        // Skipped when setup never ran or an earlier start failed, which lets onResume call this
        // with a null camera source.
        if (cameraSource != null && preview != null && barcodeOverlay != null) {
            try {
                preview.start(cameraSource, barcodeOverlay);
            } catch (IOException e) {
                // Clearing the field after releasing makes later resumes skip starting and keeps
                // onDestroy from releasing it a second time.
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    @Override
    protected void onBindContentView(ActivityBcScannerV2Binding binding) {
        binding.setViewmodel(barcodeScannerViewModel);
        preview = binding.preview;
        barcodeOverlay = binding.barcodeOverlay;

        // Without a preview view no camera source is built, and every later start call becomes a
        // no-op.
        if (preview != null) {
            createCameraSource();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate because onBindContentView and createCameraSource
        // dereference it during binding.
        barcodeScannerViewModel = new BarcodeScannerViewModel();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the preview stops; the camera source stays allocated until onDestroy so onResume
        // can start it again.
        if (preview != null) {
            preview.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        preview.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview stopped in onPause; the null checks in startCameraSource cover the
        // case where setup never completed.
        startCameraSource();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setBaseViewModel() {
        baseViewModel = barcodeScannerViewModel;
    }

}
