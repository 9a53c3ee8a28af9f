/*
 * A barcode question form in which a button hides the keyboard and opens a separate scanner
 * activity. The scanned text comes back through setResult, which shows it in the input and saves
 * it as the question's answer. initView assigns input and the button from its own layout before
 * the parent's initView runs. The hosting context is cast to Activity when the scanner is
 * launched.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.ticket.execution.views.base.InputFormView;
import com.evrezo.platform.ui.views.inputs.ValidableEditText;
import com.evrezo.platform.utils.KeyboardUtils;

public class BarcodeFormView extends InputFormView {
    public Button openScanner;

    public BarcodeFormView(Context context) {
        super(context);
    }

    public BarcodeFormView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public BarcodeFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        inflate(context, R.layout.task_barcode_form_view, this);
        input = (ValidableEditText) findViewById(R.id.input);
        openScanner = (Button) findViewById(R.id.open_scanner);
        super.initView(context);

        openScanner.setOnClickListener((View view) -> {
            KeyboardUtils.hideSoftKeyboard(getContext(), this);
            EvrezoApp.getAppComponent().getIntentUtil().launchBarcodeScannerActivity((Activity) getContext());
        });
    }

    public void setQuestion(QuestionVo question) {
        super.setQuestion(question);
        // A read-only question keeps the scanner button disabled, so no scan can be started from
        // it.
        openScanner.setEnabled(question.editable);
    }

    public void setResult(String result) {
        input.setText(result);

        // An empty result only clears the input text. The stored answer is left as it was.
        if (result.length() > 0) {
            errorMsg.setVisibility(GONE);
            question.answer.dataItemValue = new String[]{result};
            question.answer.dirty = true;
            // The object returned by the database replaces the answer, so later edits work on that
            // returned copy.
            question.answer = database.updateDataItem(question.ticketId, question.answer);
            onQuestionUpdated();
        }
    }
}
