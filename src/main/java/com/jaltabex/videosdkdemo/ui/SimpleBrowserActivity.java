/*
 * Shows one web page in a WebView, taken either from the intent's data URI or from an HTML string
 * in the "textdata" extra, under a toolbar with a progress bar and a menu to open the page
 * externally, copy the URL or reload. onCreate sets up the window, the toolbar and the WebView
 * settings and user agent, then loads the URI if there is one and otherwise the HTML string. The
 * anonymous WebViewClient keeps every navigation inside the same WebView, shows the progress bar
 * from page start to page finish, and picks the toolbar text once a page finishes. The back key
 * steps through the WebView history before closing the screen, and onDestroy releases the WebView.
 */
package com.jaltabex.videosdkdemo.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltabex.utils.ClipboardUtil;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.activity.BaseActivity2;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.videosdk.app.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SimpleBrowserActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Set only when the intent carries a non-empty data URI, so it stays null for pages loaded
     * from HTML text, and reloadPage then does nothing.
     */
    private String url;
    /**
     * Value of the "title" extra; when it is non-empty, onPageFinished keeps the page's own title
     * out of the toolbar text view.
     */
    private String title;
    private boolean pendingLoad;
    private WebView webView;
    private ProgressBar progressBar;
    private TextView titleView;
    /**
     * Latest zoom scale, updated by onScaleChanged.
     */
    private float scale;
    /**
     * Replaced in onCreate by the "textdata" extra, which can be null.
     */
    private String htmlData = "";

    /**
     * Passes the URL as the intent data; CLEAR_TOP removes screens above an existing instance of
     * this activity, and NEW_TASK lets a context that is not an activity start it.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, SimpleBrowserActivity.class);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading each link in this same WebView and returning true keeps navigation inside
            // this screen instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            scale = newScale;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns automatic image loading back on after a page finishes if it is off at that
            // point.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            progressBar.setVisibility(View.GONE);
            // The page title is shown only if it is non-empty, no title extra was given and it
            // does not contain "data:". Otherwise the text view shows a no-network message when
            // offline, or is cleared. For example, with a "Help" title extra and a working network
            // it is cleared, while the action bar title set in onCreate stays "Help".
            if (!TextUtils.isEmpty(view.getTitle()) && TextUtils.isEmpty(title) && !view.getTitle().contains("data:")) {
                titleView.setText(view.getTitle());
            } else {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext()) == false) {
                    titleView.setText(R.string.videosdk_no_network);
                }else {
                    titleView.setText("");
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errCode, String descr, String faildUrl) {
            // Only host-lookup and timeout errors go on to onLoadFailed; every other error code is
            // ignored here.
            if (errCode == ERROR_HOST_LOOKUP || errCode == ERROR_TIMEOUT) {
                onLoadFailed();
            }
        }
    };

    private void onLoadFailed() {

    }

    /**
     * Hands url to whichever app handles ACTION_VIEW. Any exception, such as having no handler
     * app, is caught and dropped.
     */
    private void openInExternalBrowser() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing without a URL. Otherwise it loads url afresh and clears pendingLoad when that
     * flag is set, or reloads the current page.
     */
    private void reloadPage() {
        if (!TextUtils.isEmpty(url)) {
            if (pendingLoad) {
                pendingLoad = false;
                webView.loadUrl(url);
            } else {
                webView.reload();
            }
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isNightModeEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it follows super.onCreate but precedes the
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        //沉浸式标题栏
        if (window != null) {
            // On API 21+ the content is drawn behind a transparent status bar with stable layout
            // insets and a black navigation bar. On API 19 and 20 a translucent status bar flag is
            // used instead.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(getResources().getColor(R.color.videosdk_transparent));
                int option = window.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(option);
                window.setNavigationBarColor(getResources().getColor(R.color.videosdk_full_black));
            } else if (android.os.Build.VERSION.SDK_INT >= 19) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.videoapp_activity_simple_browser);
        setupToolbar(R.id.toolbar, R.id.toolbarTitle, "");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.videosdk_selector_arrow_dark);
        // The data URI takes priority: the HTML text is loaded only when there is no non-empty
        // URI.
        Uri uri = getIntent().getData();
        htmlData = getIntent().getStringExtra("textdata");
        progressBar = (ProgressBar) findViewById(R.id.load_progressBar);
        titleView = (TextView) findViewById(R.id.toolbarTitle);
        webView = (WebView) findViewById(R.id.webView);
        // The client is set before any load so that the first page's start and finish already
        // drive the progress bar and the title.
        webView.setWebViewClient(pageClient);

        removeSearchBoxBridge();
        // A hardware layer is put on the page container only on API 11 to 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View contentView = findViewById(R.id.webMain);
            if (contentView != null) {
                contentView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        final WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 16) {
            // Stops pages loaded from file URLs from reading other file URLs or content from any
            // other origin.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21+, HTTPS pages may load HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 增加ua
        String ua = settings.getUserAgentString() + "; SDK_NAME: SAMPLE_VIDEO; SDK_VERSION:5.13.0";
        // Adds the SDK name and version fields to the end of the WebView's default user agent, so
        // servers receive both.
        settings.setUserAgentString(ua);
        LogUtils.debug("ua===> " + settings.getUserAgentString());

        disableWebViewAccessibility();

        settings.setJavaScriptEnabled(true);
        // Makes every load skip the HTTP cache and go to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        // Below API 19 the web database is enabled, and its path is set a few lines down under the
        // app's data directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            settings.setDatabaseEnabled(true);
        }
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String dir = webView.getContext().getPackageName();
            settings.setDatabasePath("/data/data/" + dir + "/databases/");
        }
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom is allowed, while the on-screen zoom buttons are hidden on API 11+.
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets media start without a user gesture on API 17+.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setUseWideViewPort(true);
        // 开启Appcache
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        // The geolocation database is stored in the app's files directory, but only when that path
        // can be obtained.
        if (getFilesDir() != null && getFilesDir().getPath() != null) {
            settings.setGeolocationDatabasePath(getFilesDir().getPath());
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below API 19 these named JavaScript interfaces are removed. searchBoxJavaBridge_ is
            // also removed on API 11 to 16 by removeSearchBoxBridge.
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            url = uri.toString();
            webView.loadUrl(url);
        } else {
            if (!TextUtils.isEmpty(htmlData)) {
                webView.loadData(htmlData, "text/html", "utf-8");
            }
        }

        // onPageFinished is delivered only after onCreate returns, so it sees this value even
        // though the load started above.
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Only on API 17. It uses reflection to go from the WebView's provider to its accessibility
     * injector and then to that injector's manager, and sets the manager's mIsEnabled field to
     * false. Each member is made accessible only for its single read or write and reset
     * afterwards. A missing member or any other reflection failure is caught and ignored.
     */
    protected void disableWebViewAccessibility() {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Object webviewProvider = webView.getClass().getMethod("getWebViewProvider").invoke(webView);
                Method getAccessibilityInjector = webviewProvider.getClass().getDeclaredMethod("getAccessibilityInjector");
                getAccessibilityInjector.setAccessible(true);
                Object accessibilityInjector = getAccessibilityInjector.invoke(webviewProvider);
                getAccessibilityInjector.setAccessible(false);
                Field accessibilityManager = accessibilityInjector.getClass().getDeclaredField("mAccessibilityManager");
                accessibilityManager.setAccessible(true);
                Object accessibilityManagerInstance = accessibilityManager.get(accessibilityInjector);
                accessibilityManager.setAccessible(false);
                Field accessibilityEnabled = accessibilityManagerInstance.getClass().getDeclaredField("mIsEnabled");
                accessibilityEnabled.setAccessible(true);
                accessibilityEnabled.set(accessibilityManagerInstance, false);
                accessibilityEnabled.setAccessible(false);
            } catch (Exception e) {
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected boolean removeSearchBoxBridge() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Method removeJavascriptInterface = webView.getClass()
                        .getMethod("removeJavascriptInterface", String.class);
                removeJavascriptInterface.invoke(webView, "searchBoxJavaBridge_");
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The copy and refresh items return true. Open-in-browser instead goes on to return the
        // superclass result.
        if (item.getItemId() == R.id.menu_browser) {
            openInExternalBrowser();
        } else if (item.getItemId() == R.id.menu_copy) {
            ClipboardUtil.writeClipboard(url);
            ToastUtil.postToastById(R.string.videosdk_comment_copy_success);
            return true;
        } else if (item.getItemId() == R.id.menu_refresh) {
            reloadPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and closes the screen only when there is nothing to
        // go back to. The key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after the base class teardown so the WebView's resources are released.
        if (webView != null) {
            webView.destroy();
        }
    }
}
