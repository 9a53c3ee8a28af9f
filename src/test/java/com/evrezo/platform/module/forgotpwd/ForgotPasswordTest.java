/*
 * Covers the forgot-password flow from both ends. The request form is reached from the login
 * screen and asks the server for a reset email. The reset form is opened by a reset-password link
 * that carries an email and a token, and it sets a new password. Each test checks the field errors
 * on bad input. It then reads the resulting dialog by tag through LinkDriver.dialogMessage and
 * checks the server's reset token: issued by a request, kept after a refused reset, and cleared
 * after a successful one.
 */
package com.evrezo.platform.module.forgotpwd;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.LinkDriver;
import com.evrezo.platform.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts from AppDriver.setUp and an empty dialog record, so a dialog from an earlier
 * test cannot satisfy a later wait.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
        // Done after AppDriver.setUp so the dialog record starts empty for each test.
        LinkDriver.forgetDialogs();
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void forgotPasswordSendsTheResetEmailAndGoesBackToLogin()
    {
        final Activity login = AppDriver.launch();
        AppDriver.click(login, R.id.forgot_password_text);
        final ForgotPasswordActivity forgot = AppDriver.follow(login, ForgotPasswordActivity.class);
        final TextInputLayout layout = forgot.findViewById(R.id.confirm_email_layout);

        // An empty submit is checked on the client and only sets the field error.
        AppDriver.click(forgot, R.id.send_email_button);
        assertEquals(forgot.getString(R.string.sign_up_error_empty_email), String.valueOf(layout.getError()));
        AppDriver.type(forgot, R.id.email_field, "agent@");
        AppDriver.click(forgot, R.id.send_email_button);
        assertEquals(forgot.getString(R.string.invalid_email_use_another), String.valueOf(layout.getError()));
        // Neither invalid submit reached the server, because no reset token exists yet.
        assertNull(AppDriver.server().resetToken(AppDriver.EMAIL));

        AppDriver.type(forgot, R.id.email_field, AppDriver.EMAIL);
        AppDriver.click(forgot, R.id.send_email_button);
        // The confirmation dialog appears asynchronously under the tag "email_sent", so the test
        // polls for its message.
        assertEquals(forgot.getString(R.string.email_been_sent), AppDriver.waitFor(() -> LinkDriver.dialogMessage(forgot, "email_sent")));
        assertNotNull(AppDriver.server().resetToken(AppDriver.EMAIL));

        AppDriver.click(forgot, R.id.cancel_button);
        assertTrue(forgot.isFinishing());
        // Cancel ends the screen with RESULT_OK, which the login screen receives.
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
    }

    @Test
    public void resetLinkSetsANewPasswordThatSignsIn()
    {
        // The token is issued directly on the server, so the link is valid without going through
        // the email request.
        final String token = AppDriver.server().issueResetToken(AppDriver.EMAIL);
        final Activity link = AppDriver.start(LinkDriver.link(AppDriver.server().origin()
                + "reset-password?email=" + AppDriver.EMAIL + "&token=" + token));
        final ForgotPasswordActivity reset = AppDriver.follow(link, ForgotPasswordActivity.class);
        // Opened from a link, the activity hides the request form and shows only the new-password
        // form.
        assertEquals(View.GONE, reset.findViewById(R.id.main_form).getVisibility());
        assertEquals(View.VISIBLE, reset.findViewById(R.id.reset_form).getVisibility());
        final TextInputLayout password = reset.findViewById(R.id.password_layout);
        final TextInputLayout confirm = reset.findViewById(R.id.password_verify_layout);

        AppDriver.click(reset, R.id.set_new_pwd_button);
        assertEquals(reset.getString(R.string.signup_error_empty_password), String.valueOf(password.getError()));
        assertEquals(reset.getString(R.string.msg_confirm_pass), String.valueOf(confirm.getError()));
        // "abc12" has five characters, so it hits the six-character rule, and "abc123" differs, so
        // the confirmation fails too.
        AppDriver.type(reset, R.id.password, "abc12");
        AppDriver.type(reset, R.id.password_verify, "abc123");
        AppDriver.click(reset, R.id.set_new_pwd_button);
        assertEquals(reset.getString(R.string.msg_password_be_6_char), String.valueOf(password.getError()));
        assertEquals(reset.getString(R.string.signup_error_verify_no_match), String.valueOf(confirm.getError()));
        // Invalid input never reaches the server, so the same token is still pending.
        assertEquals(token, AppDriver.server().resetToken(AppDriver.EMAIL));

        AppDriver.type(reset, R.id.password, "newpass1");
        AppDriver.type(reset, R.id.password_verify, "newpass1");
        AppDriver.click(reset, R.id.set_new_pwd_button);
        AppDriver.waitFor(() -> LinkDriver.dialogMessage(reset, "password_reset_done"));
        // A successful reset uses up the token on the server.
        assertNull(AppDriver.server().resetToken(AppDriver.EMAIL));
        // The done dialog's OK closes the reset screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertTrue(reset.isFinishing());

        // Signing in with the new password proves the server stored it.
        AppDriver.signIn(AppDriver.EMAIL, "newpass1");
    }

    @Test
    public void unknownEmailAndStaleTokenAreRefused()
    {
        final Activity login = AppDriver.launch();
        AppDriver.click(login, R.id.forgot_password_text);
        final ForgotPasswordActivity forgot = AppDriver.follow(login, ForgotPasswordActivity.class);
        AppDriver.type(forgot, R.id.email_field, "nobody@example.com");
        AppDriver.click(forgot, R.id.send_email_button);
        // An unknown address comes back as the not-found message under the dialog tag
        // "error_on_registration".
        assertEquals(forgot.getString(R.string.email_address_not_found),
                AppDriver.waitFor(() -> LinkDriver.dialogMessage(forgot, "error_on_registration")));
        // The send button is enabled again after the refusal, so the user can try another address.
        assertTrue(forgot.findViewById(R.id.send_email_button).isEnabled());

        // Cleared again so the second half waits only on a dialog raised after this point.
        LinkDriver.forgetDialogs();
        // A token the server never issued.
        final Activity link = AppDriver.start(LinkDriver.link(AppDriver.server().origin()
                + "reset-password?email=" + AppDriver.EMAIL + "&token=stale"));
        final ForgotPasswordActivity reset = AppDriver.follow(link, ForgotPasswordActivity.class);
        AppDriver.type(reset, R.id.password, "newpass1");
        AppDriver.type(reset, R.id.password_verify, "newpass1");
        AppDriver.click(reset, R.id.set_new_pwd_button);
        assertNotNull(AppDriver.waitFor(() -> LinkDriver.dialogMessage(reset, "error_on_registration")));
        assertTrue(reset.findViewById(R.id.set_new_pwd_button).isEnabled());
        // On refusal the reset screen stays open with its button enabled.
        assertFalse(reset.isFinishing());
    }
}
