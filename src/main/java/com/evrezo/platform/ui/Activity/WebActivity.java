/*
 * Shows either a URL or an HTML string, chosen by intent extras, in a WebView under a back-only
 * toolbar. safelyOnCreate picks the title from the TITLE extra or a string resource. It then calls
 * setupWebView, which inflates the layout, binds the views, sets up zoom, caching, DOM storage and
 * JavaScript, and installs the chrome and page clients. Only after that does loadContent read
 * INTENT_CONTENT_TYPE and INTENT_CONTENT. Tapped links go through shouldOverrideUrlLoading to an
 * email client, an external viewer, a chooser, or back into the same WebView, and the back key
 * steps through WebView history before leaving the activity.
 */
package com.evrezo.platform.ui.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.animation.AlphaAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;

/**
 * Generic activity that uses web view to show some web content. Ex.
 * HELP
 */
public class WebActivity extends EvrezoBaseActivity {

    /**
     * loadContent compares the content-type extra against these two values; a missing extra reads
     * as 0, which matches neither, so nothing is loaded.
     */
    public final static int CONTENT_TYPE_URL = 0x01;
    public final static int CONTENT_TYPE_HTML = 0x02;
    public final static String INTENT_CONTENT = "com.evrezo.ui.activity.WebActivity.CONTENT";
    public final static String INTENT_CONTENT_TYPE = "com.evrezo.ui.activity.WebActivity.CONTENT_TYPE";
    public final static String TITLE = "com.evrezo.ui.activity.WebActivity.TITLE";

    /**
     * Divisors applied to the device memory class in bytes, giving cache sizes as fractions of the
     * app heap.
     */
    public final static int HEAP_FRACTION_FOR_IMAGE_CACHE = 16;
    public final static int MAX_HEAP_FRACTION_FOR_WEB_CACHE = 8;
    public final static int MIN_HEAP_FRACTION_FOR_WEB_CACHE = 16;
    @BindView(R.id.webview)
    public WebView webView;

    @BindView(R.id.toolbar)
    public ToolBarBackOnly toolbar;

    private ProgressBar progressBar;
    private AlphaAnimation fadeOut, fadeIn;

    private void setupWebView(final String title) {
        // The layout must be set before ButterKnife.bind, because binding looks up webview and
        // toolbar in it.
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        toolbar.setTitle(title);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // set application caches
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        String temp = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(temp);
        // For a memory class of 192 this gives 192 * 1024 * 1024 / 16 = 12,582,912 bytes as the
        // app cache limit.
        int cacheSize = EvrezoApp.getDeviceMemoryClass() * 1024 * 1024 / HEAP_FRACTION_FOR_IMAGE_CACHE;
        webView.getSettings().setAppCacheMaxSize(cacheSize);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {

            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {
                // Offers twice the estimated size, but only up to one eighth of the heap. With a
                // memory class of 192 the cap is 25,165,824 bytes: an estimate of 10,000,000 gets
                // 20,000,000, while 15,000,000 would ask for 30,000,000 and the quota is left
                // unchanged.
                long newQuota = estimatedSize * 2 ;
                if (newQuota <= EvrezoApp.getDeviceMemoryClass() * 1024 * 1024 / MAX_HEAP_FRACTION_FOR_WEB_CACHE) {
                    quotaUpdater.updateQuota(newQuota);
                }
            }

            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
                                                 WebStorage.QuotaUpdater quotaUpdater) {
                // Same doubling and heap-eighth cap as the database quota above, applied to the
                // space the app cache needs.
                long newQuota = spaceNeeded * 2;
                if (newQuota <= EvrezoApp.getDeviceMemoryClass() * 1024 * 1024 / MAX_HEAP_FRACTION_FOR_WEB_CACHE) {
                    quotaUpdater.updateQuota(newQuota);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes any certificate error stop the page load instead of continuing.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checks run in order: mailto, then a .pdf suffix, then a "box" prefix, and
                // anything else is loaded here. A mailto link ending in .pdf therefore still goes
                // to the email client.
                if (url.startsWith("mailto:")) {
                    intentUtil.openEmailClient(WebActivity.this, new String[]{url}, null, null, null, null);
                    return true;
                }
                if (url.endsWith(".pdf")) {
                    // PDFs are handed to whatever app handles ACTION_VIEW for the URI, outside
                    // this WebView.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else if (url.startsWith("box")) {
                    Uri uri = Uri.parse(url);
                    intentUtil.launchIntentChooser(WebActivity.this, uri);
                    return true;
                } else {
                    try {
                        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
                        view.loadUrl(url);
                    } catch (Exception e) {
                    	Log.e("val_logs","ERROR WebActivity shouldOverrideUrlLoading "+e.toString());
                    }
                    // Every branch returns true, so the WebView never loads a clicked URL by
                    // itself; this method decides each case.
                    return true;
                }
            }
        });
    }

    protected void loadContent() {
        // Reads the type with a default of 0, which falls to the default branch and leaves the
        // WebView empty.
        switch (getIntent().getIntExtra(INTENT_CONTENT_TYPE, 0)) {
            case CONTENT_TYPE_URL:
                String url = getIntent().getStringExtra(INTENT_CONTENT);
                webView.loadUrl(url);
                break;
            case CONTENT_TYPE_HTML:
                String html = getIntent().getStringExtra(INTENT_CONTENT);
                // Empty base URL and history URL, so relative links inside the HTML have no base
                // to resolve against.
                webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates WebView history while any exists, and only then falls through to the
        // normal back handling that closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes the activity directly, without walking back through
            // WebView history.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void safelyOnDestroy() {

    }

    @Override
    protected void safelyOnResume() {

    }

    @Override
    protected void safelyOnCreate(final Bundle savedInstanceState) {
        // Base setup runs first; then the title is chosen before setupWebView, which needs it for
        // the toolbar.
        super.safelyOnCreate(savedInstanceState);
        String title = getResources().getString(R.string.description_upper);
        // A TITLE extra, when present, replaces the default title resource.
        if (getIntent().getStringExtra(TITLE) != null) {
            title = getIntent().getStringExtra(TITLE);
        }
        setupWebView(title);
        loadContent();
    }
}
