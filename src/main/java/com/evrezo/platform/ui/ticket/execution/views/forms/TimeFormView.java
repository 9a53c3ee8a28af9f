/*
 * Lets the user enter a duration in hours and minutes on a 24-hour TimePicker and stores it as a
 * count of seconds in the answer's first value. The collapsed state shows the duration as
 * underlined text; tapping it opens the picker and set button, and Set converts the picker to
 * seconds, persists the answer and collapses again. setQuestion picks the starting state from
 * whether the question is completed and fills both the text and the picker from the stored
 * seconds.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.TimeVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;
import com.evrezo.platform.utils.HtmlUtil;
import com.evrezo.platform.utils.TimePickerUtil;

public class TimeFormView extends BaseFormView {

    public TextView timeSet;
    public LinearLayout pickerBlock;
    public TimePicker timePicker;
    public Button setButton;

    public TimeFormView(final Context context) {
        super(context);
    }

    public TimeFormView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TimeFormView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Completed answers are read as seconds and formatted through the n_h_n_min pattern; otherwise
     * the same pattern is filled with "00" and "00".
     */
    private String getTimeFormatted() {
        if (question.isCompleted()) {
            // Parsing as a double accepts values such as "5400.0"; any fraction is dropped by the
            // cast to long.
            final Long duration = (long)Double.parseDouble(getAnswer());
            return EvrezoApp.getAppComponent().getTicketViewUtils()
                    .getTimeFormatted(duration, getResources().getString(R.string.n_h_n_min));
        } else {
            return String.format(getResources().getString(R.string.n_h_n_min), "00", "00");
        }
    }

    private void initTimePicker() {
        timePicker.setIs24HourView(true);
    }

    /**
     * Completed answers are split into hours and minutes for the picker; otherwise the picker
     * starts at 0:00.
     */
    private void updateTimePicker() {
        if (question.isCompleted()) {
            final Long duration = (long)Double.parseDouble(getAnswer());
            final TimeVo timeVo = EvrezoApp.getAppComponent().getDateTools().getTimeVo(duration);

            TimePickerUtil.setTime(timePicker, timeVo.hours, timeVo.minutes);
        } else {
            TimePickerUtil.setTime(timePicker, 0, 0);
        }
    }

    private void updateVisibility(final boolean isAnswering) {
        if (isAnswering) {
            timeSet.setVisibility(GONE);
            pickerBlock.setVisibility(VISIBLE);
            setButton.setVisibility(VISIBLE);
        } else {
            timeSet.setVisibility(VISIBLE);
            pickerBlock.setVisibility(GONE);
            setButton.setVisibility(GONE);
        }
    }

    @Override
    protected void initView(final Context context) {
        inflate(context, R.layout.task_time_form_view, this);
        super.initView(context);

        unbinder = ButterKnife.bind(this, this);

        timeSet.setOnClickListener(v -> updateVisibility(true));

        setButton.setOnClickListener(v -> {
            updateVisibility(false);

            errorMsg.setVisibility(GONE);

            // Example: a picker at 1:30 gives (1 * 60 + 30) * 60 = 5400 seconds; the largest
            // value, 23:59, gives 86340, well within int range.
            int totalSeconds = (TimePickerUtil.getHour(timePicker) * 60 + TimePickerUtil.getMinute(timePicker)) * 60;
            final String newVal = String.valueOf((long)totalSeconds);

            // Computed before dataItemValue is replaced because it compares against the old value;
            // setting the same time again leaves dirty false.
            question.answer.dirty = !hasAnswer() || !newVal.equals(question.answer.dataItemValue[0]);

            question.answer.dataItemValue = new String[] { newVal };
            // Formatted after the new value is in the answer, so the text shows what was just set.
            timeSet.setText(HtmlUtil.fromHtml("<u>" + getTimeFormatted() + "</u>"));
            question.answer = database.updateDataItem(question.ticketId, question.answer);

            onQuestionUpdated();
        });
    }

    @Override
    public void setQuestion(final QuestionVo vo) {
        // 24-hour mode is set before anything else so hours run 0 to 23.
        initTimePicker();

        super.setQuestion(vo);

        // A question that is not completed opens straight into the picker.
        updateVisibility(!vo.isCompleted());

        timeSet.setText(HtmlUtil.fromHtml("<u>" + getTimeFormatted() + "</u>"));
        updateTimePicker();
        // Read-only questions disable both controls, so the picker can be neither opened nor
        // submitted.
        timeSet.setEnabled(vo.editable);
        setButton.setEnabled(vo.editable);
    }
}
