/*
 * Drives a three-stage sign-up screen whose stage is held in visibleView. At EMAIL_INPUT the user
 * enters an email, sendConfirmationLink asks registrationModel to send a link, and a SUCCEEDED or
 * RESENT RegistrationEvent switches to EMAIL_SENT. When the link is opened, checkServerHash reads
 * the email and code from its query and switches to EMAIL_VERIFIED. register validates the
 * passwords and names, then verifies the code. A successful VerificationEvent triggers
 * completeSignUp, and a successful CompleteRegistrationEvent shows a dialog whose OK posts
 * RedirectToLoginEvent, which ends in finish opening the login screen.
 */
package com.evrezo.platform.module.register;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.models.RegistrationModel;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.RedirectToLoginEvent;
import com.evrezo.platform.module.forgotpwd.ForgotPasswordActivity;
import com.evrezo.platform.module.login.LoginActivity;
import com.evrezo.platform.utils.rx.RxUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterViewModel extends NavViewModel {

    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> confirmPwd = new ObservableField<>("");
    public final ObservableField<String> firstName = new ObservableField<>("");
    public final ObservableField<String> lastName = new ObservableField<>("");
    public final ObservableField<String> emailError = new ObservableField<>("");
    public final ObservableField<String> firstNameError = new ObservableField<>("");
    public final ObservableField<String> lastNameError = new ObservableField<>("");
    public final ObservableField<String> passwordError = new ObservableField<>("");
    public final ObservableField<String> confirmPwdError = new ObservableField<>("");
    /**
     * The stage the layout shows; null until initialize sets EMAIL_INPUT.
     */
    public final ObservableField<RegisterViews> visibleView = new ObservableField<>();
    public final ObservableBoolean progressVisible = new ObservableBoolean();

    /**
     * Email and code taken from the verification link. finish also hands userEmail to the login
     * screen.
     */
    private String userEmail = "";
    private String code = "";

    /**
     * To check either this the
     * url returns to register activity
     * @param query
     */
    public void checkServerHash(String query) {
        // Both are reset so that a query lacking them cannot keep values from an earlier link.
        userEmail = "";
        code = "";
        Map<String, String> queryTokens = new LinkedHashMap<>();
        String[] keyValues = query.split("&");
        for (String keyValue : keyValues) {
            int idx = keyValue.indexOf("=");
            if (idx != -1) {
                queryTokens.put(keyValue.substring(0, idx), keyValue.substring(idx + 1));
            }
        }
        if (queryTokens.containsKey("email")) {
            if (!TextUtils.isEmpty(queryTokens.get("email"))) {
                userEmail = queryTokens.get("email");
            }
        }
        if (queryTokens.containsKey("code")) {
            if (!TextUtils.isEmpty("code")) {
                code = queryTokens.get("code");
            }
        }

        // The verified stage is shown only when both values are present; otherwise the current
        // stage stays as it was.
        if (!TextUtils.isEmpty(userEmail)
                && !TextUtils.isEmpty(code)) {
            visibleView.set(RegisterViews.EMAIL_VERIFIED);
            email.set(userEmail);
        }
    }

    /**
     * Override to for redirect to login
     * Check for email verified/linkvalidated
     */
    @Override
    public void finish() {
        // Replaces the default finish: the login screen opens with the email, and the clear-task
        // flags drop the registration screen from the back stack.
        start(activity -> {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("userEmail", userEmail);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        });
    }

    public String getCode() {
        return code;
    }

    /**
     * After verification when
     * redirection to login
     * @return
     */
    public String getUserEmail() {
        return userEmail;
    }

    /**
     * On register back button
     */
    public void goBack() {
        // Back therefore also leads to the login screen, with whatever userEmail holds, possibly
        // empty.
        finish();
    }

    /**
     * Initialize disposable for every rxbinding
     */
    void initialize() {
        // Each subscription clears the matching error when its field changes, so messages vanish
        // as the user edits.
        visibleView.set(RegisterViews.EMAIL_INPUT);
        compositeDisposable.add(RxUtils.toObservable(email)
                .subscribe(ignore -> emailError.set(null)));

        compositeDisposable.add(RxUtils.toObservable(firstName)
                .subscribe(ignore -> firstNameError.set(null)));

        compositeDisposable.add(RxUtils.toObservable(lastName)
                .subscribe(ignore -> lastNameError.set(null)));

        compositeDisposable.add(RxUtils.toObservable(password)
                .subscribe(ignore -> passwordError.set(null)));


        compositeDisposable.add(RxUtils.toObservable(confirmPwd)
                .subscribe(ignore -> confirmPwdError.set(null)));
    }

    /**
     * Call to complete signup api response event
     * after success a dialog appears on screen
     * which redirect to the login screen
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RegistrationModel.CompleteRegistrationEvent event) {
        // On success the new user is stored in the session and the message is filled with the
        // first and last name. The dialog can only be closed through its OK action, which carries
        // the email to the login redirect.
        switch (event.type) {
            case STARTED:
                progressVisible.set(true);
                break;
            case SUCCEEDED:
                progressVisible.set(false);
                sessionModel.setUser(event.user);
                String successMessage = getString(R.string.successfully_registered);
                successMessage = String.format(successMessage, event.user.firstName, event.user.lastName);
                AlertDialogEvent.builder()
                        .setMessage(successMessage)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setOkEvent(new RedirectToLoginEvent(event.user.email))
                        .setTag("successful_login")
                        .send();
                break;
            case FAILED:
                progressVisible.set(false);
                break;
        }
    }

    /**
     * Call after the email has been send to user email
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RegistrationModel.RegistrationEvent event) {
        switch (event.type) {
            case STARTED:
                progressVisible.set(true);
                break;
            // The email is already registered, so the password reset screen opens prefilled with
            // the typed email.
            case EXIST:
                progressVisible.set(false);
                start(activity -> {
                    Intent intent = new Intent(activity, ForgotPasswordActivity.class);
                    intent.putExtra("userEmail", email.get());
                    activity.startActivity(intent);
                });
                break;
            // A first send and a resend are handled alike: the server's copy of the email replaces
            // the typed one and the sent stage is shown.
            case SUCCEEDED:
            case RESENT:
                progressVisible.set(false);
                sessionModel.setUser(event.user);
                email.set(event.user.email);
                visibleView.set(RegisterViews.EMAIL_SENT);
                break;
            case DENIED:
            case FAILED:
                progressVisible.set(false);
                break;
        }
    }

    /**
     * called once your verification link open in the browser
     * and is valid, fro ecode extracted from url event called
     * to verify code.
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RegistrationModel.VerificationEvent event) {
        switch (event.type) {
            case STARTED:
                progressVisible.set(true);
                break;
            // A rejected or failed check clears the link values and returns to email input, so a
            // new link is needed to reach the verified stage again.
            case DENIED:
            case FAILED:
                progressVisible.set(false);
                code = "";
                userEmail = "";
                visibleView.set(RegisterViews.EMAIL_INPUT);
                break;
            case SUCCEEDED:
            case EXIST:
                // Both outcomes go on to create the account from the form. Email and names are
                // trimmed, while the password is passed as typed.
                registrationModel
                        .completeSignUp(
                                email.get().trim(),
                                password.get(),
                                lastName.get().trim(),
                                firstName.get().trim());
                break;
        }
    }

    /**
     * Opens the login screen with the registered email
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RedirectToLoginEvent event) {
        // Keeps the email from the dialog so that finish passes it to the login screen.
        userEmail = event.userEmail;
        finish();
    }

    /**
     * Call back event for register tapping.
     */
    public void register() {
        // Both validations run before the check so that password and name errors show together.
        // Folding the calls into one && would skip the name messages whenever the password fails.
        boolean isPasswordValid = validatePassword();
        boolean isNameValid = validateNames();
        if (isPasswordValid
                && isNameValid) {
            registrationModel.verifyCode(code);
        }
    }

    /**
     * Send Confirmation link to user if the email is valid else show an error
     */
    public void sendConfirmationLink() {
        if (validateEmail()) {
            // The trimmed email is sent, while validateEmail checked the untrimmed text.
            registrationModel.selfInvite(email.get().trim());
        }
    }

    /**
     * check for email validation, called while clicking sendconfirmation link
     * called while sending
     * @return
     */
    public boolean validateEmail() {
        // The old message is cleared first so that a now-valid entry shows no error.
        emailError.set(null);
        String email_TEMP = email.get();
        String err = fieldValidationUtils.validateEmail(email_TEMP);
        if (!TextUtils.isEmpty(err)) {
            emailError.set(err);
            return false;
        }
        return true;
    }

    /**
     * Register validation to verify both firstname and lastname.
     * @return
     */
    public boolean validateNames() {
        boolean isNamesValid = true;
        firstNameError.set(null);
        lastNameError.set(null);
        String firstName_TEMP = firstName.get().trim();
        String lastName_TEMP = lastName.get().trim();
        String err = fieldValidationUtils.verifyFirstName(firstName_TEMP);
        if (!TextUtils.isEmpty(err)) {
            firstNameError.set(err);
            isNamesValid = false;
        }
        err = fieldValidationUtils.verifyLastName(lastName_TEMP);
        if (!TextUtils.isEmpty(err)) {
            lastNameError.set(err);
            isNamesValid = false;
        }
        return isNamesValid;
    }

    /**
     * Register validation to verify both password and confirmation password.
     * @return
     */
    public boolean validatePassword() {
        boolean isPasswordValid = true;
        passwordError.set(null);
        confirmPwdError.set(null);
        String pwd = password.get().trim();
        String confirmPwd_TEMP = confirmPwd.get().trim();

        // Both checks run, so the password and its confirmation can show separate messages at the
        // same time.
        String err = fieldValidationUtils.verifyPassword(pwd, "");
        if (!TextUtils.isEmpty(err)) {
            passwordError.set(err);
            isPasswordValid = false;
        }
        err = fieldValidationUtils.verifyRetypePassword(pwd, confirmPwd_TEMP, "");
        if (!TextUtils.isEmpty(err)) {
            confirmPwdError.set(err);
            isPasswordValid = false;
        }
        return isPasswordValid;
    }

    public enum RegisterViews {
        EMAIL_INPUT,
        EMAIL_SENT,
        EMAIL_VERIFIED
    }
}
