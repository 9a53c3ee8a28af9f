/*
 * Summary row for one question. setQuestionData either shows the header part with the question
 * text, or fills the item part with a numbered title and required mark, the type icon, the answer
 * line from updateAnswer and the error line from updateError, then adds a click listener for
 * editable questions. Numbers, nested answers and errors all come from the ticket execution model
 * that initBinding fetches; the constructors run it after inflating, so a row is ready once built.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.DatatypeIcons;
import com.evrezo.platform.data.interfaces.INestedQuestionModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.events.RequestQuestionTaskEvent;
import com.evrezo.platform.utils.HtmlUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Row of the review-and-submit list. The HEADER row shows the list title; every other row shows
 * the question's number, type icon and title, its answer (or "unanswered") and any error or
 * warning. Tapping an editable question opens it in the task screen.
 */
public class SummaryListItem extends FrameLayout {

    public LinearLayout header;
    public TextView headerText;
    public LinearLayout item;
    public ImageView icon;
    public TextView questionText;
    public TextView answerText;
    public TextView errorText;

    private ITicketExecutionModel ticketExecutionModel;

    public SummaryListItem(Context context) {
        super(context);
        initView(context);
    }

    public SummaryListItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public SummaryListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.summary_list_item, this);
        initBinding();
    }

    /**
     * Looks the views up and fetches the model once; later calls do nothing.
     */
    public void initBinding() {
        // The model reference doubles as the done flag, so later calls neither repeat the lookups
        // nor refetch the model.
        if (ticketExecutionModel == null) {
            header = findViewById(R.id.header);
            headerText = findViewById(R.id.header_text);
            item = findViewById(R.id.item);
            icon = findViewById(R.id.icon);
            questionText = findViewById(R.id.question_text);
            answerText = findViewById(R.id.answer_text);
            errorText = findViewById(R.id.error_text);
            ticketExecutionModel = EvrezoApp.getAppComponent().getTicketExecutionModel();
        }
    }

    public void setQuestionData(QuestionVo question, int position, TicketVo ticket) {
        // Rows with a null or empty type are left as they were.
        if (question.type == null || question.type.isEmpty()) {
            return;
        }
        // Cleared first because a row can be filled again for another question; a HEADER or
        // read-only question must not keep an earlier question's click action.
        setOnClickListener(null);

        if (question.type.equals("HEADER")) {
            header.setVisibility(VISIBLE);
            item.setVisibility(GONE);
            headerText.setText(question.questionText);
            return;
        }
        header.setVisibility(GONE);
        item.setVisibility(VISIBLE);

        String questionNo = ticketExecutionModel.getQuestionNo(ticket.getId(), question.getStringId());
        // HINT rows use the instruction string instead of the question's own title.
        String title = question.type.equals("HINT")
                ? getResources().getString(R.string.instruction) : question.getQuestionTitle();
        // An empty number leaves the title bare; number "3" and title "Color" give "3: Color".
        title = (questionNo.isEmpty() ? "" : questionNo + ": ") + title;
        if (question.required) {
            // The mark is HTML, so the whole title goes through HtmlUtil.fromHtml, and any markup
            // in a title is rendered too.
            title = title + "<b><font color=\"#EC407A\"> * </font></b>";
        }
        questionText.setText(HtmlUtil.fromHtml(title));

        // Types missing from ICON_TYPES keep whatever icon the row showed before.
        Integer iconRes = DatatypeIcons.ICON_TYPES.get(question.type);
        if (iconRes != null) {
            icon.setImageResource(iconRes);
        }

        updateAnswer(question, ticket);
        updateError(question);

        if (question.editable) {
            // Only editable questions post the event, carrying the ticket and question ids
            // captured when the row was filled.
            setOnClickListener(view -> EventBus.getDefault().post(
                    new RequestQuestionTaskEvent(ticket.getId(), question.getStringId())));
        }
    }

    /**
     * Hints have no answer line. Nested roots and photo answers show answered or unanswered; other
     * answers show their values joined by commas.
     */
    private void updateAnswer(QuestionVo question, TicketVo ticket) {
        // TASK rows hide the answer line as well, like HINT.
        if (question.type.equals("HINT") || question.type.equals("TASK")) {
            answerText.setVisibility(GONE);
            return;
        }
        answerText.setVisibility(VISIBLE);

        INestedQuestionModel nestedModel = getNestedModel(question, ticket);
        // Nested roots take answered or unanswered from the model's root completion check, before
        // the question's own completion is looked at.
        if (nestedModel != null) {
            answerText.setText(nestedModel.isRootQuestionCompleted(question) ? R.string.answered : R.string.unanswered);
        } else if (!question.isCompleted()) {
            answerText.setText(R.string.unanswered);
        } else if (question.answer.dataItemPhotoValue != null && question.answer.dataItemPhotoValue.length > 0) {
            answerText.setText(R.string.answered);
        } else {
            // Values "red" and "blue" show as "red, blue".
            answerText.setText(TextUtils.join(", ", question.answer.dataItemValue));
        }
    }

    private void updateError(QuestionVo question) {
        ErrorVo error = ticketExecutionModel.answerHasError(question);
        // No error, or an error with no message text, hides the line rather than showing it empty.
        if (error == null || error.getErrorMsg() == null || error.getErrorMsg().isEmpty()) {
            errorText.setVisibility(GONE);
            return;
        }
        errorText.setText(error.getErrorMsg());
        errorText.setTextColor(ContextCompat.getColor(getContext(),
                error.getIsWarning() ? R.color.gray_2 : R.color.error_red));
        errorText.setVisibility(VISIBLE);
    }

    private INestedQuestionModel getNestedModel(QuestionVo question, TicketVo ticket) {
        // A new state with this question as both root and current is built on every call and not
        // kept.
        NestedQuestionStateVo state = new NestedQuestionStateVo();
        state.rootQuestion = question;
        state.currentQuestion = question;
        // BULK_BARCODE and SELF_DIRECTED use the bulk model and STEP_TASK the step model; any
        // other type returns null, so updateAnswer treats the question as a plain one.
        switch (question.type) {
            case "BULK_BARCODE":
            case "SELF_DIRECTED":
                return ticketExecutionModel.getBulkNestedQuestionModel(state, ticket.getId());
            case "STEP_TASK":
                return ticketExecutionModel.getNestedQuestionModel(state, ticket.getId());
            default:
                return null;
        }
    }
}
