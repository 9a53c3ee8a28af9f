/*
 * Shows a question's HTML text as a hint with nothing to fill in; a required hint counts as
 * answered just by being displayed.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HintFormView extends BaseFormView {

    public HtmlTextView text;

    public HintFormView(final Context context) {
        super(context);
    }

    public HintFormView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public HintFormView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(final Context context) {
        inflate(context, R.layout.task_hint_form_view, this);
        super.initView(context);
        this.unbinder = ButterKnife.bind(this, this);
    }

    @Override
    public void setQuestion(final QuestionVo question) {
        super.setQuestion(question);
        this.text.setHtml(question.questionText);
        // Each time a required question is bound, its answer is set to the single value "true" and
        // saved straight away. The record that comes back replaces the in-memory answer.
        if (question.required) {
            question.answer.dataItemValue = new String[] {"true"};
            question.answer = this.database.updateDataItem(question.ticketId, question.answer);
        }
    }
}
