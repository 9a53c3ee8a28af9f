/*
 * Renders one entry of a ticket's question list: setQuestionData shows either a header row with
 * optional text, or a question row with number, connector lines, type icon, title and target name.
 * The icon background and tint follow error and completion checks. BULK_BARCODE, SELF_DIRECTED and
 * STEP_TASK questions ask a nested question model obtained from the ticket execution model. Other
 * types use the question's own completed flag. initBinding binds the views and fetches the
 * execution model once; onDetachedFromWindow releases both, so setQuestionData needs initBinding
 * again after a detach.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.DatatypeIcons;
import com.evrezo.platform.data.interfaces.INestedQuestionModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.utils.HtmlUtil;

public class QuestionListItem extends FrameLayout {

    Context context;

    public LinearLayout header;
    public LinearLayout item;
    public TextView overdueSubmitted;
    public FrameLayout topLine;
    public TextView questionNo;
    public ImageView icon;
    public TextView questionText;
    public FrameLayout firstLine;
    private ITicketExecutionModel ticketExecutionModel;
    public FrameLayout lastLine;
    public TextView questionTarget;

    private TicketVo ticket;

    protected Unbinder unbinder;

    public QuestionListItem(Context context) {
        super(context);
        initView(context);
    }

    public QuestionListItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public QuestionListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.question_list_item, this);
        this.context = context;
        initBinding();
    }

    /**
     * Repeated calls do nothing while bound. Once onDetachedFromWindow has cleared unbinder, a
     * call binds the views and fetches the model again.
     */
    public void initBinding() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
            ticketExecutionModel = EvrezoApp.getAppComponent().getTicketExecutionModel();
        }
    }

    /**
     * used to wrap question states with nesting data.
     *
     * @param question
     * @return NestedQuestionState
     */
    private NestedQuestionStateVo getNestedQuestionState(QuestionVo question) {
        // Root and current both point at the given question, so the nested model starts from that
        // question itself.
        NestedQuestionStateVo nestedQuestionState = new NestedQuestionStateVo();
        nestedQuestionState.rootQuestion = question;
        nestedQuestionState.currentQuestion = question;
        return nestedQuestionState;
    }

    private boolean isQuestionError(QuestionVo question, TicketVo ticket) {
        INestedQuestionModel nestedQuestionModel = null;
        // question.type must be non-null because a switch on a null String throws; setQuestionData
        // returns early for null or empty types.
        switch (question.type) {
            case "BULK_BARCODE":
            case "SELF_DIRECTED":
                nestedQuestionModel = ticketExecutionModel.getBulkNestedQuestionModel(getNestedQuestionState(question), ticket.getId());
                return nestedQuestionModel.isRootQuestionError(question);
            case "STEP_TASK":
                nestedQuestionModel = ticketExecutionModel.getNestedQuestionModel(getNestedQuestionState(question), ticket.getId());
                return nestedQuestionModel.isRootQuestionError(question);
            default:
                return question.isCompleted();
        }
    }

    private boolean isQuestionCompleted(QuestionVo question, TicketVo ticket) {
        INestedQuestionModel nestedQuestionModel = null;
        switch (question.type) {
            case "BULK_BARCODE":
            case "SELF_DIRECTED":
                nestedQuestionModel = ticketExecutionModel.getBulkNestedQuestionModel(getNestedQuestionState(question), ticket.getId());
                return nestedQuestionModel.isRootQuestionCompleted(question);
            case "STEP_TASK":
                nestedQuestionModel = ticketExecutionModel.getNestedQuestionModel(getNestedQuestionState(question), ticket.getId());
                return nestedQuestionModel.isRootQuestionCompleted(question);
            default:
                return question.isCompleted();
        }
    }

    private ErrorVo getError(QuestionVo question, TicketVo ticket) {
        // An answer counts as absent when there is none, or when it is neither dirty nor saved on
        // the server. Absent answers and SUMMARY questions skip the answer error check.
        boolean answerIsNull = question.answer == null || (!question.answer.dirty && !question.answer.isSavedOnServer());
        ErrorVo error = !question.type.equals("SUMMARY") && !answerIsNull ? ticketExecutionModel.answerHasError(question) : null;
        // For BULK_BARCODE and STEP_TASK, a nested-model error replaces the answer check with a
        // non-warning ErrorVo, which both icon helpers treat as a hard error.
        if ((question.type.equals("BULK_BARCODE") || question.type.equals("STEP_TASK")) && isQuestionError(question, ticket)) {
            return new ErrorVo("bulk Error", false);
        }
        return error;
    }

    private int getIconTint(QuestionVo question, TicketVo ticket, ErrorVo error) {
        boolean isCompleted = isQuestionCompleted(question, ticket);
        boolean isEditable = question.editable;
        int colorGreen = ContextCompat.getColor(context, R.color.green_question);
        int colorWhite = ContextCompat.getColor(context, R.color.white);
        // Priority runs: not editable, then non-warning error, then completed, each giving white.
        // Only an editable, uncompleted question with no error or a warning gets green; for
        // example, editable plus warning plus not completed gives green.
        return !isEditable ? colorWhite :
                error != null && !error.getIsWarning() ? colorWhite :
                        isCompleted ? colorWhite : colorGreen;
    }

    private Drawable getIconBackground(QuestionVo question, TicketVo ticket, ErrorVo error) {
        boolean isCompleted = isQuestionCompleted(question, ticket);
        boolean isEditable = question.editable;
        // Same priority as getIconTint: disabled, error, completed, enabled. A warning-level error
        // falls through to the completed or enabled background.
        return ContextCompat.getDrawable(context, !isEditable ? R.drawable.question_icon_background_disabled :
                error != null && !error.getIsWarning() ? R.drawable.question_icon_background_error :
                        isCompleted ? R.drawable.question_icon_background_completed : R.drawable.question_icon_background_enabled);
    }

    private void setIcon(QuestionVo question, TicketVo ticket) {
        ErrorVo error = getError(question, ticket);
        this.icon.setBackground(getIconBackground(question, ticket, error));
        this.icon.setImageResource(DatatypeIcons.ICON_TYPES.get(question.type));
        // mutate() gives this icon its own drawable state, so the color filter does not tint other
        // views that share the same resource drawable.
        this.icon.getDrawable().mutate().setColorFilter(getIconTint(question, ticket, error), PorterDuff.Mode.SRC_ATOP);
    }

    private void setItemsVisibility(QuestionVo question, int questionNo) {
        this.topLine.setVisibility(VISIBLE);
        this.firstLine.setVisibility(VISIBLE);
        this.lastLine.setVisibility(VISIBLE);
        // Question 1 hides the connectors above it; a SUMMARY question hides the line below it.
        if (questionNo == 1) {
            this.firstLine.setVisibility(INVISIBLE);
            this.topLine.setVisibility(INVISIBLE);
        } else if (question.type.equals("SUMMARY")) {
            this.questionNo.setVisibility(INVISIBLE);
            this.lastLine.setVisibility(INVISIBLE);
        }
        // This check runs last and overrides the SUMMARY rule: numbers show only on multiples of
        // five, so #5 and #10 are visible and #1 to #4 hidden, even a SUMMARY at #10.
        if (questionNo % 5 == 0) {
            this.questionNo.setVisibility(VISIBLE);
        } else {
            this.questionNo.setVisibility(INVISIBLE);
        }
        this.questionNo.setText("#" + String.valueOf(questionNo));
    }

    private void setText(QuestionVo question) {
        String text = question.getQuestionTitle();
        // Titles are HTML. HINT gets a bold instruction prefix, required non-SUMMARY questions get
        // a bold colored asterisk, and SUMMARY gets a bold submit prefix.
        if (question.type.equals("HINT")) {
            text = "<b><font color=\"#000000\">" + getResources().getString(R.string.instruction) + "</font></b> " + text;
        } else if (!question.type.equals("SUMMARY")) {
            if (question.required) {
                text = "<b><font color=\"#EC407A\"> * </font></b> " + text;
            }
        } else {
            text = "<b><font color=\"#000000\">" + getResources().getString(R.string.submit) + "</font></b> " + text;
        }
        this.questionText.setText(HtmlUtil.fromHtml(text));
    }

    private void updateTarget(QuestionVo question) {
        // Hidden first so a reused item drops an earlier target. targetName must be non-null,
        // since length() is called on it.
        this.questionTarget.setVisibility(GONE);
        if (question.targetName.length() > 0) {
            this.questionTarget.setText(question.targetName);
            this.questionTarget.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleanup runs only while bound, so a second detach does not reach unbind, which would
        // throw.
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
            this.ticketExecutionModel = null;
        }
        super.onDetachedFromWindow();
    }

    public void setQuestionData(QuestionVo question, int questionNo, TicketVo ticket, TicketActivity.From from) {
        // For a null or empty type the item keeps whatever it showed before, including its old
        // click listener.
        if (question.type == null || question.type.isEmpty())
            return;
        this.ticket = ticket;
        switch (question.type) {
            case "HEADER":
                this.header.setVisibility(VISIBLE);
                this.overdueSubmitted.setVisibility(GONE);
                this.item.setVisibility(GONE);
                // questionText must be non-null for headers, and the secondary line is shown only
                // when it has text.
                if (!question.questionText.isEmpty()) {
                    this.overdueSubmitted.setVisibility(VISIBLE);
                    this.overdueSubmitted.setText(question.questionText);
                }
                break;
            default:
                this.header.setVisibility(GONE);
                this.item.setVisibility(VISIBLE);
                this.setItemsVisibility(question, questionNo);
                this.setIcon(question, ticket);
                this.setText(question);
                this.updateTarget(question);
        }

        // Header rows get this too. The listener captures question and from, and it is removed for
        // non-editable questions so a reused item cannot open an earlier question.
        if (question.editable) {
            this.setOnClickListener(view -> EvrezoApp.getAppComponent().getIntentUtil().launchQuestionTaskActivity((Activity) context, from, question));
        } else {
            this.setOnClickListener(null);
        }
    }
}
