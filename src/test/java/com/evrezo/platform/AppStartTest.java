/*
 * Checks that the application object built from the manifest is EvrezoApp and exposes its session
 * model. It then resolves the package's launcher Intent, starts it through AppDriver and expects
 * the login form's email and password fields on screen. AppDriver tears down after every test.
 */
package com.evrezo.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evrezo.platform.module.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app starts from its manifest (EvrezoApp whole) and opens the login form. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
    @After
    public void tearDown()
    {
        // Runs after every test, failed ones included, so whatever AppDriver.tearDown resets is
        // reset before the next test starts.
        AppDriver.tearDown();
    }

    @Test
    public void launcherShowsTheLoginForm() throws Exception
    {
        final Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof EvrezoApp);
        assertSame(context, EvrezoApp.get());
        assertNotNull(EvrezoApp.getAppComponent().getSessionModel());

        // The Intent comes from the manifest's launcher filter, so the assertion below checks the
        // real entry point rather than naming LoginActivity directly.
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        final Activity activity = AppDriver.start(launch);
        final EditText email = activity.findViewById(R.id.email);
        final EditText password = activity.findViewById(R.id.password);
        assertEquals(View.VISIBLE, email.getVisibility());
        // isShown also needs every ancestor to be visible and the view to be attached, which the
        // VISIBLE check on the field alone does not prove.
        assertTrue(email.isShown());
        assertTrue(password.isShown());
    }
}
