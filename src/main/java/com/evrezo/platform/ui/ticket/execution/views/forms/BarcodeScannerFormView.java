/*
 * A barcode question form with a camera preview embedded in scannerFrame. Tapping the retake
 * button either opens a separate ML Kit scanner activity or starts the embedded camera, depending
 * on the ticket's subscription data. A decoded code reaches handleResult, which passes the text to
 * setResult to be saved as the answer and then returns the view to idle. The retake button's
 * visibility doubles as the scanning state: GONE means a scan is in progress, and
 * onVisibilityChanged uses that to resume or stop the camera.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.ticket.execution.views.base.InputFormView;
import com.evrezo.platform.ui.views.inputs.ValidableEditText;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.KeyboardUtils;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScannerFormView extends InputFormView implements ZXingScannerView.ResultHandler {

    /**
     * Package-private so the binding class can assign them during ButterKnife.bind in initView.
     * They are null before that call.
     */
    FrameLayout scannerFrame;
    TextView openScannerBtn;

    private ZXingScannerView scannerView;

    public BarcodeScannerFormView(Context context) {
        super(context);
    }

    public BarcodeScannerFormView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public BarcodeScannerFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The Handler is tied to the looper of the calling thread, and the keyboard is hidden one
     * second later rather than at once.
     */
    private void hideKeyBoard() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            KeyboardUtils.hideSoftKeyboard(getContext(), this);
        }, 1000);
    }

    /**
     * Hiding the retake button marks the scan as in progress; onVisibilityChanged checks that mark
     * to restart the camera. The input is cleared first so the old code does not stay next to the
     * new scan.
     */
    private void startScanning() {
        hideKeyBoard();
        input.setText("");
        scannerFrame.setVisibility(VISIBLE);
        openScannerBtn.setVisibility(GONE);
        scannerView.startCamera();
    }

    private void stopCamera() {
        if (scannerView != null) {
            scannerView.stopCamera();
        }
    }


    @Override
    public void handleResult(Result result) {
        // After the text is saved, the button is shown again and the frame hidden, which returns
        // the view to the idle state that onVisibilityChanged treats as "not scanning".
        scannerView.resumeCameraPreview(this);
        setResult(result.getText());
        openScannerBtn.setVisibility(VISIBLE);
        scannerView.stopCamera();
        scannerFrame.setVisibility(GONE);
    }

    @Override
    protected void initView(Context context) {
        inflate(context, R.layout.barcode_scanner_form_view, this);
        input = (ValidableEditText) findViewById(R.id.input);
        super.initView(context);
        // Binding has to come before the next lines, which use scannerFrame, and after inflate,
        // which creates the bound views.
        ButterKnife.bind(this);

        scannerView = new ZXingScannerView(context);
        scannerView.setResultHandler(this);
        scannerFrame.addView(scannerView);
        scannerView.setAutoFocus(true);
        // The frame is shown here without starting the camera. setQuestion later shows or hides it
        // based on whether the question is editable.
        scannerFrame.setVisibility(VISIBLE);

        openScannerBtn.setOnClickListener((View view) -> {

            // The ticket is looked up on every tap, so the choice of scanner follows the
            // subscription data current at that moment. If the ticket is missing, the tap is only
            // logged and no scanner opens.
            final TicketVo ticket = database.getTicket(question.ticketId);
            if (ticket != null) {
                if (ticket.getSubscriptionData().useMlkitScanner()) {
                    KeyboardUtils.hideSoftKeyboard(getContext(), this);
                    EvrezoApp.getAppComponent().getIntentUtil()
                            .launchMlKitBarcodeScannerActivity((Activity) getContext());

                } else {
                    startScanning();
                }
            } else {
                AppLogger.error("ticket vo null in barcode scanner form:" + question.ticketId);
            }
        });

        hideKeyBoard();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopCamera();

        if (scannerFrame != null) {
            scannerFrame.setVisibility(GONE);
        }

        if (openScannerBtn != null) {
            openScannerBtn.setVisibility(VISIBLE);
        }
    }

    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // A hidden retake button means a scan was in progress, so scanning restarts after 500 ms
        // if the view is still shown then. Otherwise the frame is hidden and the camera stopped.
        if (visibility == VISIBLE) {
            if (openScannerBtn.getVisibility() == GONE) {
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (isShown()) {
                        startScanning();
                    }
                }, 500);
            } else {
                scannerFrame.setVisibility(GONE);
                stopCamera();
            }
        } else {
            scannerView.stopCamera();
        }
    }

    public void setQuestion(QuestionVo question) {
        super.setQuestion(question);
        // Read-only questions never show the scanner frame; they show the scan button disabled,
        // so no scan starts.
        scannerFrame.setVisibility(question.editable ? VISIBLE : GONE);
        if (!question.editable) {
            openScannerBtn.setVisibility(VISIBLE);
        }
        openScannerBtn.setEnabled(question.editable);
    }

    public void setResult(String result) {
        input.setText(result);

        if (result.length() > 0) {
            errorMsg.setVisibility(GONE);

            // A question without an answer gets a new one, so the first scan can still be saved.
            if (question.answer == null) {
                question.answer = new DataItemVo();
            }

            question.answer.dataItemValue = new String[]{result};
            question.answer.dirty = true;
            question.answer = database.updateDataItem(question.ticketId, question.answer);
            onQuestionUpdated();
        }
    }
}
