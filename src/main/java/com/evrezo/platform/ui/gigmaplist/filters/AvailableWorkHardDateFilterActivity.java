/*
 * Edits the hard-dated available-work filter that filtersModel holds, by copying it into the
 * widgets on resume (loadFilterOptions) and writing the widgets back on every pause
 * (collectFilterOptions). The from and to dates are kept as "MM/dd/yyyy" strings built by
 * getSaveDate, and updateToDate keeps the to date at least one day after the from date, both in
 * the fields and in the filter. Event-bus handlers rebuild the certification chips once the user's
 * certifications load and mirror chip selections into the groups. Date pickers open through
 * showDatePicker, which allows one dialog at a time until onDismiss clears it.
 */
package com.evrezo.platform.ui.gigmaplist.filters;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ICertificationModel;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.models.CertificationsModel;
import com.evrezo.platform.data.models.FiltersModel;
import com.evrezo.platform.data.vos.CertificationVo;
import com.evrezo.platform.data.vos.filters.FilterAvailableHardDatedVo;
import com.evrezo.platform.ui.Activity.base.BaseActivity;
import com.evrezo.platform.ui.dialogs.DatePickerDialogFragment;
import com.evrezo.platform.ui.gigmaplist.filters.views.CertificationsFilters;
import com.evrezo.platform.ui.gigmaplist.filters.views.TodayTomorrowFilters;
import com.evrezo.platform.ui.views.toolbars.ToolBarFilters;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.StringUtil;
import com.evrezo.platform.utils.interfaces.IDateTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AvailableWorkHardDateFilterActivity extends BaseActivity implements DialogInterface.OnDismissListener {

    /**
     * Lets showDatePicker find a picker fragment the fragment manager already holds, so it reuses
     * that one instead of adding a second.
     */
    private static final String TAG_DATE_PICKER = "datePickerDialogFragment";
    /**
     * Non-null from the moment a picker is shown until onDismiss, and while it is set
     * showDatePicker opens nothing.
     */
    private DatePickerDialogFragment datePickerDialogFragment;

    protected IFiltersModel filtersModel;

    protected ICertificationModel certificationModel;

    /**
     * Set on filtersModel before each load in safelyOnResume, and passed to resetFilter by the
     * toolbar's reset button.
     */
    protected FiltersModel.FilterType filterType = FiltersModel.FilterType.HARD_DATED_AVAILABLE;

    @BindView(R.id.toolbar)
    ToolBarFilters toolbar;

    @BindView(R.id.certifications_filers_group)
    CertificationsFilters certificationFiltersGroup;

    @BindView(R.id.deadline_filers_group)
    TodayTomorrowFilters deadlineFilersGroup;

    @BindView(R.id.from_block)
    LinearLayout fromBlock;

    @BindView(R.id.to_block)
    LinearLayout toBlock;

    @BindView(R.id.from_to_block)
    LinearLayout fromToBlock;

    @BindView(R.id.from_field)
    TextView fromField;

    @BindView(R.id.to_field)
    TextView toField;


    @BindView(R.id.words_field)
    EditText wordsField;

    private IDateTools dateTools;

    /**
     * Working copies of the range as "MM/dd/yyyy" strings; the pickers and updateToDate change
     * these, and collectFilterOptions copies them into the filter.
     */
    private String toDate = "";
    private String fromDate = "";

    private String[] months;

    /**
     * Assumes the filter in filtersModel is a FilterAvailableHardDatedVo; the cast throws
     * otherwise.
     */
    private void collectFilterOptions() {
        FilterAvailableHardDatedVo filter = (FilterAvailableHardDatedVo) filtersModel.getFilter();

        int deadlineFilterChoice = deadlineFilersGroup.getSelected();
        // The chip index maps to a StartDate by ordinal, so the deadline chips must be in the
        // enum's declaration order.
        filter.startDate = FilterAvailableHardDatedVo.StartDate.values()[deadlineFilterChoice];

        long certificationId = certificationFiltersGroup.getSelected();
        // The "any" chip carries id -1 (see updateCertificationChips), so the lookup is asked for
        // id -1 when nothing specific is chosen.
        filter.certification = certificationModel.getById(certificationId);

        // Blank or whitespace-only input stores an empty array rather than null.
        if (wordsField.getText().toString().trim().contentEquals("")) {
            filter.wordToSearch = new String[0];
        } else {
            String rawQuery = wordsField.getText().toString().toLowerCase().trim();
            // The text is lowercased and trimmed first, then split on each single whitespace
            // character.
            String[] queryArray = rawQuery.split("\\s");
            filter.wordToSearch = queryArray;
        }

        filter.toDate = toDate;
        filter.fromDate = fromDate;

        filtersModel.setFilter(filter);
    }

    /**
     * Reverse of collectFilterOptions: fills the widgets from the filter and sets up the working
     * dates, filling in defaults where the filter has none.
     */
    private void loadFilterOptions() {
        FilterAvailableHardDatedVo filter = (FilterAvailableHardDatedVo) filtersModel.getFilter();
        deadlineFilersGroup.setSelected(filter.startDate.ordinal());

        // A null certification or a negative id both select the "any" chip, id -1.
        long certificationId = -1;
        if (filter.certification != null)
            if (filter.certification.id > -1)
                certificationId = filter.certification.id;
        certificationFiltersGroup.setSelected(certificationId);

        if (wordsField != null) {
            String rawWords = "";
            if (filter.wordToSearch != null && filter.wordToSearch.length > 0) {
                // Words are joined with single spaces and the trailing space is trimmed off.
                for (String word : filter.wordToSearch) {
                    rawWords += word + " ";
                }
                rawWords = rawWords.trim();
            }
            wordsField.setText(rawWords);
        }

        Calendar today = dateTools.getTodaysCalendar();

        int dateYear = today.get(Calendar.YEAR);
        int dateMonth = today.get(Calendar.MONTH);
        int dateDay = today.get(Calendar.DATE);


        // A null fromDate becomes today and is written back to the filter at once.
        if (filter.fromDate != null) {
            fromDate = filter.fromDate;
        } else {
            fromDate = getSaveDate(dateYear, dateMonth, dateDay);
            filter.fromDate = fromDate;
        }

        if (filter.toDate != null) {
            toDate = filter.toDate;
        } else {
            // Here toDate equals fromDate, so updateToDate below moves it to the next day and
            // stores that in the filter.
            toDate = fromDate;
        }

        // The from/to block shows only for the CUSTOM start date, the same rule the
        // TodayTomorrowFilters handler applies.
        if (filter.startDate.equals(FilterAvailableHardDatedVo.StartDate.CUSTOM)) {
            Animation slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_slide_in);
            fromToBlock.setVisibility(View.VISIBLE);
            fromToBlock.startAnimation(slideInAnimation);
        } else {
            fromToBlock.setVisibility(View.GONE);
        }

        updateToDate();
    }

    /**
     * Month is zero-based, as Calendar uses it. For example (year, 0, 5) formats as "01-05-" plus
     * the four-digit year, and the dashes then become slashes. Only the date part reaches the
     * string.
     */
    private String getSaveDate(int dateYear, int dateMonth, int dateDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(dateYear, dateMonth, dateDay);


        java.text.DateFormat dateFormat;
        String dateTimePattern = "MM-dd-yyyy";
        if (TextUtils.isEmpty(dateTimePattern)) {
            dateFormat = DateFormat.getMediumDateFormat(getApplicationContext());
        } else {
            dateFormat = new SimpleDateFormat(dateTimePattern);
        }

        return dateFormat.format(calendar.getTime()).replace("-", "/");
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Sets the filter type before loadFilterOptions reads and casts the model's filter.
     */
    @Override
    protected void safelyOnResume() {
        filtersModel.setFilterType(filterType);

        loadFilterOptions();
    }


    /**
     * Injection runs before super.onCreate. Any exception from safelyOnCreate is logged and closes
     * the screen instead of crashing it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EvrezoApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        try {
            safelyOnCreate(savedInstanceState);
        } catch (Exception exception) {
            AppLogger.error("AvailableWorkHardDateFilterActivity onCreate " + exception.toString());
            finish();
        }
    }

    @Override
    protected void safelyOnPause() {
        // Runs on every pause, so edits reach filtersModel whenever the screen is left or covered.
        collectFilterOptions();
    }

    @Override
    protected void safelyOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filter_available_hard_dated);
        // Views must be bound before any listener or field below touches them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        dateTools = EvrezoApp.getAppComponent().getDateTools();

        toolbar.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the model's default filter for this type, then reloads every widget
                // from it.
                filtersModel.resetFilter(filterType);
                loadFilterOptions();
            }
        });

        months = getResources().getStringArray(R.array.year_months_short);

        fromBlock.setOnClickListener(new FromBlockClick());

        toBlock.setOnClickListener(new ToBlockClick());

        fromToBlock.setVisibility(View.GONE);

        String mapTitle = getResources().getString(R.string.filter);
        mapTitle = StringUtil.capitalizeFirstLetter(mapTitle);
        getSupportActionBar().setTitle(mapTitle);

        // Requests the certifications only when none are held. The chips built below may be just
        // "any" until the UPDATED event rebuilds them.
        if (certificationModel.getUserCertifications().size() == 0) {
            String userId = String.valueOf(sessionModel.getUser().id);
            String organizationId = String.valueOf(sessionModel.getUser().organization.getId());
            certificationModel.loadUserCertificationsList(organizationId, userId);
        }

        updateCertificationChips();
    }

    /**
     * Builds two parallel arrays: index 0 is the "any" label with id -1, followed by each
     * certification in list order. With certifications whose ids are 7 and 9, the ids are [-1, 7,
     * 9].
     */
    private void updateCertificationChips() {
        List<CertificationVo> userCertifications = certificationModel.getUserCertifications();
        CertificationVo[] certificationArray = userCertifications.toArray(new CertificationVo[userCertifications.size()]);

        List<String> certificationList = new ArrayList<>();
        List<Long> certificationsIds = new ArrayList<>();

        certificationList.add(getResources().getString(R.string.any_lower));
        certificationsIds.add(Long.valueOf(-1));

        for (CertificationVo certification : certificationArray) {
            certificationList.add(certification.title);
            certificationsIds.add(certification.id);
        }

        String[] certificationArrayToDisplay = certificationList.toArray(new String[certificationList.size()]);
        Long[] certificationIdsToDisplay = certificationsIds.toArray(new Long[certificationsIds.size()]);

        certificationFiltersGroup.setData(certificationArrayToDisplay, certificationIdsToDisplay);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CertificationsModel.UserCertificationsEvent res) {
        // Only UPDATED events rebuild the chips; other types are ignored.
        if (res.type.equals(CertificationsModel.Event.UPDATED)) {
            updateCertificationChips();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CertificationsFilters.SelectionUpdate update) {
        certificationFiltersGroup.setSelected(update.index);
    }

    /**
     * Mirrors the tapped chip and shows or hides the date range. Only the widgets change here; the
     * filter changes on the next pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TodayTomorrowFilters.SelectionUpdate update) {
        deadlineFilersGroup.setSelected(update.index);

        FilterAvailableHardDatedVo.StartDate startDate =
                FilterAvailableHardDatedVo.StartDate.values()[update.index];

        if (startDate.equals(FilterAvailableHardDatedVo.StartDate.CUSTOM)) {
            Animation slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_slide_in);
            fromToBlock.setVisibility(View.VISIBLE);
            fromToBlock.startAnimation(slideInAnimation);
        } else {
            fromToBlock.setVisibility(View.GONE);
        }

    }

    /**
     * Parses each stored date string through dateTools and shows it in the display format.
     */
    private void setDateFields() {
        Calendar calendarFrom = Calendar.getInstance();
        calendarFrom.setTime(dateTools.getDateNoTime(fromDate));

        dateTools.getSimpleDate(dateTools.getDateNoTime(fromDate), getResources());

        fromField.setText(dateTools.getSimpleDate(dateTools.getDateNoTime(fromDate), getResources()));

        Calendar calendarTo = Calendar.getInstance();
        calendarTo.setTime(dateTools.getDateNoTime(toDate));

        toField.setText(dateTools.getSimpleDate(dateTools.getDateNoTime(toDate), getResources()));
    }


    /**
     * While a picker is open, further calls do nothing. If one is found by tag it is shown again.
     * Otherwise a new one is created with its arguments. The listener and the dismiss callback are
     * attached each time a picker is shown.
     */
    private void showDatePicker(DatePickerDialog.OnDateSetListener listener) {
        if (datePickerDialogFragment == null) {
            datePickerDialogFragment = (DatePickerDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_DATE_PICKER);

            if (datePickerDialogFragment == null) {
                datePickerDialogFragment = new DatePickerDialogFragment();

                Bundle args = new Bundle();
                args.putBoolean("isDateWorked", false);
                args.putLong("startDate", 0);
                args.putLong("dueDate", new Date().getTime());
                args.putBoolean("customTitle", false);

                datePickerDialogFragment.setArguments(args);
            }

            datePickerDialogFragment.setOnDateSetListener(listener);
            datePickerDialogFragment.setOnDismissListener(this);
            datePickerDialogFragment.show(getSupportFragmentManager(), TAG_DATE_PICKER);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the reference allows the next tap to open a picker.
        datePickerDialogFragment = null;
    }

    /**
     * Opens the picker at the current from date. A chosen date replaces fromDate and then goes
     * through updateToDate, which may push toDate forward.
     */
    private class FromBlockClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showDatePicker(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    fromDate = getSaveDate(year, month, day);
                    fromField.setText(dateTools.getSimpleDate(dateTools.getDateNoTime(fromDate), getResources()));
                    updateToDate();
                }
            });

            // Runs after showDatePicker, whose call leaves datePickerDialogFragment non-null.
            datePickerDialogFragment.setDate(dateTools.getDateNoTime(fromDate));
        }
    }

    /**
     * Same as FromBlockClick but for toDate. A chosen day on or before the from date is replaced
     * by the day after the from date.
     */
    private class ToBlockClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showDatePicker(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    toDate = getSaveDate(year, month, day);
                    toField.setText(dateTools.getSimpleDate(dateTools.getDateNoTime(toDate), getResources()));
                    updateToDate();
                }
            });

            datePickerDialogFragment.setDate(dateTools.getDateNoTime(toDate));
        }
    }

    /**
     * Compares the date-only values as milliseconds. When toDate is not later than fromDate,
     * toDate becomes fromDate plus one day and is written to the filter at once. Calendar.add
     * rolls over month and year, so the last day of December becomes the first of January of the
     * next year. The fields are refreshed in every case.
     */
    private void updateToDate() {
        if (dateTools.getDateNoTime(toDate).getTime() <= dateTools.getDateNoTime(fromDate).getTime()) {
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.setTime(dateTools.getDateNoTime(fromDate));
            calendarTo.add(Calendar.DATE, 1);

            int month = calendarTo.get(Calendar.MONTH);
            int day = calendarTo.get(Calendar.DATE);
            int year = calendarTo.get(Calendar.YEAR);

            toDate = getSaveDate(year, month, day);
            FilterAvailableHardDatedVo filter = (FilterAvailableHardDatedVo) filtersModel.getFilter();
            filter.toDate = toDate;
        }
        setDateFields();
    }

}
