/*
 * Week calendar screen. It binds a WeekViewModel to its layout, has the model build its pages once
 * the binding holds it, and reloads calendar events on every resume. The same model instance is
 * handed to the base class as its base view model.
 */
package com.evrezo.platform.module.calendar.menu;

import com.evrezo.platform.R;
import com.evrezo.platform.databinding.FragmentWeekViewBinding;

/**
 * Week view of the calendar section: one pager page per week, from the start of the current month
 * to the end of the third month.
 */
public class WeekViewFragment extends ScheduleFragment<FragmentWeekViewBinding> {

    /**
     * Created with the fragment, so the binding, the base class and every resume all use the same
     * instance.
     */
    private final WeekViewModel viewModel;

    public WeekViewFragment() {
        super(R.layout.fragment_week_view, "Week Fragment");
        viewModel = new WeekViewModel();
    }

    @Override
    protected void onBindContentView(FragmentWeekViewBinding binding) {
        binding.setViewmodel(viewModel);
        setToolBar(binding.toolbar);
        // Runs after the view model is set on the binding, so the pages it builds are bound.
        viewModel.initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.calendar));
        // As the month view does on resume: the loaded events reach the week pages through
        // the view model's SchedulerModelEvent subscription.
        viewModel.schedulerModel.loadCalendarEvents(viewModel.schedulerModel.isDataRefreshed());
    }

    @Override
    public void setBaseViewModel() {
        // The same instance as the binding's, so the base class acts on the model that builds the
        // pages.
        baseViewModel = viewModel;
    }
}
