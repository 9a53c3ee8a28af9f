package com.evrezo.platform.module.login;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.ui.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    @Test
    public void signInOpensTheMainScreen()
    {
        final MainActivity main = AppDriver.signIn();
        assertNotNull(main);
        assertEquals(AppDriver.EMAIL, EvrezoApp.getAppComponent().getSessionModel().getUser().email);
    }
}
