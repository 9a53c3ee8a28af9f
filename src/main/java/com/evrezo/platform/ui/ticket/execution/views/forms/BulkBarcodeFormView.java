/*
 * A bulk barcode form that matches typed or scanned codes against a list of product targets.
 * setQuestion loads the target states and attaches the text watcher. Each text change is debounced
 * by 150 ms on the main-thread handler and then passed to updateTarget. updateTarget marks the
 * first target with a matching UPC as selected in the nested question model and posts an event
 * that shows or hides a "not found" warning. onQuit detaches the watcher, cancels the pending
 * lookup and hides the warning.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.IBulkNestedQuestionModel;
import com.evrezo.platform.data.vos.ProductBarcodeStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.events.RequestNestedQuestionEvent;
import com.evrezo.platform.ui.Adapters.ProductBarcodeRecycler;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;
import com.evrezo.platform.ui.views.inputs.ValidableEditText;
import com.evrezo.platform.utils.AppLogger;

import org.greenrobot.eventbus.EventBus;

public class BulkBarcodeFormView extends BaseFormView {

    private ValidableEditText input;
    private Button openScanner;
    private Button clearButton;

    private RecyclerView productsList;
    private FrameLayout listHolder;

    private ProductBarcodeRecycler adapter;
    /**
     * Filled by updateTargetSelection, and only for editable questions. Until then the field is
     * null.
     */
    private ProductBarcodeStateVo[] dataSource;

    /**
     * workRunnable is the pending debounced lookup and is replaced on every text change. hideDelay
     * clears the input 800 ms after a lookup.
     */
    private Runnable workRunnable;
    private Runnable hideDelay;
    /**
     * Bound to the main looper, so the posted lookups touch the views on the UI thread.
     */
    final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so onQuit removes the same watcher that setQuestion added.
     */
    final InputTextWatcher inputWatcher = new InputTextWatcher();

    public void updateTargetSelection() {
        if(question.editable) {
            // Targets are reloaded from the nested model and handed to the adapter. For a
            // read-only question, the list stays as it was.
            dataSource = ((IBulkNestedQuestionModel) nestedQuestionModel).getTargetsState(question);
            adapter.updateDataSource(dataSource, question.ticketId, (IBulkNestedQuestionModel) nestedQuestionModel);
        }
    }

    private class InputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Each change cancels the previous pending lookup. Three characters typed within 150
            // ms therefore lead to a single lookup on the full text.
            uiHandler.removeCallbacks(workRunnable);

            workRunnable = () -> {
                try {
                    // The lookup reads the text at the moment it runs, not the Editable from the
                    // change that scheduled it.
                    final String inputBarcode = input.getText().toString();
                    final String warning = updateTarget(inputBarcode);

                    // remember focus state while keeping input focused
                    boolean hadFocus = findFocus() instanceof ValidableEditText;
                    input.requestFocus();

                    // Only a non-empty code with a match is marked validated. Empty text returns
                    // to DEFAULT, and a non-empty code with a warning keeps its current state.
                    if(inputBarcode.length() > 0 && warning.isEmpty()){
                        input.setFeedbackState(ValidableEditText.FeedbackState.VALIDATED);
                    }else{
                        if(input.length() == 0){
                            input.setFeedbackState(ValidableEditText.FeedbackState.DEFAULT);
                        }
                    }

                    // clear the input after a delay when it was not focused before
                    if (!hadFocus) {
                        hideDelay = () -> {
                            try {
                                // Setting empty text fires the watcher again. That lookup, 150 ms
                                // later, sees empty text, so updateTarget posts HIDE and the state
                                // resets to DEFAULT.
                                input.setText("");
                                input.setFeedbackState(ValidableEditText.FeedbackState.DEFAULT);
                            } catch (Exception e){
                                AppLogger.error("InputTextWatcher afterTextChanged " + e.toString());
                            }
                        };
                        uiHandler.postDelayed(hideDelay, 800);
                    }
                } catch (Exception e) {
                    AppLogger.error("InputTextWatcher afterTextChanged " + e.toString());
                }
            };
            uiHandler.postDelayed(workRunnable, 150);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
    }


    public BulkBarcodeFormView(Context context) {
        super(context);
    }

    public BulkBarcodeFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BulkBarcodeFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String updateTarget(final String upc) {
        // noTarget starts true only for non-empty text, so empty text always counts as found and
        // hides the warning. The loop skips states without a scan key and stops at the first
        // match. For example, a code equal to the second of three keys selects that state's
        // targetId, posts HIDE and returns "".
        boolean noTarget = !upc.isEmpty();
        if (!upc.isEmpty()) {
            for (final ProductBarcodeStateVo state : dataSource) {
                if (state.getUpcScanKey() != null && state.getUpcScanKey().equals(upc)) {
                    ((IBulkNestedQuestionModel) nestedQuestionModel).updateSelectedTargets(state.targetId, true);
                    noTarget = false;
                    break;
                }
            }
        }
        if (noTarget) {
            EventBus.getDefault().post(new BaseFormView.WarningEvent(BaseFormView.Event.SHOW, getResources().getString(R.string.barcode_not_found)));
        } else {
            EventBus.getDefault().post(new BaseFormView.WarningEvent(BaseFormView.Event.HIDE, ""));
        }
        if (noTarget) {
            return getResources().getString(R.string.barcode_not_found);
        } else {
            return "";
        }
    }

    @Override
    public boolean delegateNext() {
        // Posts a request for the next nested question, tagged BULK_BARCODE, only when the model
        // allows moving on. The return value tells whether the request was posted.
        if (nestedQuestionModel.getNextEnabled()) {
            RequestNestedQuestionEvent event = new RequestNestedQuestionEvent(question.ticketId,
                    "BULK_BARCODE",
                    RequestNestedQuestionEvent.Direction.next);
            EventBus.getDefault().post(event);

            return true;
        }
        return false;
    }

    @Override
    protected void initView(Context context) {
        inflate(context, R.layout.task_bulk_barcode_form_view, this);
        input = (ValidableEditText) findViewById(R.id.input);
        openScanner = (Button) findViewById(R.id.open_scanner);
        clearButton = (Button) findViewById(R.id.clear_button);
        productsList = (RecyclerView) findViewById(R.id.products_list);
        listHolder = (FrameLayout) findViewById(R.id.list);
        super.initView(context);

        openScanner.setOnClickListener((View view) -> {
            EvrezoApp.getAppComponent().getIntentUtil().launchBarcodeScannerActivity((Activity) getContext());
        });
        clearButton.setOnClickListener((View v) -> {
            input.setText("");
        });

        productsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty array so the list can be attached before any question
        // is set. updateTargetSelection later supplies the real states.
        final ProductBarcodeStateVo[] emptySource = {};
        adapter = new ProductBarcodeRecycler(emptySource);
        productsList.setAdapter(adapter);
    }

    @Override
    public QuestionVo onQuit() {
        EditText input = this.input;
        if(input != null) {
            // The watcher is removed before the text is cleared, so clearing does not schedule
            // another lookup.
            input.removeTextChangedListener(inputWatcher);
            this.input.setText("");
        }

        uiHandler.removeCallbacks(workRunnable);

        // Hides any remaining warning so it does not stay on screen after the form is left.
        BaseFormView.WarningEvent event = new BaseFormView.WarningEvent(BaseFormView.Event.HIDE, "");
        EventBus.getDefault().post(event);

        return super.onQuit();
    }

    public void setQuestion(QuestionVo question) {
        super.setQuestion(question);
        // Targets are loaded before the watcher is attached, so any lookup has dataSource to
        // search. Lookups only run between this call and onQuit, which detaches the watcher.
        updateTargetSelection();
        openScanner.setEnabled(question.editable);
        input.setEnabled(question.editable);
        input.forceInput = false;
        input.setFocusOnInput(question.editable);
        input.addTextChangedListener(inputWatcher);
    }

    /**
     * The code is looked up immediately so the caller receives the warning text. setText also
     * fires the watcher, if it is attached, and that schedules its own lookup 150 ms later.
     */
    public String setResult(final String result) {
        final String warning;
        input.setText(result);
        warning = updateTarget(result);
        return warning;
    }
}
