/*
 * Hosts the calendar screen. It rebuilds the tickets-to-schedule value from a JSON intent extra
 * and creates a scheduling-mode CalendarViewModel before the base onCreate runs. It then binds
 * that view model to the layout and mirrors its loading flag onto the toolbar spinner.
 */
package com.evrezo.platform.module.calendar;

import android.os.Bundle;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.DataBindingActivity;
import com.evrezo.platform.data.vos.calendar.TicketsToScheduleVo;
import com.evrezo.platform.databinding.ActivityCalendarBinding;
import com.evrezo.platform.utils.GsonUtil;
import com.evrezo.platform.utils.IntentUtil;
import com.evrezo.platform.utils.rx.RxUtils;

public class CalendarActivity extends DataBindingActivity<ActivityCalendarBinding> {

  private CalendarViewModel calendarViewModel = null;

  //region constructor

  public CalendarActivity() {
    super(R.layout.activity_calendar, "Calender");
  }

  //endregion

  //region interface methods implementation

  @Override
  protected void onBindContentView(ActivityCalendarBinding binding) {

    binding.setViewmodel(calendarViewModel);
    // Keeps three pages on each side alive, which is enough to hold all three month pages the view
    // model builds.
    binding.viewpager.setOffscreenPageLimit(3);
    binding.toolbar.setTitle(getString(R.string.calendar));

    // show loading
    compositeDisposable.add(RxUtils.toObservable(calendarViewModel.showLoading).subscribe(show -> {
      // Each change of showLoading toggles the toolbar spinner: true shows it and false hides it.
      if (show) {
        binding.toolbar.showLoading();
      } else {
        binding.toolbar.hideLoading();
      }
    }));
  }

  //endregion

  //region base activity methods implementation

  @Override
  public void onCreate(Bundle savedInstanceState) {
    String scheduleJson = getIntent().getStringExtra(IntentUtil.SCHEDULE_BEAN);
    TicketsToScheduleVo ticketsToScheduleVo =
        GsonUtil.get().fromJson(scheduleJson, TicketsToScheduleVo.class);
    // Built before super.onCreate because onBindContentView and setBaseViewModel read this field,
    // and it would still be null if they ran earlier.
    calendarViewModel = new CalendarViewModel(ticketsToScheduleVo, true);
    calendarViewModel.initialize();

    super.onCreate(savedInstanceState);
  }

  @Override
  public void setBaseViewModel() {
    baseViewModel = calendarViewModel;
  }

  //endregion

}
