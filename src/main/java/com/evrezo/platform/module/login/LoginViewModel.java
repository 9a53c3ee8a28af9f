/*
 * Drives the login screen: on start it decides whether a stored session lets the user skip the
 * form, it validates typed credentials, and it routes to the main screen. initialize() calls
 * checkUserLogin(). With a stored session, that method either restores the previous state or shows
 * progress and, once permissions are granted, loads the server version and asks for upcoming
 * tickets; the resulting ticket event picks the start section and finishes the screen. Without a
 * session the form or the intro animation is shown, and a successful login() triggers an
 * AuthenticationEvent that runs checkUserLogin() again. Changes to the email and password fields
 * keep the login button's enabled state in line with validity.
 */
package com.evrezo.platform.module.login;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.connectivity.notifications.ParseUtils;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.data.models.SessionModel;
import com.evrezo.platform.data.models.UpComingTicketsModel;
import com.evrezo.platform.data.vos.VersionVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.ExitAppEvent;
import com.evrezo.platform.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login ViewModel.
 */
public class LoginViewModel extends NavViewModel {
    /**
     * Number of clicks after which the server change dialog is shown.
     */
    public static final int MAX_CLICKS = 15;
    public final ObservableBoolean progressVisible;
    /**
     * email Observable string
     */
    public final ObservableField<String> email;
    /**
     * password Observable string
     */
    public final ObservableField<String> password;
    public final ObservableBoolean registrationVisible;
    public final ObservableBoolean loginBtnEnabled;
    public final ObservableBoolean loginVisible;
    public final PublishSubject<Boolean> runAnimationsSubject;
    public final ObservableField<String> emailError;
    public final ObservableField<String> passwordError;
    public final PublishSubject<Boolean> showServerChangeDialog;
    public final ObservableBoolean animationVisible;
    private boolean hasEmail;
    /**
     * Click counter for changeServer(); it is reset to 0 each time the dialog fires.
     */
    private int count = 0;

    public LoginViewModel() {
        progressVisible = new ObservableBoolean();
        email = new ObservableField<>("");
        password = new ObservableField<>("");
        registrationVisible = new ObservableBoolean();
        loginBtnEnabled = new ObservableBoolean();
        loginVisible = new ObservableBoolean();
        runAnimationsSubject = PublishSubject.create();
        emailError = new ObservableField<>();
        passwordError = new ObservableField<>();
        showServerChangeDialog = PublishSubject.create();
        animationVisible = new ObservableBoolean();

        // setup() runs only after every field is created, because its subscriptions read email,
        // password and the animation subject.
        setup();
    }

    /**
     * show the progress and start the startup process once the permissions are granted
     */
    private void checkPermissions() {
        // The spinner replaces the form while startup runs. If permissions are missing nothing
        // more happens here, and onRequestPermissionsResult() calls back into this method once
        // they are granted.
        progressVisible.set(true);
        loginVisible.set(false);

        if (permissionsManager.hasPermissions())
            runStartupProcess();
    }

    /**
     * check if user session is available.
     */
    private void checkUserLogin() {
        // The session counts as logged in only with both a non-empty secret and a user object;
        // otherwise showAnimation() decides what the screen shows.
        if (!TextUtils.isEmpty(sessionModel.getSecret()) && sessionModel.getUser() != null) {
            ParseUtils.verifyInstallation(sessionModel.getUser());

            // When returning from background, a successful restore of the previous state ends
            // here, so the startup process is not run again.
            if (activityTracker.wasInBackground()) {
                if (activityTracker.restorePreviousState())
                    return;
            }

            checkPermissions();
        } else {
            showAnimation();
        }
    }

    /**
     * load the server version and check for upcoming tickets.
     */
    private void runStartupProcess() {
        // The callback ignores its result and reads the version from the database instead; a null
        // version is treated as a connection failure.
        sessionModel.loadServerVersion(result -> {
            VersionVo versionVo = database.getServerVersion();
            if (versionVo != null) {
                // An unsupported app version raises a non-cancelable dialog whose OK sends
                // ExitAppEvent; the ticket check below still runs.
                if (!versionVo.isCurrentVersionSupported()) {
                    AlertDialogEvent.builder()
                            .setMessage(getString(R.string.version_error_message))
                            .setCancelable(false)
                            .setTag("quit_app")
                            .setOkEvent(new ExitAppEvent()).send();
                }
                // The answer arrives as an UpComingTicketEvent handled in onEvent, which performs
                // the navigation.
                upComingTicketsModel.hasUpComingTickets();
            } else {
                AlertDialogEvent.builder().setMessage(getString(R.string.error_internet)).setCancelable(false).setTag("bad_connection").send();
            }
        });
    }

    /**
     * apply check on email and password whenever they change.
     */
    private void setup() {
        // Any change to either field clears the shown errors and recomputes the button state; the
        // error texts themselves are set only by login().
        compositeDisposable.add(
                Flowable.merge(RxUtils.toObservable(email), RxUtils.toObservable(password))
                        .subscribe(value -> {
                            emailError.set(null);
                            passwordError.set(null);
                            ValidationError error = validate();
                            loginBtnEnabled.set(error == ValidationError.None);
                        })
        );

        // Whatever value is emitted, this subscription only ever sets animationVisible to true, on
        // the UI scheduler.
        compositeDisposable.add(
                runAnimationsSubject.observeOn(uiScheduler).subscribe(visible -> {
                    animationVisible.set(true);
                })
        );

        registrationVisible.set(!TextUtils.isEmpty(""));

    }

    /**
     * do animation when the user open the screen
     */
    private void showAnimation() {
        progressVisible.set(false);
        // A known email shows the form directly; otherwise the form stays hidden and the animation
        // subject is triggered.
        if (isHasEmail()) {
            loginVisible.set(true);
        } else {
            loginVisible.set(false);
            runAnimationsSubject.onNext(true);
        }
    }

    /**
     * count the total number of time the user click on the button
     */
    public void changeServer() {
        // Example: calls 1 to 14 only increment the counter. The 15th call reaches MAX_CLICKS,
        // resets count to 0 and emits on showServerChangeDialog, so the next dialog needs another
        // 15 calls.
        count++;
        if (count < MAX_CLICKS) return;
        count = 0;
        showServerChangeDialog.onNext(true);
    }

    /**
     * click event on forgetPassword
     */
    public void forgotPassword() {
        start(activity -> intentUtil.launchForgotPasswordScreen(activity));
    }

    public void initialize() {
        checkUserLogin();
    }

    public boolean isHasEmail() {
        return hasEmail;
    }

    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }

    /**
     * click event on the login button
     */
    public void login() {
        // Validation runs before the errors are cleared, so the switch sees the current input.
        ValidationError error = validate();
        emailError.set(null);
        passwordError.set(null);

        switch (error) {
            case Email:
                emailError.set(getString(R.string.msg_enter_valid_email));
                break;

            // This case falls through into Password, so both fields get an error message.
            case Email_Password:
                emailError.set(getString(R.string.msg_enter_valid_email));

            case Password:
                passwordError.set(getString(R.string.signup_error_empty_password));
                break;

            default:
                break;
        }

        // Only a fully valid form reaches authenticate(). The form stays visible, and the result
        // comes back as an AuthenticationEvent.
        if (error != ValidationError.None)
            return;

        loginVisible.set(true);
        sessionModel.authenticate(
                email.get(),
                password.get()
        );
    }

    /**
     * listen the activity result event
     *
     * @param requestCode request code
     * @param resultCode  result code
     * @param data        intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request codes 80 and 81 with RESULT_OK, the returned userEmail extra pre-fills the
        // email field; every other code goes to the parent handler.
        if (requestCode == 80 || requestCode == 81) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("userEmail"))
                    email.set(data.getStringExtra("userEmail"));
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * listen the authentication event
     *
     * @param event authentication event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionModel.AuthenticationEvent event) {
        switch (event.type) {
            case STARTED:
                progressVisible.set(true);
                loginVisible.set(false);
                break;

            // Success reuses the startup check, which now finds the stored session and moves on to
            // permissions and the version check.
            case SUCCEEDED:
                checkUserLogin();
                break;

            case FAILED:
                progressVisible.set(false);
                loginVisible.set(true);
                break;

            default:
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpComingTicketsModel.UpComingTicketEvent event) {
        unregister();

        // Crowdsource organizations always open the available section. Other organizations open
        // the available section when the event says HAS_NO_TICKETS and the upcoming section
        // otherwise. finish() then closes this screen.
        if (sessionModel.getOrg().isCrowdsource()) {
            start(activity -> intentUtil.startMainActivity(activity, AppScreens.Section.AVAILABLE_GIGS.toString()));
        } else {
            String id = (event.type == UpComingTicketsModel.Event.HAS_NO_TICKETS)
                    ? AppScreens.Section.AVAILABLE_GIGS.toString()
                    : AppScreens.Section.UPCOMING_GIGS.toString();
            start(activity -> intentUtil.startMainActivity(activity, id));
        }

        finish();
    }

    /**
     * return the permission result when permission requested
     *
     * @param requestCode  request code
     * @param permissions  permission required
     * @param grantResults grant or not
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Because && binds tighter than ||, request code 1 qualifies on its own. Code 8 qualifies
        // only when there are four grant results and their count matches the permissions array
        // length.
        if (requestCode == 1 ||
                requestCode == 8 &&
                        permissions.length == grantResults.length &&
                        grantResults.length == 4) {
            permissionsManager.setRequestDone(8);

            checkPermissions();
        }
    }

    /**
     * open intent screen on user click on sign up
     */
    public void register() {
        // The session user is cleared first, so no previous user remains in the session when
        // registration opens.
        sessionModel.setUser(null);

        start(activity -> intentUtil.launchRegisterScreen(activity, ""));
    }

    /**
     * validate user details
     *
     * @return enum wrt validation
     */
    public ValidationError validate() {
        String emailValue = email.get().trim();
        String passwordValue = password.get().trim();

        if (TextUtils.isEmpty(passwordValue) && TextUtils.isEmpty(emailValue))
            return ValidationError.Email_Password;

        if (!TextUtils.isEmpty(emailValue) && android.support.v4.util.PatternsCompat.EMAIL_ADDRESS.matcher(emailValue).matches()) {
            if (TextUtils.isEmpty(passwordValue))
                return ValidationError.Password;
            else
                return ValidationError.None;
        } else if (TextUtils.isEmpty(passwordValue))
            return ValidationError.Email_Password;
        else
            return ValidationError.Email;
    }

    /**
     * Outcome of validate(); None is the only value that enables login.
     */
    public enum ValidationError {
        Email,
        Password,
        Email_Password,
        None
    }
}
