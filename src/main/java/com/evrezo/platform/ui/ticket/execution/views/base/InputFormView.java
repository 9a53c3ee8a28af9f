/*
 * Text-input question view built on BaseFormView with a bound ValidableEditText. setQuestion fills
 * the input from the stored answer and sets focus based on editability and whether the ticket is
 * submitting. It then attaches a text watcher. Each edit is debounced on the main-thread handler:
 * 150 ms after the last keystroke, the text is copied into the answer, marked dirty if changed and
 * revalidated. Every validation result also sets the input's feedback state, and onQuit detaches
 * the watcher and cancels pending work before the base class saves.
 */
package com.evrezo.platform.ui.ticket.execution.views.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ITicketSubmissionModel;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.views.inputs.ValidableEditText;
import com.evrezo.platform.utils.AppLogger;

import java.util.Timer;

public class InputFormView extends BaseFormView {

    /**
     * Bound in initView by ButterKnife; setQuestion and displayValidation use it without a null
     * check.
     */
    @BindView(R.id.input)
    public ValidableEditText input;

    /**
     * One shared instance, so onQuit can remove exactly the watcher that setQuestion added.
     */
    final InputTextWatcher textWatcher = new InputTextWatcher();
    /**
     * Posts to the main looper, so the debounced edit and the delayed focus call run on the UI
     * thread, where the view may be touched.
     */
    protected final Handler requestHandler = new Handler(Looper.getMainLooper());

    /**
     * The latest pending edit; each keystroke replaces it, so only the last one runs.
     */
    private Runnable workRunnable;

    public InputFormView(Context context) {
        super(context);
    }

    public InputFormView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public InputFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Binding during construction sets input before any setQuestion call.
        // BaseFormView.onDetachedFromWindow releases this unbinder.
        unbinder = ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // set focus to input if view creation is slow
        if (question != null) {
            // Editable means the question allows edits and its ticket is not being submitted;
            // setQuestion and displayValidation apply the same rule.
            ITicketSubmissionModel ticketSubmissionModel = EvrezoApp.getAppComponent().getTicketSubmissionModel();
            Boolean isEditable = question.editable && !ticketSubmissionModel.isTicketSubmitting(question.ticketId);
            input.setFocusOnInput(isEditable);
        }
    }

    @Override
    public QuestionVo onQuit() {
        // Removing the watcher and the pending edit first stops a late keystroke from changing the
        // answer after the base class has saved it.
        if (input != null) {
            input.removeTextChangedListener(textWatcher);
        }

        requestHandler.removeCallbacks(workRunnable);

        return super.onQuit();
    }

    @Override
    public void setQuestion(QuestionVo aQuestion) {
        super.setQuestion(aQuestion);

        // On the first call the watcher is not attached yet, so loading the stored text does not
        // schedule an edit.
        input.setText(hasAnswer() ? getAnswer() : "");

        ITicketSubmissionModel ticketSubmissionModel = EvrezoApp.getAppComponent().getTicketSubmissionModel();
        Boolean isEditable = aQuestion.editable && !ticketSubmissionModel.isTicketSubmitting(aQuestion.ticketId);
        input.setFocusOnInput(isEditable);
        input.addTextChangedListener(textWatcher);
        // Sets focus again 500 ms later with the same editability.
        doubleCheckFocus(isEditable);
    }

    protected class InputTextWatcher implements TextWatcher {
        private Timer timer = new Timer();
        private final long delay = 250; // milliseconds

        protected InputTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cancelling the previous runnable before posting debounces typing. With keystrokes
            // 100 ms apart the work keeps moving back, and it runs once, 150 ms after the last
            // one.
            requestHandler.removeCallbacks(workRunnable);
            workRunnable = () -> {
                try {
                    // A null or empty value array becomes one empty string, so index 0 exists.
                    if (question.answer.dataItemValue == null || question.answer.dataItemValue.length == 0) {
                        question.answer.dataItemValue = new String[]{""};
                    }
                    // Dirty is set only when the text really differs; retyping the same value
                    // leaves the flag unchanged.
                    if (!question.answer.dataItemValue[0].equals(input.getText().toString())) {
                        question.answer.dirty = true;
                        question.answer.dataItemValue[0] = input.getText().toString();
                    }
                    // Revalidates when the answer changed or a message is showing, so a visible
                    // error can clear once the text is corrected.
                    if (errorMsg.getVisibility() == View.VISIBLE || question.answer.dirty) {
                        updateIsValidated();
                    }
                } catch (Exception e) {
                    // Any exception, including one from a null answer, is logged and dropped
                    // instead of escaping the handler callback.
                    AppLogger.error("InputTextWatcher run " + e.toString());
                }
            };
            requestHandler.postDelayed(workRunnable, 150L);
        }
    }

    @Override
    public void showError(ErrorVo invalidAnswerVo) {
        super.showError(invalidAnswerVo);
        // Only real errors set the ERROR state here; displayValidation sets WARNING for warnings.
        if (invalidAnswerVo != null && !invalidAnswerVo.getIsWarning()) {
            input.setFeedbackState(ValidableEditText.FeedbackState.ERROR);
        }
    }

    /**
     * Resets the input when there is nothing to judge: no answer object, no validation needed, not
     * editable, or an uncompleted answer that has not been edited. Otherwise an error shows its
     * message with a WARNING or ERROR state, and null means VALIDATED. Focus is then refreshed
     * with the usual editability rule.
     */
    protected void displayValidation(ErrorVo invalidAnswerVo) {
        if ((!hasAnswer() && question.answer != null && !question.answer.dirty)
                || question.answer == null || !question.answer.getNeedsValidation()
                || !question.editable) {
            input.resetState();
        } else {
            if (invalidAnswerVo != null) {
                showError(invalidAnswerVo);
                input.setFeedbackState(invalidAnswerVo.getIsWarning() ? ValidableEditText.FeedbackState.WARNING : ValidableEditText.FeedbackState.ERROR);
            } else {
                input.setFeedbackState(ValidableEditText.FeedbackState.VALIDATED);
            }
        }
        ITicketSubmissionModel ticketSubmissionModel = EvrezoApp.getAppComponent().getTicketSubmissionModel();
        Boolean isEditable = question.editable && !ticketSubmissionModel.isTicketSubmitting(question.ticketId);
        input.setFocusOnInput(isEditable);
    }

    @Override
    protected ErrorVo updateIsValidated() {
        ErrorVo invalidAnswerVo = super.updateIsValidated();
        displayValidation(invalidAnswerVo);
        return invalidAnswerVo;
    }

    protected void doubleCheckFocus(boolean isEditable) {
        // Runs on the main looper; an exception is logged instead of escaping the handler
        // callback.
        requestHandler.postDelayed(() -> {
            try {
                input.setFocusOnInput(isEditable);
            } catch (Exception e) {
                AppLogger.error("InputTextWatcher run " + e.toString());
            }
        }, 500);
    }
}
