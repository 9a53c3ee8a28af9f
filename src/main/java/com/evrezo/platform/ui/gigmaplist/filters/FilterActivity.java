/*
 * Lets the user edit a filter object held by the injected filters model: deadline, schedule
 * status, completion time and search words. safelyOnResume tells the model the filter type and
 * copies the filter into the views, and safelyOnPause reads the views back and stores the filter
 * with setFilter. Between those two points the reset button resets the model and reloads the
 * views, and the time picker writes hours and minutes straight onto the filter object. Views must
 * be bound in safelyOnCreate before either hook runs.
 */
package com.evrezo.platform.ui.gigmaplist.filters;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.models.FiltersModel;
import com.evrezo.platform.data.vos.filters.DefaultFilterVo;
import com.evrezo.platform.data.vos.filters.FilterVo;
import com.evrezo.platform.ui.Activity.base.BaseActivity;
import com.evrezo.platform.ui.dialogs.TimePickerDialogFragment;
import com.evrezo.platform.ui.gigmaplist.filters.views.DeadlineFilters;
import com.evrezo.platform.ui.gigmaplist.filters.views.ScheduleFilters;
import com.evrezo.platform.ui.views.toolbars.ToolBarFilters;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.FragmentUtil;
import com.evrezo.platform.utils.StringUtil;
import com.evrezo.platform.utils.interfaces.IDateTools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterActivity extends BaseActivity {
    /**
     * Intent extra key; when its boolean value is true the schedule section is hidden.
     */
    public static String FILTER_TYPE = "isAvailableWork";

    DeadlineFilters deadlineFilersGroup;

    ScheduleFilters scheduleFilersGroup;

    LinearLayout completion;

    TextView completionTime;

    EditText wordsField;

    ToolBarFilters toolbar;

    LinearLayout schedule;

    LinearLayout wordsContent;

    /**
     * Passed to the model on every resume and on reset; subclasses can replace the default since
     * the field is protected.
     */
    protected FiltersModel.FilterType filterType = FiltersModel.FilterType.DEFAULT;

    protected IFiltersModel filtersModel;

    private IDateTools dateTools;

    private void initCompletionTime() {
        final View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        };

        completion.setOnClickListener(clickListener);
        completionTime.setOnClickListener(clickListener);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    protected void collectFilterOptions() {
        FilterVo filter = (FilterVo) filtersModel.getFilter();

        int deadlineCurrentPosition = deadlineFilersGroup.getSelected();
        // The group's selected index is used directly as an enum ordinal, so it must lie within
        // Deadline.values(); index 1 maps to the second constant.
        filter.deadline = DefaultFilterVo.Deadline.values()[deadlineCurrentPosition];

        int scheduleCurrentPosition = scheduleFilersGroup.getSelected();
        filter.ticketScheduleStatus = DefaultFilterVo.TicketScheduleStatus.values()[scheduleCurrentPosition];

        // Blank input gives an empty array, since splitting an empty string would give one empty
        // word.
        if (wordsField.getText().toString().trim().contentEquals("")) {
            filter.wordToSearch = new String[]{
            };
        } else {
            String tempWordToSearch = wordsField.getText().toString().toLowerCase().trim();
            // Text is lowercased and trimmed, then split on single whitespace characters: "  Foo
            // Bar " becomes ["foo", "bar"], while two spaces between words would add an empty
            // entry.
            filter.wordToSearch = tempWordToSearch.split("\\s");
        }

        filtersModel.setFilter(filter);
    }

    protected void loadFilterOptions() {
        FilterVo filter = (FilterVo) filtersModel.getFilter();

        String completionTimeText = getResources().getString(R.string.any_lower);
        // Zero hours and zero minutes together mean no limit and keep the any_lower string; 0 h 30
        // min instead is converted to text by dateTools.
        if ((filter.completionTimeHours != 0) || (filter.completionTimeMins != 0)) {
            completionTimeText = dateTools.convertToTextBased(filter.completionTimeHours, filter.completionTimeMins, this, false);
        }

        completionTime.setText(completionTimeText);
        deadlineFilersGroup.setSelected(filter.deadline.ordinal());
        scheduleFilersGroup.setSelected(filter.ticketScheduleStatus.ordinal());
        if (wordsField != null) {
            String wordsText = "";
            String[] tempWordToSearch = filter.wordToSearch;
            // Joins the stored words with single spaces, the reverse of the split in
            // collectFilterOptions: ["foo", "bar"] shows as "foo bar".
            if (tempWordToSearch != null && tempWordToSearch.length > 0) {
                for (String aTempWordToSearch : tempWordToSearch) {
                    wordsText += aTempWordToSearch + " ";
                }
                wordsText = wordsText.trim();
            }
            wordsField.setText(wordsText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so filtersModel and the base fields are already
        // set when the base lifecycle code runs.
        EvrezoApp.getAppComponent().inject(this);

        super.onCreate(savedInstanceState);

        // Any exception during setup is logged and the screen closes instead of propagating.
        try {
            safelyOnCreate(savedInstanceState);
        } catch (Exception e) {
            AppLogger.error("FilterActivity onCreate " + e.toString());
            this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeadlineFilters.SelectionUpdate update) {
        deadlineFilersGroup.setSelected(update.index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScheduleFilters.SelectionUpdate update) {
        scheduleFilersGroup.setSelected(update.index);
    }

    @Override
    protected void safelyOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filter);

        // Binding must follow setContentView, because views are looked up in the window's current
        // layout.
        ButterKnife.bind(this);

        dateTools = EvrezoApp.getAppComponent().getDateTools();

        setSupportActionBar(toolbar);

        toolbar.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset applies to the current filterType, and the reload then shows the
                // model's resulting filter in the views.
                filtersModel.resetFilter(filterType);
                loadFilterOptions();
            }
        });

        String title = StringUtil.capitalizeFirstLetter(getResources().getString(R.string.filter));
        getSupportActionBar().setTitle(title);

        boolean isAvailableWork = getIntent().getBooleanExtra(FILTER_TYPE, false);
        if (isAvailableWork) {
            schedule.setVisibility(View.GONE);
        } else {
            schedule.setVisibility(View.VISIBLE);
        }

        initCompletionTime();
    }

    @Override
    protected void safelyOnPause() {
        collectFilterOptions();
    }

    @Override
    protected void safelyOnResume() {
        overridePendingTransition(R.anim.fragment_fade_in, R.anim.fragment_fade_out);

        // Set before loadFilterOptions, which reads the filter from the model.
        filtersModel.setFilterType(filterType);

        loadFilterOptions();
    }


    protected void showTimePicker() {
        // The dialog listeners change this fetched object directly and do not call setFilter;
        // cancelling sets the time back to 0:00, which loadFilterOptions later shows as the
        // any_lower string.
        final FilterVo filter = (FilterVo) filtersModel.getFilter();

        final TimePickerDialogFragment fragment =
                TimePickerDialogFragment.newInstance(filter.completionTimeHours, filter.completionTimeMins);
        fragment.setOnOkListener(new TimePickerDialogFragment.OnOkListener() {
            @Override
            public void onOk(int hours, int minutes) {
                filter.completionTimeHours = hours;
                filter.completionTimeMins = minutes;
                completionTime.setText(dateTools.convertToTextBased(hours, minutes, FilterActivity.this, false));
            }
        });
        fragment.setOnCancelListener(new TimePickerDialogFragment.OnCancelListener() {
            @Override
            public void onCancel() {
                filter.completionTimeHours = 0;
                filter.completionTimeMins = 0;
                completionTime.setText(getResources().getString(R.string.any_lower));
            }
        });

        FragmentUtil.showDialogFragment(fragment, TimePickerDialogFragment.TAG, getFragmentManager());
    }
}
