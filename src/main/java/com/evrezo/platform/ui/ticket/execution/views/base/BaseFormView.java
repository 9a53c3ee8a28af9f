/*
 * Base view for one question of a ticket being executed. setQuestion stores the QuestionVo,
 * validates it and hides the soft keyboard for non-text question types. onQuit writes a dirty or
 * incomplete answer through the database and then notifies the nested-question model for nested
 * root types. Validation asks the ticket execution model for an ErrorVo and shows it in errorMsg,
 * grey for warnings and red for errors. delegateNext fetches its own nested model and posts a
 * next-question event on the EventBus.
 */
package com.evrezo.platform.ui.ticket.execution.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.INestedQuestionModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.events.RequestNestedQuestionEvent;
import com.evrezo.platform.utils.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseFormView extends LinearLayout implements IBaseFormView {

    /**
     * A space for subclasses to keep its unbinder reference
     */
    protected Unbinder unbinder;

    /**
     * Looked up in initView by R.id.error_msg. Its visibility is also the warning flag that
     * isWarningOn reads.
     */
    public TextView errorMsg;

    /**
     * Set by setQuestion. Most methods dereference it without a null check, so setQuestion has to
     * run first.
     */
    protected QuestionVo question;

    /**
     * When set to "BULK_BARCODE", "STEP_TASK" or "SELF_DIRECTED", onQuestionUpdated notifies
     * nestedQuestionModel; null turns that off.
     */
    protected String questionRootType;

    protected ITicketExecutionModel ticketExecutionModel;

    protected INestedQuestionModel nestedQuestionModel;

    protected IHawkDatabase database;

    public static enum Event {
        SHOW,
        HIDE
    }

    /**
     * Event payload that pairs a SHOW or HIDE request with a message; the one-argument constructor
     * leaves the message empty.
     */
    public static class WarningEvent {
        public WarningEvent(Event type) {
            this.type = type;
            this.errorMsg = "";
        }

        public WarningEvent(Event type, String errorMsg) {
            this.type = type;
            this.errorMsg = errorMsg;
        }

        public Event type = null;
        public String errorMsg = "";

        @Override
        public String toString() {
            return "WarningEvent\ntype: " + type + "\nerrorMsg: " + errorMsg;
        }
    }

    public BaseFormView(Context context) {
        super(context);
        initView(context);
    }

    public BaseFormView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public BaseFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor, before any subclass field initializers. Overrides must call
     * super so the models and errorMsg get set.
     */
    protected void initView(Context context) {
        ticketExecutionModel = EvrezoApp.getAppComponent().getTicketExecutionModel();
        database = EvrezoApp.getAppComponent().getDatabase();
        errorMsg = findViewById(R.id.error_msg);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The models are cleared only when a subclass bound views through unbinder. Nulling
        // unbinder keeps a second detach from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;

            ticketExecutionModel = null;
            nestedQuestionModel = null;
        }
    }

    /**
     * Validates straight away, so an error or warning already stored on the answer appears as soon
     * as the question is shown.
     */
    @Override
    public void setQuestion(QuestionVo aQuestion) {
        question = aQuestion;
        updateIsValidated();

        if (!question.type.equals("NUMBER") &&
                !question.type.equals("CURRENCY") &&
                !question.type.equals("BARCODE") &&
                !question.type.equals("PHONE_NUMBER") &&
                !question.type.equals("FREE_TEXT")) {
            // hide keyboard if not part of text input like questions
            KeyboardUtils.hideSoftKeyboard(getContext(), this);
        }
    }

    /**
     * An incomplete answer is always marked dirty, so it gets written back. For example, a cleared
     * field whose answer exists but is not completed is saved and tracked as an edit. A question
     * that is not editable, or has a null answer, is returned untouched.
     */
    @Override
    public QuestionVo onQuit() {
        if (question.editable && question.answer != null) {
            if(!question.answer.isCompleted()) {
                question.answer.dirty = true;
            }
            if (question.answer.dirty) {
                // The database returns the stored answer, which replaces the in-memory one.
                question.answer = database.updateDataItem(question.ticketId, question.answer);
                EvrezoApp.trackEvent("task_execution", "edit", question.type);
            }
            onQuestionUpdated();
        }
        return question;
    }

    /**
     * The three nested cases fall through to the break in default, so each calls the nested model
     * once. nestedQuestionModel must be non-null for those root types.
     */
    protected void onQuestionUpdated() {
        if(questionRootType != null) {
            switch (questionRootType) {
                case "BULK_BARCODE":
                case "STEP_TASK":
                case "SELF_DIRECTED":
                    nestedQuestionModel.onQuestionUpdated(question);
                default:
                    break;
            }
        }
    }

    @Override
    public void resetQuestionRootType() {
        this.questionRootType = null;
    }

    @Override
    public void setNestedModel(INestedQuestionModel newModel) {
        nestedQuestionModel = newModel;
    }

    /**
     * Stores the root type and its model together, so onQuestionUpdated has a model whenever the
     * root type is a nested one.
     */
    @Override
    public void setQuestionRootType(String rootQuestionType, INestedQuestionModel nestedQuestionModel) {
        this.questionRootType = rootQuestionType;
        this.nestedQuestionModel = nestedQuestionModel;
    }

    /**
     * Reads only element 0 and only when question.isCompleted(); otherwise it returns an empty
     * string.
     */
    protected String getAnswer() {
        return hasAnswer() ? question.answer.dataItemValue[0] : "";
    }

    protected String[] getAnswers() {
        return hasAnswer() ? question.answer.dataItemValue : new String[0];
    }

    /**
     * A question counts as answered when QuestionVo.isCompleted() is true, not merely when an
     * answer object exists.
     */
    protected boolean hasAnswer() {
        return question.isCompleted();
    }

    @Override
    public boolean isWarningOn() {
        return errorMsg.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the message first, so an old error disappears once the answer passes. The model is
     * asked only for editable answers that need validation and are dirty or already carry an error
     * or warning message. An untouched answer with empty messages returns null without calling
     * answerHasError.
     */
    protected ErrorVo updateIsValidated() {
        errorMsg.setVisibility(View.GONE);

        if (question.answer != null && question.answer.getNeedsValidation() && question.editable) {
            if (question.answer.dirty || !question.getErrorMsg().isEmpty() || !question.getWarningMsg().isEmpty()) {
                ErrorVo error = ticketExecutionModel.answerHasError(question);
                if (error != null) {
                    showError(error);
                }
                return error;
            }
        }
        return null;
    }

    /**
     * error must be non-null. Warnings are drawn in gray_2 and errors in error_red.
     */
    @Override
    public void showError(ErrorVo error) {
        errorMsg.setText(error.getErrorMsg());
        if (error.getIsWarning()) {
            errorMsg.setTextColor(getResources().getColor(R.color.gray_2));
        } else {
            errorMsg.setTextColor(getResources().getColor(R.color.error_red));
        }

        errorMsg.setVisibility(View.VISIBLE);
    }

    /**
     * For nested root types, a new state with root and current set to this question is passed to
     * the execution model, and the nested model it returns replaces the stored one. If that model
     * allows next, a next-direction RequestNestedQuestionEvent is posted and true reports the step
     * as handled. Otherwise, and for all other types, false is returned.
     */
    @Override
    public boolean delegateNext() {
        if (question.type.equals("STEP_TASK") || question.type.equals("BULK_BARCODE")
            || question.type.equals("SELF_DIRECTED")) {
            NestedQuestionStateVo nestedQuestionStateVo = new NestedQuestionStateVo();
            nestedQuestionStateVo.rootQuestion = nestedQuestionStateVo.currentQuestion = question;
            nestedQuestionModel = EvrezoApp.getAppComponent().getTicketExecutionModel()
                    .getNestedQuestionModel(nestedQuestionStateVo, question.ticketId);
            if (nestedQuestionModel.getNextEnabled()) {
                RequestNestedQuestionEvent nextEvent = new RequestNestedQuestionEvent(
                        question.ticketId, "STEP_TASK", RequestNestedQuestionEvent.Direction.next);
                EventBus.getDefault().post(nextEvent);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Always returns false, so this base view never handles the previous step itself.
     */
    @Override
    public boolean delegatePrevious() {
        return false;
    }
}
