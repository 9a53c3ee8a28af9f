/*
 * Keeps the latest ZXing scan text and a scanned flag, and returns the text to the caller under
 * the key barcode. resultHandler records a scan, retakeScan uses retakeSubject to ask the hosting
 * activity to resume the camera, and scanDone finishes with the result.
 */
package com.evrezo.platform.module.barcode;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.events.ExitTicketExecutionEvent;

import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeZXingViewModel extends NavViewModel {

    public final ObservableBoolean isScanned = new ObservableBoolean();
    public final ObservableField<String> barcodeResult = new ObservableField<>();
    public final PublishSubject<Boolean> retakeSubject = PublishSubject.create();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitTicketExecutionEvent event) {
        // Closes this screen when an ExitTicketExecutionEvent arrives, delivered on the main
        // thread.
        finish();
    }

    public void retakeScan() {
        retakeSubject.onNext(true);
        isScanned.set(false);
    }

    public void scanDone() {
        Intent data = new Intent();
        data.putExtra("barcode", barcodeResult.get());
        setResult(data);
        finish();
    }

    /**
     * Sets the text before raising the flag, so observers reacting to isScanned already see the
     * new value.
     */
    public final ZXingScannerView.ResultHandler resultHandler = result -> {
        barcodeResult.set(result.getText());
        isScanned.set(true);
    };

}
