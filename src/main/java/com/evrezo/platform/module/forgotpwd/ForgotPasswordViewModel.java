/*
 * Drives two reset stages: asking for a reset email, and setting a new password with the email and
 * token from a link query. parseQuery picks the stage through instructions. submitEmail and submit
 * validate their fields and then call registrationModel. Request progress comes back as events
 * that disable and re-enable the buttons and show dialogs. After a successful password reset, the
 * dialog's OK posts GoBackEvent, which finishes the screen, and finish returns the parsed email to
 * the caller.
 */
package com.evrezo.platform.module.forgotpwd;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.models.RegistrationModel;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.utils.rx.RxUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPasswordViewModel extends NavViewModel {
  /**
   * Private, so only this class can subscribe to it; it is posted only by the OK button of the
   * password-reset dialog.
   */
  private static class GoBackEvent {

  }

  public final ObservableField<String> email = new ObservableField<>("");
  public final ObservableField<String> password = new ObservableField<>("");
  public final ObservableField<String> confirmPassword = new ObservableField<>("");

  /**
   * True shows the request-email stage; it becomes false only when both an email and a token were
   * parsed.
   */
  public final ObservableBoolean instructions = new ObservableBoolean(true);

  public final ObservableField<String> emailError = new ObservableField<>("");
  public final ObservableField<String> passwordError = new ObservableField<>("");
  public final ObservableField<String> confirmPasswordError = new ObservableField<>("");

  public final ObservableBoolean emailBtnEnabled = new ObservableBoolean(true);
  public final ObservableBoolean pwdBtnEnabled = new ObservableBoolean(true);

  private String userEmail = "";
  private String token = "";

  /**
   * Splits on "&" and then at the first "=", so a value may itself contain "="; pairs without "="
   * are skipped, and a later duplicate key overwrites an earlier one. For "email=a&token=t", both
   * fields are set and instructions becomes false. For "email=a" alone it stays true.
   */
  void parseQuery(String query) {
    // Both fields are reset first, so a query without them does not leave values from an earlier
    // intent.
    userEmail = "";
    token = "";

    if (!TextUtils.isEmpty(query)) {
      String[] pairs = query.split("&");
      Map<String, String> queryMap = new LinkedHashMap<>();

      for (String pair : pairs) {
        int j = pair.indexOf("=");
        if (j != -1) {
          String key = pair.substring(0, j);
          String value = pair.substring(j + 1);
          queryMap.put(key, value);
        }
      }

      if (queryMap.containsKey("email") && !TextUtils.isEmpty(queryMap.get("email"))) {
        userEmail = queryMap.get("email");
      }

      if (queryMap.containsKey("token") && !TextUtils.isEmpty(queryMap.get("token"))) {
        token = queryMap.get("token");
      }

    }

    instructions.set(TextUtils.isEmpty(userEmail) || TextUtils.isEmpty(token));
  }

  @Override
  public void finish() {
    Intent intent = new Intent();
    // Passes the email parsed from the query, not the email field, and it may be empty.
    intent.putExtra("userEmail", userEmail);
    setResult(intent);
    super.finish();
  }

  public String getToken() {
    return token;
  }

  public String getUserEmail() {
    return userEmail;
  }

  public void goBack() {
    finish();
  }

  /**
   * Each field change clears that field's error, so a message from an earlier submit disappears
   * while the user edits.
   */
  void initialize() {
    compositeDisposable.add(
        RxUtils.toObservable(email).subscribe(s -> this.emailError.set(null))
    );
    compositeDisposable.add(
        RxUtils.toObservable(password).subscribe(s -> this.passwordError.set(null))
    );
    compositeDisposable.add(
        RxUtils.toObservable(confirmPassword).subscribe(s -> this.confirmPasswordError.set(null))
    );
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final RegistrationModel.RequestResetPasswordEvent event) {
    switch (event.type) {
      case STARTED:
        emailBtnEnabled.set(false);
        break;
      // There is no break here, so after the dialog is sent the case falls through to FAILED and
      // re-enables the button.
      case SUCCEEDED:
        AlertDialogEvent.builder()
            .setMessage(getString(R.string.email_been_sent))
            .setCancelable(false)
            .setTag("email_sent")
            .send();
      case FAILED:
        emailBtnEnabled.set(true);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final RegistrationModel.ResetPasswordEvent event) {
    switch (event.type) {
      case STARTED:
        pwdBtnEnabled.set(false);
        break;
      // This also falls through to FAILED; the dialog's OK posts GoBackEvent, which finishes the
      // screen.
      case SUCCEEDED:
        AlertDialogEvent.builder()
            .setTitle(getString(R.string.pwd_reset_confirmed_title))
            .setMessage(getString(R.string.pwd_reset_confirmed))
            .setCancelable(false)
            .setTag("password_reset_done")
            .setOkEvent(new GoBackEvent())
            .send();
      case FAILED:
        pwdBtnEnabled.set(true);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final GoBackEvent event) {
    finish();
  }

  public void submit() {
    passwordError.set(null);
    confirmPasswordError.set(null);

    // Both checks run before returning, so password and confirmation errors can show together.
    boolean verified = true;
    String pwd = password.get();
    String cp = confirmPassword.get();

    String message = fieldValidationUtils.verifyPassword(pwd, "");
    if (!TextUtils.isEmpty(message)) {
      passwordError.set(message);
      verified = false;
    }

    message = fieldValidationUtils.verifyRetypePassword(pwd, cp, "");
    if (!TextUtils.isEmpty(message)) {
      confirmPasswordError.set(message);
      verified = false;
    }

    if (!verified) return;

    // The email and token come from the parsed query, not from the email field.
    registrationModel.resetPassword(userEmail, pwd, token);
  }

  public void submitEmail() {
    emailError.set(null);

    String address = email.get();

    // An empty message means the address is valid; otherwise it is shown and no request is sent.
    String message = fieldValidationUtils.validateEmail(address);
    if (!TextUtils.isEmpty(message)) {
      emailError.set(message);
      return;
    }

    registrationModel.requestPasswordReset(address);
  }
}
