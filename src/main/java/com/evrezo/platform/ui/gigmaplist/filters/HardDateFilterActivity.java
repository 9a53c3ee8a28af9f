/*
 * Edits the hard-dated gig filter held by the injected filters model: a start-date choice, a
 * completion time and a set of search words. On resume the model is switched to the HARD_DATED
 * type and its filter is copied into the views. On pause the views are read back and stored with
 * setFilter. The completion-time picker writes hours and minutes straight onto the filter object
 * it fetched. The toolbar reset button asks the model to reset this type and then reloads the
 * views, and setup errors in onCreate are logged and close the activity.
 */
package com.evrezo.platform.ui.gigmaplist.filters;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.models.FiltersModel;
import com.evrezo.platform.data.vos.filters.FilterHardDatedVo;
import com.evrezo.platform.ui.Activity.base.BaseActivity;
import com.evrezo.platform.ui.dialogs.TimePickerDialogFragment;
import com.evrezo.platform.ui.gigmaplist.filters.views.StartDateFilters;
import com.evrezo.platform.ui.views.toolbars.ToolBarFilters;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.FragmentUtil;
import com.evrezo.platform.utils.StringUtil;
import com.evrezo.platform.utils.interfaces.IDateTools;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HardDateFilterActivity extends BaseActivity
{
    @BindView(R.id.start_filers_group)
    StartDateFilters startFilersGroup;
    @BindView(R.id.completion)
    LinearLayout completion;
    @BindView(R.id.completion_time)
    TextView completionTime;
    @BindView(R.id.words_field)
    EditText wordsField;
    @BindView(R.id.toolbar)
    ToolBarFilters toolbar;

    /**
     * Type passed to setFilterType on resume and to resetFilter from the toolbar; the casts to
     * FilterHardDatedVo below rely on the model's filter matching it.
     */
    protected FiltersModel.FilterType filterType = FiltersModel.FilterType.HARD_DATED;

    @Inject
    protected IFiltersModel filtersModel;
    /**
     * Taken from the app component in safelyOnCreate rather than injected, so it is null until
     * that method has run.
     */
    private IDateTools dateTools;

    /**
     * Both the row and its time label open the same picker, so a tap anywhere on the row works.
     */
    private void initCompletionTime()
    {
        View.OnClickListener clickListener = new View.OnClickListener() {

            public void onClick(final View v)
            {
                showTimePicker();
            }
        };
        completion.setOnClickListener(clickListener);
        completionTime.setOnClickListener(clickListener);
    }

    /**
     * Reads the views back into the model's filter; the selected index is used as a StartDate
     * ordinal, so it must lie within values().
     */
    protected void collectFilterOptions()
    {
        FilterHardDatedVo filter = (FilterHardDatedVo) filtersModel.getFilter();
        int ordinal = startFilersGroup.getSelected();
        filter.startDate = FilterHardDatedVo.StartDate.values()[ordinal];
        // Blank or all-whitespace text gives an empty array, because split on an empty string
        // would instead return one empty word.
        if (wordsField.getText().toString().trim().contentEquals("")) {
            filter.wordToSearch = new String[]{};
        } else {
            // Splits on each single whitespace character, so "Paint  Wall" becomes ["paint", "",
            // "wall"].
            filter.wordToSearch = wordsField.getText().toString().toLowerCase().trim().split("\\s");
        }

        filtersModel.setFilter(filter);
    }

    protected void loadFilterOptions()
    {
        FilterHardDatedVo filter = (FilterHardDatedVo) filtersModel.getFilter();
        String timeText = getResources().getString(R.string.any_lower);
        // A completion time of 0 h 0 min is shown as the "any" string; any other time, such as 1 h
        // 30 min, goes through dateTools.convertToTextBased.
        if (filter.completionTimeHours != 0 || filter.completionTimeMins != 0) {
            timeText = dateTools.convertToTextBased(filter.completionTimeHours, filter.completionTimeMins, this, false);
        }

        completionTime.setText(timeText);

        startFilersGroup.setSelected(filter.startDate.ordinal());

        if (wordsField != null)
        {
            String words = "";
            // Null or empty word arrays leave the field empty; otherwise words are joined with
            // single spaces and trimmed, so ["paint","wall"] shows as "paint wall".
            if (filter.wordToSearch != null && filter.wordToSearch.length > 0)
            {
                for (String word : filter.wordToSearch)
                {
                    words += word + " ";
                }
                words = words.trim();
            }
            wordsField.setText(words);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Closes the activity before the base class handles the back press.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // Injection comes before super.onCreate so the injected fields are set before any
        // base-class setup runs; any exception from safelyOnCreate is logged and the activity
        // finished instead of crashing.
        EvrezoApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        try {
            safelyOnCreate(savedInstanceState);
        } catch (Exception e) {
            AppLogger.error("HardDateFilterActivity onCreate " + e.toString());
            finish();
        }


    }

    /**
     * Applies an index posted with a SelectionUpdate to the group on the main thread, where view
     * updates must happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartDateFilters.SelectionUpdate update)
    {
        startFilersGroup.setSelected(update.index);
    }

    @Override
    protected void safelyOnCreate(final Bundle savedInstanceState)
    {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_filter_hard_dated);
        ButterKnife.bind(this);

        dateTools = EvrezoApp.getAppComponent().getDateTools();

        setSupportActionBar(toolbar);
        toolbar.resetButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Resets the stored filter for this type, then redraws the views from it so the
                // screen matches the model.
                filtersModel.resetFilter(filterType);
                loadFilterOptions();
            }
        });

        String title = StringUtil.capitalizeFirstLetter(getResources().getString(R.string.filter));
        getSupportActionBar().setTitle(title);

        initCompletionTime();
    }


    @Override
    protected void safelyOnPause()
    {
        collectFilterOptions();
    }

    @Override
    protected void safelyOnResume()
    {
        // The type is set before loadFilterOptions reads and casts the filter.
        filtersModel.setFilterType(filterType);
        loadFilterOptions();
    }

    protected void showTimePicker()
    {
        // The picker opens at the filter's current hours and minutes; on OK that same object gets
        // the new values and the label is redrawn at once.
        final FilterHardDatedVo filter = (FilterHardDatedVo) filtersModel.getFilter();
        TimePickerDialogFragment fragment = TimePickerDialogFragment.newInstance(filter.completionTimeHours, filter.completionTimeMins);
        fragment.setOnOkListener(new TimePickerDialogFragment.OnOkListener()
        {

            @Override
            public void onOk(final int hour, final int minute)
            {
                filter.completionTimeHours = hour;
                filter.completionTimeMins = minute;
                completionTime.setText(dateTools.convertToTextBased(hour, minute, HardDateFilterActivity.this, false));
            }
        });

        FragmentUtil.showDialogFragment(fragment, TimePickerDialogFragment.TAG, getFragmentManager());
    }
}
