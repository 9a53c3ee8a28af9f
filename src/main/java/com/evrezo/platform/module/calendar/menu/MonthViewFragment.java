/*
 * Month calendar screen backed by a CalendarViewModel built from a TicketsToScheduleVo with no
 * tickets and a false flag. Binding the content sets the view model on the layout, installs the
 * toolbar and its view-type dropdown through ScheduleFragment, and then initializes the view
 * model; onResume sets the toolbar title.
 */
package com.evrezo.platform.module.calendar.menu;

import android.os.Bundle;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.calendar.TicketsToScheduleVo;
import com.evrezo.platform.databinding.FragmentMonthViewBinding;
import com.evrezo.platform.module.calendar.CalendarViewModel;

public class MonthViewFragment extends ScheduleFragment<FragmentMonthViewBinding> {

    private final CalendarViewModel calendarViewModel;

    public MonthViewFragment() {
        super(R.layout.fragment_month_view, "Month Fragment");
        final TicketsToScheduleVo ticketsToScheduleVo = new TicketsToScheduleVo();
        // tickets is given an empty array rather than being left unset, so the view model receives
        // a list of length 0.
        ticketsToScheduleVo.tickets = new String[0];
        this.calendarViewModel = new CalendarViewModel(ticketsToScheduleVo, false);
    }

    @Override
    protected void onBindContentView(FragmentMonthViewBinding binding) {
        binding.setViewmodel(calendarViewModel);
        setToolBar(binding.toolbar);
        // Initialization runs only after the view model is bound and the toolbar is installed.
        calendarViewModel.initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.calendar));
    }

    @Override
    public void setBaseViewModel() {
        baseViewModel = calendarViewModel;
    }
}
