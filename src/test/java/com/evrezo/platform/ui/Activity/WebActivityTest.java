/*
 * Robolectric tests of WebActivity, which reads its content, content type and optional title from
 * the extras that open builds. A URL is loaded by address, HTML is loaded as text/html data, and
 * type 0 loads nothing at all. Without a title, the toolbar shows the description_upper string.
 * The second test reaches the same screen from the drawer's support row and checks that the main
 * screen's section stays as it was.
 */
package com.evrezo.platform.ui.Activity;

import android.content.Intent;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    private static WebActivity open(final String content, final int type, final String title)
    {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra(WebActivity.INTENT_CONTENT, content);
        intent.putExtra(WebActivity.INTENT_CONTENT_TYPE, type);
        // The title extra is left out entirely when null, and that case is what the fallback title
        // is tested with.
        if ( title != null )
        {
            intent.putExtra(WebActivity.TITLE, title);
        }
        return (WebActivity) AppDriver.start(intent);
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void showsTheUrlOrHtmlPageWithItsTitle()
    {
        final String help = AppDriver.server().origin() + "help.html";
        final WebActivity url = open(help, WebActivity.CONTENT_TYPE_URL, "Help");
        assertEquals(help, shadowOf(url.webView).getLastLoadedUrl());
        assertEquals("Help", url.toolbar.toolBarTitle.getText().toString());

        final WebActivity html = open("<p>Call us</p>", WebActivity.CONTENT_TYPE_HTML, null);
        final ShadowWebView.LoadDataWithBaseURL page = shadowOf(html.webView).getLastLoadDataWithBaseURL();
        assertEquals("<p>Call us</p>", page.data);
        assertEquals("text/html", page.mimeType);
        assertEquals(html.getString(R.string.description_upper), html.toolbar.toolBarTitle.getText().toString());

        // With type 0, the WebView must record no load of either kind.
        final WebActivity none = open("<p>x</p>", 0, null);
        assertNull(shadowOf(none.webView).getLastLoadedUrl());
        assertNull(shadowOf(none.webView).getLastLoadDataWithBaseURL());
    }

    @Test
    public void supportRowOpensTheHelpPageOverTheSection()
    {
        final MainActivity main = AppDriver.signIn();
        final AppScreens.Section before = MainActivity.CURRENT_SECTION;
        AppDriver.click(main, R.id.support);
        final WebActivity help = AppDriver.follow(main, WebActivity.class);
        final String address = main.getString(R.string.support_url);
        // The support row passes the support_url string as the content, and that same address is
        // what the WebView loads.
        assertEquals(address, help.getIntent().getStringExtra(WebActivity.INTENT_CONTENT));
        assertEquals(address, shadowOf(help.webView).getLastLoadedUrl());
        assertEquals(main.getString(R.string.h4a_menu_support), help.toolbar.toolBarTitle.getText().toString());
        // The help page opens over the main screen, so CURRENT_SECTION stays what it was before
        // the tap.
        assertEquals(before, MainActivity.CURRENT_SECTION);
    }
}
