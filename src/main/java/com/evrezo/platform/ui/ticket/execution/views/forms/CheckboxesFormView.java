/*
 * A multiple-choice question form with one checkbox per proposition in options. A box is checked
 * when its text is among the stored answers. Toggling a box adds or removes that text in the
 * answer array, saves the answer and reports the update. The initialized flag stays false while
 * setQuestion rebuilds the boxes, so the listener ignores the setChecked calls made during the
 * rebuild.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;

import org.apache.commons.lang3.ArrayUtils;

public class CheckboxesFormView extends BaseFormView {

    public LinearLayout options;
    public boolean initialized;

    public CheckboxesFormView(Context context) {
        super(context);
    }

    public CheckboxesFormView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CheckboxesFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        inflate(context, R.layout.task_multichoice_form_view, this);
        super.initView(context);

        // Binding follows inflate, which creates options. The binding is kept in the inherited
        // unbinder field.
        unbinder = ButterKnife.bind(this, this);
    }

    public void setQuestion(QuestionVo question) {
        super.setQuestion(question);

        // Selection is matched by text, so two identical propositions are checked and unchecked
        // together.
        String[] selected = getAnswers();
        options.removeAllViews();
        initialized = false;

        int id = 0;
        for (String proposition : question.propositions) {
            // Ids start at 1: the first proposition gets id 1, the second id 2.
            id++;

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The box is inflated with no parent, so its layout params are supplied when it is
            // added to options.
            CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.custom_checkbox, null);
            checkBox.setText(proposition);
            checkBox.setId(id);
            checkBox.setChecked(ArrayUtils.contains(selected, proposition));
            checkBox.setOnCheckedChangeListener(new CheckListener());
            checkBox.setEnabled(question.editable);

            RadioGroup.LayoutParams layoutParams =
                    new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            options.addView(checkBox, layoutParams);
        }

        initialized = true;
        // Validation runs once, after every box exists and the listener is active again.
        updateIsValidated();
    }

    private class CheckListener implements CheckBox.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (!initialized) return;

            String[] selected = getAnswers();
            String value = compoundButton.getText().toString();

            // The contains checks stop an answer from being added twice or removed when absent.
            // For example, with ["A"] stored, checking B gives ["A","B"] and then unchecking A
            // gives ["B"].
            if (checked && !ArrayUtils.contains(selected, value)) {
                selected = (String[]) ArrayUtils.addAll(selected, new String[]{value});
            } else if (!checked && ArrayUtils.contains(selected, value)) {
                selected = (String[]) ArrayUtils.removeElement(selected, value);
            }

            question.answer.dataItemValue = selected;
            question.answer.dirty = true;
            // The database's returned object replaces the answer, so the next toggle builds on the
            // saved copy.
            question.answer = database.updateDataItem(question.ticketId, question.answer);

            onQuestionUpdated();
        }
    }
}
