/*
 * Tests registration through an invitation link. open builds an accept-invitation link on the
 * server's origin, starts it and follows it into RegistrationActivity, and fill types the form.
 * Each test checks the outcome in the app's dialogs and in the server's stored profile. The code
 * in the link picks the case: a fresh invitation registers, an expired one shows its message, and
 * a used one is refused. setUp also calls LinkDriver.forgetDialogs before each test.
 */
package com.evrezo.platform.module.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.LinkDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.module.login.LoginActivity;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitationTest
{
    /**
     * Address for a user who has no profile before the first test.
     */
    private static final String NEW = "new@example.com";

    @Before
    public void setUp()
    {
        AppDriver.setUp();
        LinkDriver.forgetDialogs();
    }

    private static RegistrationActivity open(final String email, final String code)
    {
        // Email and code go into the query string without encoding, so values passed here must be
        // valid in a URL as written; follow fails unless the link ends in RegistrationActivity.
        final Activity link = AppDriver.start(LinkDriver.link(AppDriver.server().origin()
                + "accept-invitation?email=" + email + "&code=" + code));
        return AppDriver.follow(link, RegistrationActivity.class);
    }

    private static void fill(final Activity activity, final String password, final String confirm)
    {
        AppDriver.type(activity, R.id.password, password);
        AppDriver.type(activity, R.id.password_verify, confirm);
        AppDriver.type(activity, R.id.firstname, "Nina");
        AppDriver.type(activity, R.id.lastname, "Novak");
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void invitationLinkRegistersTheUserWhoThenSignsIn()
    {
        final RegistrationActivity register = open(NEW, "INVITE-NEW");
        assertEquals(View.VISIBLE, register.findViewById(R.id.finalize_form).getVisibility());
        assertEquals(NEW, ((android.widget.TextView) register.findViewById(R.id.email)).getText().toString());

        // Submitting the empty form shows the first-name and password errors together.
        AppDriver.click(register, R.id.finalize_signup_button);
        final TextInputLayout first = register.findViewById(R.id.firstname_layout);
        assertEquals(register.getString(R.string.signup_error_empty_first_name), String.valueOf(first.getError()));
        assertEquals(register.getString(R.string.signup_error_empty_password),
                String.valueOf(((TextInputLayout) register.findViewById(R.id.password_layout)).getError()));

        fill(register, "welcome1", "welcome1");
        AppDriver.click(register, R.id.finalize_signup_button);
        // Polls until a dialog tagged successful_login exists and returns its message, which must
        // name the user by the names filled in.
        final String done = AppDriver.waitFor(() -> LinkDriver.dialogMessage(register, "successful_login"));
        assertEquals(register.getString(R.string.successfully_registered, "Nina", "Novak"), done);
        // The server profile holds the names typed in fill.
        final JsonObject profile = AppDriver.server().customerProfile(NEW);
        assertEquals("Nina", profile.get("first_name").getAsString());
        assertEquals("Novak", profile.get("last_name").getAsString());

        // The success dialog's positive button leads to LoginActivity with the email in the
        // userEmail extra, which prefills the email field.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final Intent next = AppDriver.waitFor(() -> shadowOf(register).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW, next.getStringExtra("userEmail"));
        // Robolectric only records the started intent, so the test starts the login activity from
        // it.
        final Activity login = AppDriver.start(next);
        assertEquals(NEW, ((android.widget.EditText) login.findViewById(R.id.email)).getText().toString());
        AppDriver.type(login, R.id.password, "welcome1");
        AppDriver.click(login, R.id.login);
        AppDriver.follow(login, MainActivity.class);
    }

    @Test
    public void expiredInvitationShowsTheExpiryMessage()
    {
        final RegistrationActivity expired = open("late@example.com", "INVITE-OLD");
        fill(expired, "welcome1", "welcome1");
        AppDriver.click(expired, R.id.finalize_signup_button);
        assertEquals(expired.getString(R.string.invitation_expired),
                AppDriver.waitFor(() -> LinkDriver.dialogMessage(expired, "error_on_registration")));
        // An expired code sends the screen back to the confirm form and hides the finalize form,
        // and no profile is created.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.confirm_form).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.finalize_form).getVisibility());
        assertNull(AppDriver.server().customerProfile("late@example.com"));
    }

    /**
     * The app keeps a temporary password for every code it checks, so an already accepted code goes
     * on to completing the profile with it, which the server refuses; the refusal is shown.
     */
    @Test
    public void usedInvitationShowsTheRefusalAndChangesNothing()
    {
        final RegistrationActivity used = open("second@example.com", "INVITE-USED");
        fill(used, "welcome1", "welcome1");
        AppDriver.click(used, R.id.finalize_signup_button);
        // Any message passes; only the presence of the error dialog is asserted.
        assertNotNull(AppDriver.waitFor(() -> LinkDriver.dialogMessage(used, "error_on_registration")));
        // The finalize form stays up, and the existing profile keeps its first name, so nothing
        // typed in fill was stored.
        assertEquals(View.VISIBLE, used.findViewById(R.id.finalize_form).getVisibility());
        assertEquals("Sam", AppDriver.server().customerProfile("second@example.com").get("first_name").getAsString());
    }
}
