/*
 * Shows a date-and-time question as an underlined label that expands into four wheels: a day list
 * spanning about half a year on either side of today, 12-hour hours, minutes, and AM/PM. initView
 * fixes the range, builds the day labels and their matching date strings once, and wires the label
 * and the Set button. setQuestion fills the wheels, selects noon today, then moves them to the
 * saved answer if the question is completed. Set combines the wheel positions into one moment,
 * stores it in the answer as a UTC string, saves it through the database and calls
 * onQuestionUpdated.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.DateElementsVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.pools.DateElementsVoPool;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;
import com.evrezo.platform.utils.HtmlUtil;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.evrezo.platform.utils.interfaces.ITicketViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimeFormView extends BaseFormView {

    public TextView dateSet;
    public LinearLayout datePicker;
    public WheelPicker dayPicker;
    public WheelPicker hourPicker;
    public WheelPicker minutePicker;
    public WheelPicker ampmPicker;
    public Button setButton;

    /**
     * Font for all four wheels, created from the app font name resource when the view is
     * constructed.
     */
    private Typeface typeface = Typeface.create(getResources().getString(R.string.app_font), Typeface.NORMAL);
    private IDateTools dateTools;

    /**
     * Noon of today and its formatted string. The string is matched while building the day list so
     * that today's entry gets the localized "today" label.
     */
    private String localTimeToday;
    private Date localDateToday;
    /**
     * Number of days the loop adds after the first entry, and the index of today in the day list;
     * both must be set before getDates runs.
     */
    private int daysRange;
    private int todaysPosition;
    /**
     * Parallel lists: dates holds the formatted date string for each day-wheel position, and
     * datesStr holds the label shown at that position.
     */
    private String dates[];
    private List<String> datesStr;

    public DateTimeFormView(final Context context) {
        super(context);
    }

    public DateTimeFormView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DateTimeFormView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the label text as "month day, time" for a completed question. Returns an empty string
     * when the question is not completed or its answer does not parse.
     */
    private String getDateFormatted() {
        final ITicketViewUtils ticketViewUtils = EvrezoApp.getAppComponent().getTicketViewUtils();
        if (this.question.isCompleted()) {
            final Date answerDate = this.dateTools.getDate(getAnswer());
            if(answerDate != null) {
                final DateElementsVo dateElements = ticketViewUtils.getDateElements(getContext(), answerDate);
                final String time = ticketViewUtils.getTime(getContext(), answerDate);

                final String dateFormatted = dateElements.month + " " + dateElements.day + ", " + time;
                DateElementsVoPool.recycle(dateElements);
                return dateFormatted;
            }
        }
        return "";
    }

    /**
     * Rebuilds both parallel lists around today. With todaysPosition 183 and daysRange 366, the
     * first entry is 183 days before today and the loop adds 367 more, giving 368 entries with
     * today at index 183.
     */
    private List<String> getDates() {
        final Date now = new Date();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Every entry keeps today's noon time, so the formatted string for today's entry matches
        // localTimeToday.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        this.localDateToday = calendar.getTime();
        this.localTimeToday = this.dateTools.getFormatedStringForDate(this.localDateToday);
        final List<String> dateStrObjs = new ArrayList<>();
        calendar.add(Calendar.DAY_OF_MONTH, -this.todaysPosition);
        dateStrObjs.add(this.dateTools.getFormatedStringForDate(calendar.getTime()));
        final List<String> dateStrs = new ArrayList<>();
        final ITicketViewUtils ticketViewUtils = EvrezoApp.getAppComponent().getTicketViewUtils();
        DateElementsVo dateElements = ticketViewUtils.getDateElements(getContext(), calendar.getTime());
        dateStrs.add(dateElements.shortMonth + " " + dateElements.day
                + ", " + dateElements.year);
        DateElementsVoPool.recycle(dateElements);
        for (int i = 0; i <= this.daysRange; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            dateElements = ticketViewUtils.getDateElements(getContext(), calendar.getTime());
            final String date = this.dateTools.getFormatedStringForDate(calendar.getTime());
            final String dateStr = date.equals(this.localTimeToday) ?
                    getResources().getString(R.string.today) : dateElements.shortMonth
                        + " " + dateElements.day + ", " + dateElements.year;
            dateStrs.add(dateStr);
            DateElementsVoPool.recycle(dateElements);
            dateStrObjs.add(date);
        }

        // The formatted strings are copied into the array that saveDateToUtc indexes by wheel
        // position.
        this.dates = new String[dateStrObjs.size()];
        this.dates = dateStrObjs.toArray(this.dates);
        return dateStrs;
    }

    /**
     * Fills the hour wheel with 01 to 12, the minute wheel with 00 to 59 and the AM/PM wheel with
     * its two labels, then selects noon today.
     */
    private void initDatePicker() {
        final List<String> hours = new ArrayList<>();
        final ITicketViewUtils ticketViewUtils = EvrezoApp.getAppComponent().getTicketViewUtils();
        for (int i = 1; i <= 12; i++) {
            hours.add(i < 10 ? "0" + i : i + "");
        }

        this.hourPicker.setData(hours);
        this.hourPicker.setTypeface(this.typeface);

        final List<String> minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            minutes.add(i < 10 ? "0" + i : i + "");
        }

        this.minutePicker.setData(minutes);
        this.minutePicker.setTypeface(this.typeface);

        final List<String> ampm = new ArrayList<>();
        ampm.add(getResources().getString(R.string.am_upper));
        ampm.add(getResources().getString(R.string.pm_upper));

        this.ampmPicker.setData(ampm);
        this.ampmPicker.setTypeface(this.typeface);

        this.dayPicker.setTypeface(this.typeface);
        this.dayPicker.setData(this.datesStr);
        setDayPickerValues(ticketViewUtils.getDateElements(getContext(), this.localDateToday));
    }

    private void saveDateToUtc() {
        // Reads each wheel's current entry; the day comes from dates at the same index as the
        // label being shown.
        final String day = this.dates[this.dayPicker.getCurrentItemPosition()];
        final int hour = Integer.parseInt((String) this.hourPicker.getData()
                .get(this.hourPicker.getCurrentItemPosition()));
        final String ampm = (String) this.ampmPicker.getData().get(this.ampmPicker.getCurrentItemPosition());
        // Converts the 12-hour pick to 24-hour: 1 PM becomes 13, 12 PM stays 12, 12 AM becomes 0,
        // and other AM hours are unchanged.
        final int hours = ampm.equals("PM") && hour < 12 ? hour + 12 : hour == 12 && ampm.equals("AM") ?
                0 : hour;
        final int minutes = Integer.parseInt((String) this.minutePicker.getData()
                .get(this.minutePicker.getCurrentItemPosition()));
        // The chosen day is parsed without a time zone, given the picked hour and minute with
        // seconds cleared, and then formatted as UTC.
        final Date newDate = this.dateTools.getDateWithoutTimeZone(day);

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(newDate);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        final String timeToUtcStr = this.dateTools.getFormatedUtcTstringForDate(calendar.getTime());
        // Dirty is true when there was no answer or the new UTC string differs from the first
        // stored value. It is computed before the value is replaced.
        this.question.answer.dirty = !hasAnswer() || !timeToUtcStr.equals(this.question.answer.dataItemValue[0]);
        this.question.answer.dataItemValue = new String[] {timeToUtcStr};
    }

    /**
     * Selects today first, then the first day label equal to the given date, so a date outside the
     * list leaves today selected. The hour index is the hour minus one because the wheel starts at
     * 01, and the minute index equals the minute. This method recycles the elements object it
     * receives, so callers must not use that object afterwards.
     */
    private void setDayPickerValues(final DateElementsVo dateElements) {
        final String dbDate = dateElements.shortMonth + " " + dateElements.day + ", " + dateElements.year;
        this.dayPicker.setSelectedItemPosition(this.todaysPosition);
        for (int i = 0; i <= this.daysRange; i++) {
            if (this.datesStr.get(i).equals(dbDate)) {
                this.dayPicker.setSelectedItemPosition(i);
                break;
            }
        }

        this.hourPicker.setSelectedItemPosition(Integer.parseInt(dateElements.hours) - 1);
        this.minutePicker.setSelectedItemPosition(Integer.parseInt(dateElements.mins));
        if (dateElements.ampm.equals("AM")) {
            this.ampmPicker.setSelectedItemPosition(0);
        } else {
            this.ampmPicker.setSelectedItemPosition(1);
        }
        DateElementsVoPool.recycle(dateElements);
    }

    /**
     * Points the wheels at the saved moment, but only when the question is completed and its
     * answer parses.
     */
    private void updatePickerDate() {
        if (this.question.isCompleted()) {
            final Date answerDate = this.dateTools.getDate(getAnswer());
            if (answerDate != null) {
                final DateElementsVo dateElements = EvrezoApp.getAppComponent().getTicketViewUtils()
                        .getDateElements(getContext(), answerDate);

                setDayPickerValues(dateElements);
            }
        }
    }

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
        inflate(context, R.layout.task_datetime_form_view, this);
        super.initView(context);
        this.unbinder = ButterKnife.bind(this, this);
        this.dateTools = EvrezoApp.getAppComponent().getDateTools();
        // The range and today's position are fixed here, before getDates uses them; 366 / 2 is
        // integer division and gives 183.
        this.daysRange = 366;
        this.todaysPosition = (int) Math.ceil((this.daysRange / 2));


        this.datesStr = getDates();

        this.dateSet.setOnClickListener(view -> updateVisibility(true));
        // The answer is built and saved before the label is refreshed, so the label shows the
        // saved value.
        this.setButton.setOnClickListener(view -> {
            updateVisibility(false);
            saveDateToUtc();
            this.question.answer = this.database.updateDataItem(this.question.ticketId, this.question.answer);
            this.dateSet.setText(HtmlUtil.fromHtml("<u>" + getDateFormatted() + "</u>"));
            this.errorMsg.setVisibility(GONE);
            onQuestionUpdated();
        });
    }

    @Override
    public void setQuestion(final QuestionVo question) {
        // The wheels are refilled and reset to noon today before the question is bound, then moved
        // to the saved answer if there is one. Incomplete questions open in edit mode.
        initDatePicker();
        super.setQuestion(question);
        updateVisibility(!question.isCompleted());
        this.dateSet.setText(HtmlUtil.fromHtml("<u>" + getDateFormatted() + "</u>"));
        updatePickerDate();
        this.dateSet.setEnabled(question.editable);
        this.setButton.setEnabled(question.editable);
    }
}
