/*
 * Hosts a ZXing scanner view bound to BarcodeZXingViewModel. The view model's resultHandler
 * receives decoded results, and its retakeSubject tells this activity to resume the preview for
 * another scan. The camera starts on resume and stops on pause.
 */
package com.evrezo.platform.module.barcode;

import android.os.Bundle;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.DataBindingActivity;
import com.evrezo.platform.databinding.ActivityBarcodeV2Binding;

import io.reactivex.functions.Consumer;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScanActivity extends DataBindingActivity<ActivityBarcodeV2Binding> {

    private BarcodeZXingViewModel barcodeZXingViewModel = null;
    private ZXingScannerView zXingScannerView = null;

    public BarcodeScanActivity() {
        super(R.layout.activity_barcode_v2, "Barcode Scan");
    }

    @Override
    protected void onBindContentView(ActivityBarcodeV2Binding binding) {
        binding.setViewmodel(barcodeZXingViewModel);
        binding.toolbar.setTitle(getString(R.string.back));
        zXingScannerView = binding.scannerView;
        zXingScannerView.setAutoFocus(true);
        // Passing resultHandler back through resumeCameraPreview lets the scanner deliver another
        // result after a retake; the subscription is held in compositeDisposable.
        compositeDisposable.add(barcodeZXingViewModel.retakeSubject.subscribe((Consumer<Boolean>) ignored -> {
            zXingScannerView.resumeCameraPreview(barcodeZXingViewModel.resultHandler);
        }));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Created first because onBindContentView dereferences it.
        barcodeZXingViewModel = new BarcodeZXingViewModel();
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        if (zXingScannerView != null) {
            zXingScannerView.stopCamera();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (zXingScannerView != null) {
            zXingScannerView.setResultHandler(barcodeZXingViewModel.resultHandler);
            zXingScannerView.startCamera();

            // Every resume begins a fresh scan by clearing the scanned flag left from before the
            // pause.
            barcodeZXingViewModel.isScanned.set(false);
        }
        super.onResume();
    }

    @Override
    public void setBaseViewModel() {
        baseViewModel = barcodeZXingViewModel;
    }

}
