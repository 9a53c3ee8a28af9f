/*
 * Shows a question's propositions as a radio group and stores the chosen text as the answer.
 * setQuestion rebuilds the buttons with the listener detached and the initialized flag false, so
 * restoring a saved choice saves nothing. After that, each user pick reaches CheckListener, which
 * updates the answer, marks it dirty when it changed, and posts the database save and
 * onQuestionUpdated to the view's handler.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;

public class MultiChoiceFormView extends BaseFormView {

    public RadioGroup options;

    private CheckListener listener;
    /**
     * False while the buttons are being rebuilt; the listener ignores events until it turns true.
     */
    public boolean initialized;
    /**
     * Id of the checked button, used to decide which child stays checked.
     */
    private int checkedId;

    public MultiChoiceFormView(final Context context) {
        super(context);
    }

    public MultiChoiceFormView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MultiChoiceFormView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(final Context context) {
        inflate(context, R.layout.task_multichoice_form_view, this);
        super.initView(context);
        this.unbinder = ButterKnife.bind(this, this);
        this.listener = new CheckListener();
    }

    @Override
    public void setQuestion(final QuestionVo question) {
        super.setQuestion(question);
        // Old buttons and the listener are removed first, so rebuilding neither duplicates options
        // nor triggers saves.
        this.options.removeAllViews();
        this.options.setOnCheckedChangeListener(null);
        this.initialized = false;
        int id = 0;

        // Ids run 1, 2, 3 and so on in proposition order, which keeps them clear of -1, the value
        // the group reports for no selection.
        for(final String proposition: question.propositions) {
            id += 1;
            final AppCompatRadioButton radioButton = (AppCompatRadioButton) ((LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.custom_radio_button, null);
            final boolean hasAnswer = hasAnswer();
            // A button starts checked only when the saved answer equals its text exactly; with
            // duplicate propositions every match is checked and checkedId ends on the last one.
            final boolean isChecked = hasAnswer && getAnswer().equals(proposition);
            radioButton.setChecked(isChecked);
            radioButton.setText(proposition);
            radioButton.setId(id);
            this.checkedId = isChecked ? id : this.checkedId;
            radioButton.setEnabled(question.editable);

            final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            this.options.addView(radioButton, params);
        }

        this.options.setOnCheckedChangeListener(this.listener);
        this.initialized = true;
    }

    private class CheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
            // Ignores the -1 event that clearing produces, and any event before setup finishes.
            if (checkedId == -1 || !MultiChoiceFormView.this.initialized) {
                return;
            }

            MultiChoiceFormView.this.checkedId = checkedId;
            // With the listener detached, every check is cleared and each child whose state
            // disagrees is set. This leaves exactly the chosen button checked without re-entering
            // this method.
            MultiChoiceFormView.this.options.setOnCheckedChangeListener(null);
            MultiChoiceFormView.this.options.clearCheck();

            AppCompatRadioButton child;
            for (int i = 0; i < MultiChoiceFormView.this.options.getChildCount(); i++) {
                child = (AppCompatRadioButton) MultiChoiceFormView.this.options.getChildAt(i);

                if (child.isChecked() == (child.getId() == MultiChoiceFormView.this.checkedId)) {
                    continue;
                }

                child.setChecked(child.getId() == MultiChoiceFormView.this.checkedId);
            }

            MultiChoiceFormView.this.options.setOnCheckedChangeListener(MultiChoiceFormView.this.listener);
            // The answer is the button's text, and dirty is true when it differs from the previous
            // answer.
            final RadioButton radioButton = (AppCompatRadioButton) MultiChoiceFormView.this.options.findViewById(checkedId);
            final String previousAnswer = getAnswer();
            final String selectedAnswer = radioButton.getText().toString();

            MultiChoiceFormView.this.question.answer.dataItemValue = new String[] {selectedAnswer};
            MultiChoiceFormView.this.question.answer.dirty = !selectedAnswer.equals(previousAnswer);

            MultiChoiceFormView.this.errorMsg.setVisibility(GONE);

            // The save and the update callback are posted to the view's handler, so they run after
            // the current check event finishes.
            getHandler().post(() -> {
                MultiChoiceFormView.this.question.answer = MultiChoiceFormView.this.database.updateDataItem(
                        MultiChoiceFormView.this.question.ticketId, MultiChoiceFormView.this.question.answer);
                onQuestionUpdated();
           });
        }
    }
}
