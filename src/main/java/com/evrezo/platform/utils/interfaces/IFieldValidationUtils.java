/*
 * Declares form-field checks for e-mail, names and passwords; the password checks receive the old
 * password alongside the new one.
 */
package com.evrezo.platform.utils.interfaces;

/**
 * Validates form fields; each method returns an error text or null.
 */
public interface IFieldValidationUtils {
    String validatePaypalEmail(String email);

    String validateEmail(String email);

    String verifyFirstName(String firstName);

    String verifyLastName(String lastName);

    String verifyPassword(String newPassword, String oldPassword);

    String verifyRetypePassword(String newPassword, String confirmPassword, String oldPassword);
}
