/*
 * Declares the sign-up and password-reset steps. Every call returns void, so the outcome does not
 * come back as a return value.
 */
package com.evrezo.platform.data.interfaces;

/**
 * Sign-up and password reset calls.
 */
public interface IRegistrationModel {
    void completeSignUp(String email, String password, String lastName, String firstName);

    void requestPasswordReset(String emailAddr);

    /**
     * Takes the new password twice, as newPassword and confirmPwd.
     */
    void resetPassword(String code, String newPassword, String confirmPwd);

    void selfInvite(String emailAddr);

    void verifyCode(String code);
}
