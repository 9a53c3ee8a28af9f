/*
 * Runs the account flows against the API: checking an invitation code, finishing sign-up,
 * requesting a password-reset email and setting a new password. Each public action enqueues a
 * Retrofit call whose inner callback class posts a typed event on the default EventBus and, on
 * failure, sends an AlertDialogEvent. The code field links the steps. verifyCode stores the
 * invitation code and a temporary password under it in the database, and completeSignUp later
 * reads that password back, so verifyCode must run first. The validate and verify helpers return
 * an empty string for valid input and a localized error message otherwise.
 */
package com.evrezo.platform.data.models;

import android.content.Context;
import android.util.Patterns;

import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EmptyBean;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.IRegistrationModel;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.RedirectToLoginEvent;
import com.evrezo.platform.injection.ApplicationContext;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class RegistrationModel implements IRegistrationModel {

    protected Context context;
    protected IHawkDatabase database;
    /**
     * Invitation code from the last verifyCode call. It is reset to an empty string after a
     * completed sign-up or an expired invitation, so the same code can be sent again.
     */
    protected String code;
    /**
     * Set only by selfInvite and used to prefill the login screen in onDisplayTryLoging.
     */
    protected String email;

    private Call<EvrezoResponseJson<CustomerVo>> verifyCall;
    private Call<EvrezoResponseJson<CustomerVo>> signupCall;
    private Call<EvrezoResponseJson<CustomerVo>> completeRegistrationCall;
    private Call<EvrezoResponseJson<CustomerVo>> resetPwdCall;

    public RegistrationModel(@ApplicationContext Context context, IHawkDatabase db) {
        this.context = context;
        this.database = db;
    }

    @Override
    public void completeSignUp (final String email, final String password, final String lastName,
                                String firstName) {
        // Reads the temporary password stored under the current code. Unlike the other actions, no
        // STARTED event is posted here.
        completeRegistrationCall  = RetrofitUtil.completeRegistration(
                this.database.getTempPassword(this.code), password, lastName, firstName, email);

        this.completeRegistrationCall.enqueue(new CompleteRegistrationCallBack());
    }

    /**
     * build and dispatch the message to display error dialog
     */
    private void onDisplayError(String message) {
       String msg = "";
       // Both null and empty messages fall back to the generic registration_failed text.
       if (message == null || message.isEmpty()) {
           msg = context.getString(R.string.registration_failed);
       } else {
           msg = message;
       }

        AlertDialogEvent.builder()
                .setMessage(msg)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTag("error_on_registration")
                .send();
   }

    /***
     * build and dispatch the message to display waring dialog
     * then redirect to login screen with prefilling current email as username
     */
    private void onDisplayTryLoging(String message) {
        // The OK button posts a RedirectToLoginEvent carrying the email stored by selfInvite. The
        // dialog cannot be dismissed by back or by an outside touch, so the user has to press OK.
        String msg = message + "\n" + context.getString(R.string.try_login_warning);

        AlertDialogEvent.builder()
                .setMessage(msg)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOkEvent(new RedirectToLoginEvent(this.email))
                .setTag("error_on_registration")
                .send();
    }

    /**
     * public interface to trigger the password reset flow
     */
    @Override
    public void requestPasswordReset(final String emailAddr) {
        EventBus.getDefault().post(new RequestResetPasswordEvent(Event.STARTED));

        // The address is trimmed before sending.
        RetrofitUtil.getForgotPasswordCall(emailAddr.trim()).enqueue(new ForgotPasswordCallback());
    }

    /***
     * public interface to call API provide by backend for sending request to create new password
     */
    @Override
    public void resetPassword(String code, String newPassword, String confirmPwd) {
        EventBus.getDefault().post(new ResetPasswordEvent(Event.STARTED));
        // code here is the reset code passed by the caller, not the invitation code field.
        this.resetPwdCall = RetrofitUtil.getPublicApi().resetPassword(code, newPassword, confirmPwd);

        this.resetPwdCall.enqueue(new ResetPwdCallback());
    }

    @Override
    public void selfInvite(String emailAddr) {
        this.email = emailAddr;

        // No request is made; the address is only stored and a DENIED RegistrationEvent is posted.
        EventBus.getDefault().post(new RegistrationEvent(Event.DENIED));
    }

    public String validateEmail(String emailAddr) {
        String message = "";

        emailAddr = emailAddr.trim();
        if (emailAddr == null || emailAddr.isEmpty()) {
            message = this.context.getString(R.string.sign_up_error_empty_email);
        } else if (!emailAddr.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(emailAddr).matches()) {
            message = this.context.getString(R.string.invalid_email_use_another);
        }

        return message;
    }

    @Override
    public void verifyCode(final String code) {
        // check if the model has the same code already
        if (this.code == null || !this.code.equals(code)) {
            this.code = code;

            EventBus.getDefault().post(new VerificationEvent(Event.STARTED));

            // The temporary password is saved under the code before it is read back into the
            // request, so completeSignUp can later find it with the same key.
            database.setTempPassword(code);
            JsonObject jsonreq = new JsonObject();
            jsonreq.addProperty("password", String.valueOf(database.getTempPassword(code)));
            jsonreq.addProperty("invite_hash", String.valueOf(code));
            jsonreq.addProperty("check_expired", true);
            jsonreq.addProperty("check_accepted", true);
            jsonreq.addProperty("first_name", "");
            jsonreq.addProperty("last_name", "");

            verifyCall = RetrofitUtil.getPublicApi().getAcceptInvite(jsonreq);
            verifyCall.enqueue(new VerifyCallback(code));
        }
    }

    public String verifyFirstName(String name) {
        String message = "";

        if (name.isEmpty()) {
            message = this.context.getString(R.string.signup_error_empty_first_name);
        }

        return message;
    }

    public String verifyLastName(String name) {
        String message = "";

        if (name.isEmpty()) {
            message = this.context.getString(R.string.signup_error_empty_last_name);
        }

        return message;
    }

    public String verifyPassword(String pwd, String oldPwd) {
        String message = "";
        // Checks run in order and the first failure wins. For example, "abc12" is not empty but
        // has 5 characters, so it gets the 6-character message before any comparison with oldPwd.
        if (pwd.isEmpty()) {
            message = this.context.getString(R.string.signup_error_empty_password);
        } else if (pwd.length() < 6) {
            message = this.context.getString(R.string.msg_password_be_6_char);
        } else if (pwd.equals(oldPwd.toString())) {
            message = this.context.getString(R.string.msg_pass_cannot_same);
        }
        return message;
    }

    public String verifyRetypePassword(String pwd, String retypePwd, String passcode) {
        String message = "";
        // An empty retype is reported before a mismatch.
        if (retypePwd.isEmpty()) {
            message = this.context.getString(R.string.msg_confirm_pass);
        } else  if (!retypePwd.equals(pwd)) {
            message = this.context.getString(R.string.signup_error_verify_no_match);
        }
        return message;
    }

    private class ForgotPasswordCallback extends EvrezoCallback<EmptyBean> {

        @Override
        public void onError(ApiError error) {
            // Every error shows the same email-not-found text, whatever the server returned.
            RegistrationModel.this.onDisplayError(RegistrationModel.this.context.getString(R.string.email_address_not_found));
            EventBus.getDefault().post(new RequestResetPasswordEvent(Event.FAILED));
        }

        @Override
        public void onSuccess(EvrezoResponseJson<EmptyBean> res) {
            EventBus.getDefault().post(new RequestResetPasswordEvent(Event.SUCCEEDED));
        }
    }

    private class ResetPwdCallback extends EvrezoCallback<CustomerVo> {

        @Override
        public void onError(ApiError error) {
            if ((error != null) && (error.getMessage() != null)){
                RegistrationModel.this.onDisplayError(error.getMessage());
            } else {
                RegistrationModel.this.onDisplayError(null);
            }

            EventBus.getDefault().post(new ResetPasswordEvent(Event.FAILED));
        }

        @Override
        public void onSuccess(EvrezoResponseJson<CustomerVo> res) {
            CustomerVo user = res.getData();
            EventBus.getDefault().post(new ResetPasswordEvent(Event.SUCCEEDED, user));
        }
    }

    private class CompleteRegistrationCallBack extends EvrezoCallback<CustomerVo> {

        @Override
        public void onError(ApiError error) {

            if (error != null && error.getMessage() != null) {
                RegistrationModel.this.onDisplayError(error.getMessage());
            } else {
                RegistrationModel.this.onDisplayError(null);
            }

            EventBus.getDefault().post(new CompleteRegistrationEvent(Event.FAILED));
        }

        @Override
        public void onSuccess(EvrezoResponseJson<CustomerVo> res) {
            CustomerVo user = res.getData();

            EventBus.getDefault().post(new CompleteRegistrationEvent(Event.SUCCEEDED, user));

            // Clearing the code lets verifyCode send the same code again later.
            code = "";
        }

    }

    private class VerifyCallback extends EvrezoCallback<CustomerVo> {
        /**
         * Copy of the code this request was made for. The outer code field may change before the
         * response arrives, and the database lookups use this copy.
         */
        private String code;

        public VerifyCallback(String code) {
            this.code = code;
        }

        @Override
        public void onError(ApiError error) {
            // For this error code, a stored temporary password for the code leads to an EXIST
            // event with no dialog. Without one, the try-login dialog is shown and no
            // VerificationEvent is posted.
            if (error != null && error.getErrorCode() != null &&
                    error.getErrorCode().equals("0x0009000b")) {

                if (database.getTempPassword(code) != null) {
                    EventBus.getDefault().post(new VerificationEvent(Event.EXIST));
                } else {
                    RegistrationModel.this.onDisplayTryLoging(error.getMessage());
                }
            } else if (error != null && error.getErrorCode() != null &&
                    error.getErrorCode().equals("0x00090006")) {

                RegistrationModel.this.onDisplayError(RegistrationModel.this.context.getString(R.string.invitation_expired));
                // The code is cleared so the same code can be checked again.
                RegistrationModel.this.code = "";

                EventBus.getDefault().post(new VerificationEvent(Event.FAILED));
            } else {
                if (error != null && error.getMessage() != null) {
                    RegistrationModel.this.onDisplayError(error.getMessage());
                } else {
                    RegistrationModel.this.onDisplayError(null);
                }
                EventBus.getDefault().post(new VerificationEvent(Event.FAILED));
            }
        }

        @Override
        public void onSuccess(EvrezoResponseJson<CustomerVo> res) {
            CustomerVo user = res.getData();

            EventBus.getDefault().post(new VerificationEvent(Event.SUCCEEDED, user));
        }
    }

    private class RegistrationCallback extends EvrezoCallback<CustomerVo> {

        @Override
        public void onError(ApiError error) {

            // This error code posts a VerificationEvent rather than a RegistrationEvent before
            // showing the try-login dialog.
            if (error != null && error.getErrorCode() != null &&
                    error.getErrorCode().equals("0x0009000a")) {
                EventBus.getDefault().post(new VerificationEvent(Event.FAILED));
                RegistrationModel.this.onDisplayTryLoging(error.getMessage());
            } else {
                if (error != null && error.getMessage() != null) {
                    RegistrationModel.this.onDisplayError(error.getMessage());
                } else {
                    RegistrationModel.this.onDisplayError(null);
                }
                EventBus.getDefault().post(new RegistrationEvent(Event.FAILED));
            }
        }

        @Override
        public void onSuccess(EvrezoResponseJson<CustomerVo> res) {
            CustomerVo user = res.getData();

            EventBus.getDefault().post(new RegistrationEvent(Event.SUCCEEDED, user));
        }

        /**
         * Shows a warning dialog when a successful response carries a message and an error code.
         *
         * @param response http response
         */
        @Override
        public void onResponse(Response<EvrezoResponseJson<CustomerVo>> response, Retrofit retrofit) {
            // Runs before any branch, for successful and failed responses alike.
            this.afterRequestWithUiExceptions();

            if (response.isSuccess()) {
                // A successful body carrying both a message and an error code is passed to
                // onSuccessWithUiExceptions and also shown as a warning. Its OK button posts EXIST
                // only when the message contains "reset".
                if (response.body().getMessage() != null && response.body().getErrorCode() != null) {
                    this.onSuccessWithUiExceptions(response.body());

                    AlertDialogEvent.builder()
                            .setMessage(response.body().getMessage())
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTag("warning_on_registration")
                            .setOkCallBack(dialog -> {
                                if (response.body().getMessage().contains("reset")) {
                                    EventBus.getDefault().post(new RegistrationEvent(Event.EXIST));
                                }
                            })
                            .send();
                } else {
                    this.onSuccess(response.body());
                }
            } else {
                // Non-success responses go to checkError from the base callback.
                this.checkError(response);
            }
        }
    }

    public static class RequestResetPasswordEvent {
        public Event type = null;
        public CustomerVo user = null;
        public String errorMsg = null;

        public RequestResetPasswordEvent(Event type, CustomerVo user) {
            this.type = type;
            this.user = user;
        }

        public RequestResetPasswordEvent(Event type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "RequestResetPasswordEvent\ntype: " + type;
        }
    }

    public static class ResetPasswordEvent {
        public Event type = null;
        public CustomerVo user = null;
        public String errorMsg = null;

        public ResetPasswordEvent(Event type, CustomerVo user) {
            this.type = type;
            this.user = user;
        }

        public ResetPasswordEvent(Event type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "ResetPasswordEvent\ntype: " + type;
        }
    }

    public static class RegistrationEvent {
        public Event type = null;
        public CustomerVo user = null;
        public String errorMsg = null;

        public RegistrationEvent(Event type, CustomerVo user) {
            this.type = type;
            this.user = user;
        }

        public RegistrationEvent(Event type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "RegistrationEvent\ntype: " + type;
        }
    }

    public static class CompleteRegistrationEvent {
        public Event type = null;
        public CustomerVo user = null;
        public String errorMsg = null;

        public CompleteRegistrationEvent(Event type, CustomerVo user) {
            this.type = type;
            this.user = user;
        }

        public CompleteRegistrationEvent(Event type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "CompletRegistrationEvent\ntype: " + type;
        }

    }

    public static class VerificationEvent {
        public Event type = null;
        public CustomerVo user = null;
        /**
         * Only this event type has a constructor that fills errorMsg.
         */
        public String errorMsg = null;

        public VerificationEvent(Event type, CustomerVo user) {
            this.type = type;
            this.user = user;
        }

        public VerificationEvent(Event type, String msg) {
            this.type = type;
            this.errorMsg = msg;
        }

        public VerificationEvent(Event type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "RegistrationEvent\ntype: " + type;
        }
    }

    /**
     * Shared status values for all the event classes here; each event carries one in its type
     * field.
     */
    public enum Event {
        STARTED,
        // Event requested status and gained expected results
        SUCCEEDED,
        RESENT,
        EXIST,
        DENIED,
        FAILED
    }
}
