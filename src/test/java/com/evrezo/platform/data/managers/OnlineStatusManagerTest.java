/*
 * Checks the address the online-status manager probes for connectivity, and how that address
 * follows the chosen server. The first part reads the probe origin through the private getFeServer
 * and compares it with the test server's origin. It then runs a real quality check against that
 * origin. The second part opens the login screen's server chooser and, for each offered server,
 * stores it as the server preference and reads the origin again. This only works if getFeServer
 * reads the preference on every call rather than once.
 */
package com.evrezo.platform.data.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.widget.ListAdapter;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.HawkConstants;
import com.evrezo.platform.module.login.LoginViewModel;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The connection probe downloads an image from the web origin of the API server. */
@RunWith(RobolectricTestRunner.class)
public class OnlineStatusManagerTest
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
    public void probeUsesTheOriginOfTheServer() throws Exception
    {
        // an unlisted server (the stand-in) serves the image from its own origin
        final OnlineStatusManager manager = (OnlineStatusManager) EvrezoApp.getAppComponent().getOnlineStatusManager();
        assertEquals(AppDriver.server().origin(), feServer(manager));
        final AtomicReference<OnlineStatusManager.ConnectionQuality> quality = new AtomicReference<>();
        manager.getConnectionQuality(quality::set);
        // The callback may arrive later, so the value is polled until set; any quality other than
        // POOR means the probe image was fetched.
        assertNotEquals(OnlineStatusManager.ConnectionQuality.POOR, AppDriver.waitFor(quality::get));

        // each server the login screen offers maps to its web origin
        final Activity login = AppDriver.launch();
        // The chooser only appears after the change-server control has been clicked MAX_CLICKS
        // times.
        for ( int i = 0; i < LoginViewModel.MAX_CLICKS; i++ )
        {
            AppDriver.click(login, R.id.change_server);
        }
        final ListAdapter offered = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().getAdapter();
        assertEquals(6, offered.getCount());
        for ( int i = 0; i < offered.getCount(); i++ )
        {
            final String server = (String) offered.getItem(i);
            Hawk.put(HawkConstants.SERVER_PREFERENCE, server);
            final Uri origin = Uri.parse(feServer(manager));
            assertEquals(server, "https", origin.getScheme());
            // For every entry, the web origin must be on a different host than the API server
            // itself.
            assertNotEquals(server, Uri.parse(server).getHost(), origin.getHost());
        }
    }

    /**
     * Calls the private getFeServer by reflection; setAccessible is needed because the method is
     * not visible from the test.
     */
    private static String feServer(final OnlineStatusManager manager) throws Exception
    {
        final Method method = OnlineStatusManager.class.getDeclaredMethod("getFeServer");
        method.setAccessible(true);
        return (String) method.invoke(manager);
    }
}
