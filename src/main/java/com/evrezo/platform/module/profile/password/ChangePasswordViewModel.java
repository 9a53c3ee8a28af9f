/*
 * Holds the change-password form, checks it locally and sends valid input to the session model.
 * initialize links each field to its error text so editing a field clears that error.
 * updatePassword runs every check, shows each failure on its field and calls updateUserPassword
 * only when none failed. Session events then drive progress, and PWD_UPDATED shows a confirmation
 * dialog whose OK button posts a LogOutEvent.
 */
package com.evrezo.platform.module.profile.password;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.models.SessionModel;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.LogOutEvent;
import com.evrezo.platform.utils.rx.RxUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePasswordViewModel extends NavViewModel {

	//Fields
	public final ObservableField<String> currentPwd = new ObservableField<>("");
	public final ObservableField<String> newPwd = new ObservableField<>("");
	public final ObservableField<String> retypePwd = new ObservableField<>("");
	public final ObservableField<String> currentPwdError = new ObservableField<>("");
	public final ObservableField<String> newPwdError = new ObservableField<>("");
	public final ObservableField<String> retypePwdError = new ObservableField<>("");
	public final ObservableBoolean progress = new ObservableBoolean(false);

	public ChangePasswordViewModel() {
		init();
	}

	public void initialize() {
		// Each call adds three more subscriptions to compositeDisposable, so initialize is meant
		// to run once per instance.
		compositeDisposable.add(RxUtils.toObservable(currentPwd).subscribe(s -> currentPwdError.set(null)));
		compositeDisposable.add(RxUtils.toObservable(newPwd).subscribe(s -> newPwdError.set(null)));
		compositeDisposable.add(RxUtils.toObservable(retypePwd).subscribe(s -> retypePwdError.set(null)));
	}

	/**
	 * Not sticky, so only events posted while registered reach this form.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SessionModel.CurrentUserEvent event) {
		switch (event.type) {
			case STARTED:
				progress.set(true);
				break;
			case FAILED:
				progress.set(false);
				break;
			case SUCCEEDED:
				progress.set(false);
				break;

			case PWD_UPDATED:
				AlertDialogEvent.builder()
						.setMessage(getString(R.string.msg_password_been_updated))
						.setCancelable(true)
						.setOkEvent(new LogOutEvent())
						.setTag("change_password_success")
						.send();
				break;
			default:
				break;
		}
	}

	public void updatePassword() {
		// Do validation here for:
		// - Field Empty
		// - Password must at least 6 characters
		// - New password and retype password must be the same
		// - New password and current password must not be same.
		boolean error = false;
		if (TextUtils.isEmpty(retypePwd.get())) {
			retypePwdError.set(getString(R.string.msg_confirm_pass));
			error = true;
		}
		if (TextUtils.isEmpty(currentPwd.get())) {
			currentPwdError.set(getString(R.string.msg_current_pwd_empty));
			error = true;
		}
		if (TextUtils.isEmpty(newPwd.get())) {
			newPwdError.set(getString(R.string.msg_enter_new_pass));
			error = true;
		}
		else {
			// Later checks overwrite earlier messages on the same field: with current "abcde" and
			// new "abcde", newPwdError ends with the cannot-be-same message rather than the length
			// one.
			if ((newPwd.get().length()) < 6) {
				newPwdError.set(getString(R.string.msg_password_be_6_char));
				error = true;
			}

			// A mismatch replaces a "confirm password" message already set for an empty retype
			// field.
			if (!newPwd.get().equals(retypePwd.get())) {
				retypePwdError.set(getString(R.string.msg_new_passwords_dont_match));
				error = true;
			}
			if (newPwd.get().equals(currentPwd.get())) {
				newPwdError.set(getString(R.string.msg_pass_cannot_same));
				error = true;
			}
		}


		if (!error) {
			// The new password is passed first, then the current one.
			sessionModel.updateUserPassword(newPwd.get(), currentPwd.get());
		}
	}
}
