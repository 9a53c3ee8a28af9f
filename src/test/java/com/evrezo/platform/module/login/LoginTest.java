/*
 * Covers signing in and the checks the login screen runs at launch. The tests cover a fresh
 * sign-in, client-side form errors, a wrong-password alert, and relaunching with a stored session,
 * where the main section depends on the user's gigs. They also cover the version alert when the
 * server requires a newer app and the hidden server picker. latestAlert is the shared probe for
 * whichever AlertDialog is showing.
 */
package com.evrezo.platform.module.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.constants.HawkConstants;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.utils.IntentUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test starts from AppDriver.setUp and ends with AppDriver.tearDown.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void signInOpensTheMainScreen()
    {
        // A successful sign-in stores the user, a secret and the organization in the session
        // model, which the assertions below read.
        final MainActivity main = AppDriver.signIn();
        assertNotNull(main);
        final ISessionModel session = EvrezoApp.getAppComponent().getSessionModel();
        assertEquals(AppDriver.EMAIL, session.getUser().email);
        assertFalse(session.getSecret().isEmpty());
        assertEquals(101, session.getOrg().id);
        // the agent has upcoming gigs
        assertEquals(AppScreens.Section.UPCOMING_GIGS.toString(), main.getIntent().getStringExtra(IntentUtil.section));
    }

    @Test
    public void invalidFormShowsTheFieldErrors()
    {
        final Activity login = AppDriver.launch();
        final EditText email = login.findViewById(R.id.email);
        final EditText password = login.findViewById(R.id.password);
        // The login button stays disabled until the form is valid.
        assertFalse(login.findViewById(R.id.login).isEnabled());

        // the keyboard's Done submits the form even while the button is disabled
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Lets the editor action's handler run before the errors are read.
        AppDriver.idle();
        assertEquals(login.getString(R.string.msg_enter_valid_email), String.valueOf(email.getError()));
        assertEquals(login.getString(R.string.signup_error_empty_password), String.valueOf(password.getError()));

        // "agent@example" is refused as an email, while the password is acceptable.
        AppDriver.type(login, R.id.email, "agent@example");
        AppDriver.type(login, R.id.password, AppDriver.PASSWORD);
        assertFalse(login.findViewById(R.id.login).isEnabled());
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.idle();
        assertEquals(login.getString(R.string.msg_enter_valid_email), String.valueOf(email.getError()));
        // Once the password is acceptable its error is cleared, even though the form still fails
        // on the email.
        assertNull(password.getError());
        // An invalid form never leaves the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsIncorrectPassword()
    {
        final Activity login = AppDriver.launch();
        AppDriver.type(login, R.id.email, AppDriver.EMAIL);
        AppDriver.type(login, R.id.password, "wrong-password");
        AppDriver.click(login, R.id.login);

        // The wrong-password alert comes back asynchronously from the server, so the test polls
        // latestAlert.
        final AlertDialog dialog = AppDriver.waitFor(LoginTest::latestAlert);
        assertEquals(login.getString(R.string.incorrect_password), shadowOf(dialog).getMessage().toString());
        // the form is back for another try and no session was stored
        AppDriver.waitFor(() -> login.findViewById(R.id.form_holder).getVisibility() == View.VISIBLE);
        // An empty secret means the refused sign-in stored no session.
        assertTrue(EvrezoApp.getAppComponent().getSessionModel().getSecret().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void storedSessionSkipsTheFormAndPicksTheSection()
    {
        // the second user has upcoming gigs (3005, 3007)
        AppDriver.signIn("second@example.com", "passw0rd");
        // The signed-in user has upcoming gigs, so the main screen opens on that section.
        assertEquals(AppScreens.Section.UPCOMING_GIGS, MainActivity.CURRENT_SECTION);

        // relaunch without it: the form stays hidden and the available gigs open
        assertTrue(AppDriver.waitFor(() -> RetrofitUtil.getUnassignUserCall("3005").execute().isSuccess()));
        // With both gigs unassigned on the server (3005 first), the user has no upcoming gigs when
        // the app launches again.
        assertTrue(AppDriver.waitFor(() -> RetrofitUtil.getUnassignUserCall("3007").execute().isSuccess()));
        // The stored session from the first sign-in is reused, so no form is filled in.
        final Activity again = AppDriver.launch();
        assertTrue(again.findViewById(R.id.form_holder).getVisibility() != View.VISIBLE);
        final MainActivity main = AppDriver.follow(again, MainActivity.class);
        assertTrue(again.isFinishing());
        // Without upcoming gigs the launch picks the available-gigs section, both in the intent
        // extra and in CURRENT_SECTION.
        assertEquals(AppScreens.Section.AVAILABLE_GIGS.toString(), main.getIntent().getStringExtra(IntentUtil.section));
        assertEquals(AppScreens.Section.AVAILABLE_GIGS, MainActivity.CURRENT_SECTION);
    }

    @Test
    public void unsupportedServerVersionAsksToQuit()
    {
        AppDriver.signIn();
        // Raising the server's minimum Android version above this build makes the next launch
        // refuse to continue.
        AppDriver.server().setMinimumAndroidVersion("29656");

        final Activity again = AppDriver.launch();
        // The check runs at launch, before any sign-in, and shows the version alert.
        final AlertDialog dialog = AppDriver.waitFor(LoginTest::latestAlert);
        assertEquals(again.getString(R.string.version_error_message), shadowOf(dialog).getMessage().toString());
        // OK (which exits) is its only button
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void hiddenServerSwitchStoresTheChoice()
    {
        final Activity login = AppDriver.launch();
        // Clicks MAX_CLICKS - 1 times, which is one short of opening the server list.
        for ( int i = 1; i < LoginViewModel.MAX_CLICKS; i++ )
        {
            AppDriver.click(login, R.id.change_server);
        }
        // No dialog yet, which shows that the threshold is exactly MAX_CLICKS clicks.
        assertNull(latestAlert());

        AppDriver.click(login, R.id.change_server);
        final AlertDialog dialog = AppDriver.waitFor(LoginTest::latestAlert);
        // The picker lists six servers, and the test picks the one at index 1.
        assertEquals(6, dialog.getListView().getAdapter().getCount());
        final String chosen = (String) dialog.getListView().getAdapter().getItem(1);
        shadowOf(dialog).clickOnItem(1);
        AppDriver.idle();
        // The choice is stored both in Hawk under SERVER_PREFERENCE and in the app database, so it
        // persists across launches.
        assertEquals(chosen, Hawk.get(HawkConstants.SERVER_PREFERENCE));
        assertEquals(chosen, EvrezoApp.getAppComponent().getDatabase().getServer());
    }

    /** The AlertDialog on screen, or null. */
    static AlertDialog latestAlert()
    {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null for a dismissed dialog or a non-alert dialog, so a waitFor on it only ends
        // when an alert is actually on screen.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }
}
