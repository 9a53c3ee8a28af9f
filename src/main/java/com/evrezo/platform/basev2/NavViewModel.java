/*
 * View-model base that turns navigation requests into Navigation values emitted on an RxJava
 * PublishSubject, and shows or hides dialogs by posting events. A screen's view layer subscribes
 * to the subjects, and subscribe lets a parent view model relay the navigation and date-picker
 * streams of child view models so that one subscriber sees them all.
 */
package com.evrezo.platform.basev2;

import android.app.DialogFragment;
import android.content.Intent;

import com.evrezo.platform.R;
import com.evrezo.platform.data.models.SchedulerModel;
import com.evrezo.platform.data.models.UpComingTicketsModel;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.DismissDialogEvent;
import com.evrezo.platform.events.ProgressDialogEvent;
import com.evrezo.platform.navigation.Navigation;
import com.evrezo.platform.navigation.Navigator;
import com.evrezo.platform.navigation.Route;
import com.evrezo.platform.utils.DateModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavViewModel extends BaseViewModel {

  // Dialogs
  public final PublishSubject<DialogFragment> showDialogFragmentSubject = PublishSubject.create();
  /**
   * A PublishSubject delivers only to observers already subscribed, so anything emitted on these
   * subjects before the view subscribes is dropped, not replayed.
   */
  public final PublishSubject<DateModel> datePickerDialog = PublishSubject.create();

  // Navigation
  public final PublishSubject<Navigation> navigation = PublishSubject.create();

  public void start(Route route) {
    navigation.onNext(Navigator.start(route));
  }

  public void startForResult(Route route, int requestCode) {
    navigation.onNext(Navigator.startForResult(route, requestCode));
  }

  public void startWithCleanStack(Route route) {
    navigation.onNext(Navigator.cleanStackStart(route));
  }

  public void finish() {
    navigation.onNext(Navigator.end());
  }

  public void setResult(Intent data) {
    navigation.onNext(Navigator.setResult(data));
  }

  /**
   * Relays only navigation and datePickerDialog from each child; showDialogFragmentSubject is not
   * forwarded. Each subscription goes into compositeDisposable, and calling this twice with the
   * same child relays that child's events twice.
   */
  public void subscribe(List<? extends NavViewModel> viewModels) {
    for (NavViewModel viewModel : viewModels) {
      compositeDisposable.add(viewModel.navigation.subscribe(navigation -> this.navigation.onNext(navigation)));
      compositeDisposable.add(viewModel.datePickerDialog.subscribe(datePickerDialog -> this.datePickerDialog.onNext(datePickerDialog)));
    }
  }

  // Events
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UpComingTicketsModel.UpComingTicketEvent event) {}

  public void showOkDialog(String message) {
    AlertDialogEvent.builder()
                    .setMessage(message)
                    .setCancelable(false)
                    .setTag("ok_dialog")
                    .send();
  }

  /**
   * Uses the same tag that hideProgressDialog puts in its dismiss event, so the two calls pair up
   * on one dialog.
   */
  public void showProgressDialog() {
    ProgressDialogEvent.builder()
                       .setTitle("")
                       .setMessage(getString(R.string.loading_dots))
                       .setCancelable(false)
                       .setTag(SchedulerModel.PROGRESS_DIALOG_TAG)
                       .send();
  }

  public void hideProgressDialog() {
    EventBus.getDefault().post(new DismissDialogEvent(SchedulerModel.PROGRESS_DIALOG_TAG));
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {}

  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {}
}
