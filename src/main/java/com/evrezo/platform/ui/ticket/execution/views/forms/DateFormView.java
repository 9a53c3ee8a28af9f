/*
 * Shows a single date question as an underlined label that expands into a calendar picker with a
 * Set button. The picker's change listener writes each picked day into the question's answer as a
 * formatted string and tracks whether it changed. Set fills in today when nothing was picked,
 * collapses the picker, saves the answer through the database and calls onQuestionUpdated.
 * setQuestion relies on initView having already bound the views and fetched the date helper.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.DateElementsVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.pools.DateElementsVoPool;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;
import com.evrezo.platform.utils.GsonUtil;
import com.evrezo.platform.utils.HtmlUtil;
import com.evrezo.platform.utils.interfaces.IDateTools;

import java.util.Calendar;
import java.util.Date;

public class DateFormView extends BaseFormView {

    public TextView dateSet;
    public DatePicker datePicker;
    public Button setButton;

    private IDateTools dateTools;

    public DateFormView(final Context context) {
        super(context);
    }

    public DateFormView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DateFormView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the label text as "month day, year" from the stored answer, which is read without a
     * time zone. Returns an empty string when there is no answer or the answer does not parse. The
     * pooled elements object is read before it is recycled, since reuse could overwrite its
     * fields.
     */
    private String getDateFormatted() {
        if (hasAnswer()) {
            final Date answerDate = this.dateTools.getDateWithoutTimeZone(getAnswer());
            if (answerDate == null) {
                return "";
            }
            final DateElementsVo dateElements = EvrezoApp.getAppComponent().getTicketViewUtils()
                    .getDateElements(getContext(), answerDate);

            final String dateFormatted =  dateElements.month + " " + dateElements.day + ", " + dateElements.year;
            DateElementsVoPool.recycle(dateElements);
            return dateFormatted;
        } else { return ""; }
    }

    /**
     * Starts the picker on today and installs the listener that turns each picked day into the
     * answer. Hour, minute and second are zeroed, so the stored string for a day does not depend
     * on when it was picked.
     */
    private void initDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        this.datePicker.init(year, month, day, (view, year12, monthOfYear, dayOfMonth) -> {
            final Calendar pickerDate = Calendar.getInstance();
            pickerDate.set(year12, monthOfYear, dayOfMonth, 0, 0, 0);

            final String pickerDateStr = DateFormView.this.dateTools.getFormatedStringForDate(pickerDate.getTime());
            // The previous value is serialized to JSON so the array contents are compared, not the
            // array reference; a null value counts as the empty string.
            final String previousAnswer = this.question.answer.dataItemValue == null ?
                    "" : GsonUtil.get().toJson(this.question.answer.dataItemValue);
            this.question.answer.dataItemValue = new String[]{pickerDateStr};
            // The dirty flag only moves from false to true here: once set it stays set, otherwise
            // it becomes true when the new JSON differs from the old.
            this.question.answer.dirty = !this.question.answer.dirty ?
                    !previousAnswer.equals(GsonUtil.get().toJson(this.question.answer.dataItemValue)) :
                    this.question.answer.dirty;
        });
    }

    /**
     * Moves the picker to the saved answer's day so reopening it shows that day instead of today;
     * does nothing without a parseable answer.
     */
    private void updatePickerDate() {
        if (hasAnswer()) {
            final Calendar calendar = Calendar.getInstance();
            final Date answerDate = this.dateTools.getDateWithoutTimeZone(getAnswer());
            if (answerDate == null) {
                return;
            }
            calendar.setTime(answerDate);

            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);

            this.datePicker.updateDate(year, month, day);
        }
    }

    /**
     * Switches between edit mode, where the picker and Set are visible and the label is gone, and
     * display mode, where only the label shows.
     */
    private void updateVisibility(final boolean showPicker) {
        if (showPicker) {
            this.datePicker.setVisibility(VISIBLE);
            this.setButton.setVisibility(VISIBLE);
            this.dateSet.setVisibility(GONE);
        } else {
            this.datePicker.setVisibility(GONE);
            this.setButton.setVisibility(GONE);
            this.dateSet.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void initView(final Context context) {
        inflate(context, R.layout.task_date_form_view, this);
        super.initView(context);
        this.unbinder = ButterKnife.bind(this, this);
        this.dateTools = EvrezoApp.getAppComponent().getDateTools();

        this.dateSet.setOnClickListener(view -> updateVisibility(true));
        this.setButton.setOnClickListener(view -> {
            // If there is no current answer, create the current date answer.
            // Otherwise, use current answer to save value.
            if (! hasAnswer()) {
                final Calendar calendar = Calendar.getInstance();
                final String dateStr = DateFormView.this.dateTools.getFormatedStringForDate(calendar.getTime());
                this.question.answer.dataItemValue = new String[] {dateStr};
            }

            // The answer now exists, so any earlier error message is hidden and the label is
            // refreshed before the picker collapses.
            this.errorMsg.setVisibility(GONE);
            this.dateSet.setText(HtmlUtil.fromHtml("<u>" + getDateFormatted() + "</u>"));

            updateVisibility(false);
            // The database returns the stored answer, which replaces the in-memory one so later
            // edits work on the saved copy.
            this.question.answer = this.database.updateDataItem(this.question.ticketId, this.question.answer);
            onQuestionUpdated();
        });
    }

    @Override
    public void setQuestion(final QuestionVo question) {
        // The picker is reset to today before the question is bound, and updatePickerDate later
        // moves it to any saved answer. Unanswered questions open straight into edit mode.
        initDatePicker();
        super.setQuestion(question);
        updateVisibility(!hasAnswer());
        this.dateSet.setText(HtmlUtil.fromHtml("<u>" + getDateFormatted() + "</u>"));
        updatePickerDate();

        // For a question titled "date worked" in any letter case, or with template 1, the ticket
        // is loaded and the picker is limited to the span from the ticket's start date to the
        // current moment. The limits are set in the callback, so they apply only once the lookup
        // answers.
        if (question.title.toLowerCase().equals("date worked") ||
                question.templateId == 1) {
            EvrezoApp.getAppComponent().getDatabase().getTicket(question.ticketId, ticketVo -> {
                final Date startDate = dateTools.getDate(ticketVo.getStartDate());
                final Date now = new Date();
                this.datePicker.setMinDate(startDate.getTime());
                this.datePicker.setMaxDate(now.getTime());
            });
        }

        // Read-only questions keep both controls disabled, so neither the label nor Set reacts to
        // taps.
        this.dateSet.setEnabled(question.editable);
        this.setButton.setEnabled(question.editable);
    }
}
