/*
 * Edits the user's working hours, notification switches and calendar sync. initialize subscribes
 * to every switch before initializeUserFields loads values from the session user, so loaded values
 * also pass through the handlers. Notification handlers edit the user's enabled and disabled
 * preference lists in place, and savePreferences sends those lists with the desired hours. The
 * calendar switch stores the sync flag and either loads device calendars, requests permission, or
 * hides the calendar picker. onCalendarLoaded and onRequestPermissionsResult finish that flow.
 */
package com.evrezo.platform.module.profile.preference;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.models.SessionModel;
import com.evrezo.platform.data.vos.calendar.CalendarVo;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.utils.rx.RxUtils;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdatePreferencesViewModel extends NavViewModel {

  public final ObservableField<String> desiredHours = new ObservableField<>("");
  public final ObservableField<String> maxHours = new ObservableField<>("");
  public final ObservableBoolean isCrowdsource = new ObservableBoolean(false);
  public final ObservableBoolean isCrossmark = new ObservableBoolean(false);
  public final ObservableBoolean hasCalendar = new ObservableBoolean(false);
  public final ObservableBoolean hasCalendarActive = new ObservableBoolean(false);
  /**
   * Boxed Boolean, so the subscription below receives the value as a Boolean.
   */
  public final ObservableField<Boolean> calendarSelected = new ObservableField<>(false);

  public final ObservableArrayList<String> calendarAdapter = new ObservableArrayList<>();
  public final ObservableInt calendarSelection = new ObservableInt(0);

  //Notifications
  public final ObservableBoolean notificationSubmitted = new ObservableBoolean(false);
  public final ObservableBoolean notificationAssigned = new ObservableBoolean(false);
  public final ObservableBoolean notificationComment = new ObservableBoolean(false);
  public final ObservableBoolean notificationPaymentFailed = new ObservableBoolean(false);
  public final ObservableBoolean notificationPayout = new ObservableBoolean(false);
  public final ObservableBoolean notificationRejected = new ObservableBoolean(false);
  public final ObservableBoolean notificationReopened = new ObservableBoolean(false);
  public final ObservableBoolean notificationUnassigned = new ObservableBoolean(false);

  public final ObservableBoolean progress = new ObservableBoolean(false);
  public final ObservableBoolean scrollToTop = new ObservableBoolean();

  public UpdatePreferencesViewModel() {
    init();
  }

  public void initialize() {
    // Stores the sync choice first; only a checked switch with permission loads calendars, and a
    // checked switch without permission hides the picker and asks for permission.
    compositeDisposable.add(RxUtils.toObservable(calendarSelected).subscribe((Boolean onCheck) -> {
      sessionModel.setSyncCalendar(onCheck);
      if (onCheck && permissionsManager.hasCalendarPermissions()) {
        updateActiveCalendars();
      } else if (onCheck) {
        hasCalendarActive.set(false);
        permissionsManager.requestCalendarPermissions();
      } else {
        hasCalendarActive.set(false);
      }
    }));
    // Each notification switch moves its key between the user's enabled and disabled lists;
    // nothing is sent until savePreferences.
    compositeDisposable.add(RxUtils.toObservable(notificationSubmitted).subscribe(onSub -> {
      updatePreferenceOption(onSub, "SUBMITTED");
    }));
    compositeDisposable.add(RxUtils.toObservable(notificationAssigned).subscribe(onsub -> {
      updatePreferenceOption(onsub, "ASSIGNED");
    }));
    compositeDisposable.add(RxUtils.toObservable(notificationComment).subscribe(onsub -> {
      updatePreferenceOption(onsub, "COMMENT");
    }));
    compositeDisposable.add(RxUtils.toObservable(notificationPaymentFailed).subscribe(onsub -> {
      updatePreferenceOption(onsub, "PAYMENT_FAILED");
    }));
    compositeDisposable.add(RxUtils.toObservable(notificationPayout).subscribe(onsub -> {
      updatePreferenceOption(onsub, "PAYOUT");
    }));
    compositeDisposable.add(RxUtils.toObservable(notificationRejected).subscribe(onsub -> {
      updatePreferenceOption(onsub, "REJECTED");
    }));
    compositeDisposable.add(RxUtils.toObservable(notificationReopened).subscribe(onsub -> {
      updatePreferenceOption(onsub, "REOPENED");
    }));
    // A second subscription to notificationSubmitted, so a change to it runs
    // updatePreferenceOption twice with "SUBMITTED".
    compositeDisposable.add(RxUtils.toObservable(notificationSubmitted).subscribe(onsub -> {
      updatePreferenceOption(onsub, "SUBMITTED");
    }));
    compositeDisposable.add(RxUtils.toObservable(notificationUnassigned).subscribe(onsub -> {
      updatePreferenceOption(onsub, "UNASSIGNED");
    }));
    // Runs after the subscriptions are attached, so values set from the user can reach the
    // handlers above.
    initializeUserFields();
  }

  public void initializeUserFields() {
    CustomerVo customer = sessionModel.getUser();
    // setField keeps the field's current text when the converted value is empty.
    setField(desiredHours, customer.idealHoursWeek + "");
    setField(maxHours, customer.maxHoursWeek + "");
    isCrowdsource.set(customer.organization.isCrowdsource());
    isCrossmark.set(customer.organization.isCrossmark());
    hasCalendar.set(customer.organization.showCalendar());
    calendarSelected
        .set(permissionsManager.hasCalendarPermissions() && sessionModel.isSyncCalendar());
    if (customer.preferences != null) {
      // Each switch is on exactly when its key is in the enabled list; with no preferences the
      // switches keep their current values.
      notificationSubmitted.set(customer.preferences.enabled.contains("SUBMITTED"));
      notificationAssigned.set(customer.preferences.enabled.contains("ASSIGNED"));
      notificationComment.set(customer.preferences.enabled.contains("COMMENT"));
      notificationPaymentFailed.set(customer.preferences.enabled.contains("PAYMENT_FAILED"));
      notificationPayout.set(customer.preferences.enabled.contains("PAYOUT"));
      notificationRejected.set(customer.preferences.enabled.contains("REJECTED"));
      notificationReopened.set(customer.preferences.enabled.contains("REOPENED"));
      notificationUnassigned.set(customer.preferences.enabled.contains("UNASSIGNED"));

    }
    updateActiveCalendars();
  }

  public void onCalendarLoaded(final CalendarVo[] calendars) {
    // The account list is rebuilt only when there is at least one calendar and sync is on.
    if (calendars.length > 0 && sessionModel.isSyncCalendar()) {
      calendarAdapter.clear();
      for (CalendarVo calendar : calendars) {
        calendarAdapter.add(calendar.accountName);
      }
      // With no stored account, the first calendar's account becomes the stored one.
      if (sessionModel.getCalendarAccount().isEmpty()) {
        sessionModel.setCalendarAccount(calendars[0].accountName);
      }
      // Picks the last calendar whose account matches the stored one; if none matches,
      // calendarSelection keeps its previous value.
      for (int i = 0; i < calendars.length; i++) {
        if (calendars[i].accountName.equals(sessionModel.getCalendarAccount())) {
          calendarSelection.set(i);
        }
      }
      hasCalendarActive.set(true);
    } else {
      // Reached with sync on and permission granted only when no calendars were returned; the
      // alert is shown and the switch is unchecked.
      if (sessionModel.isSyncCalendar() && permissionsManager.hasCalendarPermissions()) {
        final String message = getString(R.string.no_calendar_active);
        AlertDialogEvent.builder()
            .setMessage(message)
            .setCancelable(false)
            .setTag("no_calendar_active")
            .send();
        calendarSelected.set(false);
      }
      hasCalendarActive.set(false);
    }
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
      final int[] grantResults) {
    // 10 is the calendar permission request
    if (requestCode == 10) {
      // Code 10 is marked done before the permission result is checked.
      permissionsManager.setRequestDone(10);
      if (!permissionsManager.hasCalendarPermissions()) {
        calendarSelected.set(false);
        // Both the switch and the stored sync flag are turned off when permission was refused.
        sessionModel.setSyncCalendar(false);
      } else {
        updateActiveCalendars();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SessionModel.CurrentUserEvent event) {
    switch (event.type) {
      case STARTED:
        progress.set(true);
        break;
      case FAILED:
        progress.set(false);
        break;
      // After a successful user update, the form is reloaded from the refreshed user.
      case SUCCEEDED:
        progress.set(false);
        initializeUserFields();
        break;
    }
  }

  @Override
  public void refresh() {
    scrollToTop.set(!scrollToTop.get());
  }

  /**
   * The body holds notification_preferences only when the user has preferences, and
   * ideal_hours_week as the raw desiredHours text.
   */
  public void savePreferences() {
    CustomerVo customer = sessionModel.getUser();
    Map<String, Object> form = new HashMap<>();
    PreferencesForUpdate pref = new PreferencesForUpdate();
    if (customer.preferences != null) {
      pref.disabled = customer.preferences.disabled;
      pref.enabled = customer.preferences.enabled;
      form.put("notification_preferences", pref);
    }
    form.put("ideal_hours_week", desiredHours.get());
    sessionModel.updateUserData(form);
  }

  /**
   * Empty or null values are ignored, leaving the field unchanged.
   */
  protected void setField(ObservableField<String> field, String value) {
    if (!TextUtils.isEmpty(value)) {
      field.set(value);
    }
  }

  public void updateActiveCalendars() {
    // The device calendar callback wraps onCalendarLoaded in a Completable;
    // subscribeOn(uiScheduler) runs that action on the UI scheduler.
    EvrezoApp.getAppComponent().getDevicesCalendarManager().getActiveCalendars(cals -> {
      Completable.fromAction(() -> onCalendarLoaded(cals))
          .subscribeOn(uiScheduler)
          .observeOn(ioScheduler)
          .subscribe();

    });
  }

  /**
   * Requires customer.preferences to be non-null. Example: onSub false with "PAYOUT" adds "PAYOUT"
   * to disabled if absent and removes it from enabled, so the key ends up in only one list and
   * never twice.
   */
  public void updatePreferenceOption(boolean onSub, String preference) {
    CustomerVo customer = sessionModel.getUser();
    if (!onSub) {
      if (!customer.preferences.disabled.contains(preference)) {
        customer.preferences.disabled.add(preference);
      }
      customer.preferences.enabled.remove(preference);
    } else {
      if (!customer.preferences.enabled.contains(preference)) {
        customer.preferences.enabled.add(preference);
      }
      customer.preferences.disabled.remove(preference);
    }
  }

  /**
   * Carries the two preference lists as the notification_preferences value; savePreferences
   * assigns the user's own lists to it.
   */
  class PreferencesForUpdate {

    public List<String> enabled = new ArrayList<>();
    public List<String> disabled = new ArrayList<>();
  }
}
