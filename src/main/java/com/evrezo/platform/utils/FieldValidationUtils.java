/*
 * Validates sign-up and account form fields, turning each check into a localized message from the
 * given context's resources. An empty string means the value passed, and any other string is the
 * error to show. Each method stops at its first failing rule, so a field yields at most one
 * message.
 */
package com.evrezo.platform.utils;

import android.content.Context;
import android.util.Patterns;

import com.evrezo.platform.R;
import com.evrezo.platform.utils.interfaces.IFieldValidationUtils;

public class FieldValidationUtils implements IFieldValidationUtils {

    private Context context;

    public FieldValidationUtils(Context context) {
        this.context = context;
    }

    @Override
    public String validatePaypalEmail(String email) {
        // Emptiness is tested first so the empty-field message wins over the format message; a
        // null email throws NullPointerException here.
        if (email.isEmpty()) {
            return context.getString(R.string.paypal_error_empty_email);
        } else if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return context.getString(R.string.invalid_email_use_another);
        } else {
            return "";
        }
    }

    @Override
    public String validateEmail(String email) {
        if (email.isEmpty()) {
            return context.getString(R.string.sign_up_error_empty_email);
        } else if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return this.context.getString(R.string.invalid_email_use_another);
        } else {
            return "";
        }
    }

    @Override
    public String verifyFirstName(String firstName) {
            if (firstName.isEmpty()) {
                return context.getString(R.string.signup_error_empty_first_name);
            } else {
                return "";
            }
        }

    @Override
    public String verifyLastName(String lastName) {
        if (lastName.isEmpty()) {
            return context.getString(R.string.signup_error_empty_last_name);
        } else {
            return "";
        }
    }

    @Override
    public String verifyPassword(String newPassword, String oldPassword) {
        if (newPassword.isEmpty()) {
            return context.getString(R.string.signup_error_empty_password);
        } else if (newPassword.length() < 6) {
            return context.getString(R.string.msg_password_be_6_char);
        } else if (newPassword.equals(oldPassword.toString())) {
            return this.context.getString(R.string.msg_pass_cannot_same);
        } else {
            return "";
        }
    }

    @Override
    public String verifyRetypePassword(String newPassword, String confirmPassword, String oldPassword) {
        // Only emptiness and exact, case-sensitive equality with the new password are checked
        // here.
        if (confirmPassword.isEmpty()) {
            return context.getString(R.string.msg_confirm_pass);
        } else if (!confirmPassword.equals(newPassword)) {
            return context.getString(R.string.signup_error_verify_no_match);
        } else {
            return "";
        }
    }
}
