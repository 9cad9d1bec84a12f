/*
 * Hosts an in-app WebView that loads either the intent's data URI or an HTML string extra, and
 * reports progress, title and load failures through the toolbar, a progress bar and a multi-state
 * status view. Two anonymous clients feed page events back into the activity. The chrome client
 * drives progress, title, geolocation answers and the fullscreen custom view. The view client
 * gates each navigation through WebUrlChecker and sends app-scheme links to SchemeRouter and
 * whitelisted custom schemes to outside activities. showCustomView and hideCustomView share the
 * customView, container, videoView and callback fields, and the loadFailed flag set by
 * showNoNetworkState decides how reloadPage reloads.
 */
package com.jaltabex.modules.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.ModuleResources.DrawableRes2;
import com.jaltabex.modules.ModuleResources.IdRes2;
import com.jaltabex.modules.ModuleResources.LayoutRes;
import com.jaltabex.modules.ModuleResources.StringRes;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.scheme.SchemeRouter;
import com.jaltabex.modules.video.VideoFeedManager;
import com.jaltabex.modules.web.jsbridge.BridgeChromeClient;
import com.jaltabex.modules.web.jsbridge.BridgeWebViewClient;
import com.jaltabex.utils.ClipboardUtil;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.ui.base.BaseActivity2;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.view.MultipleStatusView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BrowserActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Set in onCreate only when the intent carries a non-empty data URI; stays null for pages
     * loaded from the textdata string, so reloadPage then does nothing.
     */
    private String url;
    /**
     * Replaced in onCreate by the textdata extra, which can make it null; loaded only when no data
     * URI was given.
     */
    private String textData = "";

    private MultipleStatusView statusView;
    private ProgressBar progressBar;
    private TextView titleView;
    /**
     * Caller-supplied title; while it is non-empty, both title callbacks blank the page-reported
     * title and the action bar keeps this one.
     */
    private String pageTitle;
    private float pageScale;
    /**
     * Set by showNoNetworkState and cleared by reloadPage, which then loads the stored url again
     * instead of reloading the blanked error page.
     */
    private boolean loadFailed;

    private WebView webView;
    /**
     * Non-null exactly while a fullscreen view from the WebView is shown; showCustomView uses this
     * to refuse a second one.
     */
    private View customView;
    private FrameLayout customViewContainer;
    /**
     * Only set when the custom view is, or has as its focused child, a VideoView, so that playback
     * completion can close fullscreen.
     */
    private VideoView videoView;
    /**
     * Requested orientation saved on entering fullscreen and reapplied by hideCustomView.
     */
    private int originalOrientation;
    /**
     * Kept so hideCustomView can tell the WebView the custom view is gone; cleared after every
     * notification so it fires once.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Forwards progress, title, fullscreen and geolocation events into this activity; its
     * callbacks use progressBar and titleView, which onCreate binds before any load starts.
     */
    private BridgeChromeClient chromeClient = new BridgeChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            // At 100 the bar is reset to 0 and hidden, so the next page starts from an empty bar.
            if (newProgress == 100) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title is shown only when there is no caller title and the title is not a
            // data: URL, as with content from loadData; otherwise the title view is blanked.
            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(pageTitle) && !view.getTitle().contains("data:")) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        @Deprecated
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Below API 19 the prompt is never answered.
            if (Build.VERSION.SDK_INT >= 19) {
                // Grants geolocation only to whitelisted origins, and the retain argument matches
                // the answer, so the WebView remembers both grants and refusals.
                boolean allow = !TextUtils.isEmpty(origin) && WebUrlChecker.isTrustedUrl(origin);
                callback.invoke(origin, allow, allow);
            }
        }
    };
    /**
     * Handles page lifecycle, errors and link interception.
     */
    private WebViewClient webViewClient = new BridgeWebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns automatic image loading back on once a page finishes if anything had turned it
            // off.
            if (!BrowserActivity.this.webView.getSettings().getLoadsImagesAutomatically()) {
                BrowserActivity.this.webView.getSettings().setLoadsImagesAutomatically(true);
            }
            progressBar.setVisibility(View.GONE);
            // Same title rule as onReceivedTitle; when the page title is not used, the no-network
            // string is shown if the device is offline, otherwise the title is blank.
            if (!TextUtils.isEmpty(view.getTitle()) && TextUtils.isEmpty(pageTitle) && !view.getTitle().contains("data:")) {
                titleView.setText(view.getTitle());
            } else {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    titleView.setText(StringRes.videosdk_no_network);
                } else {
                    titleView.setText("");
                }
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Only DNS lookup failures and timeouts switch to the error state; any other error
            // code leaves the page as it is.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT) {
                showNoNetworkState();
            }
        }


        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            pageScale = newScale;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks the URL of the page already loaded, not the target; when that page is not
            // whitelisted, returning true cancels every navigation it starts.
            if (!WebUrlChecker.isTrustedUrl(webView.getUrl())) {
                return true;
            }

            if (!TextUtils.isEmpty(url) && SchemeRouter.isAppScheme(url)) {
                Uri uriNew = Uri.parse(url);
                String source = uriNew.getQueryParameter("source");
                if (TextUtils.isEmpty(source)) {
                    url += "&source=actsite";
                }
                // uriNew was parsed before the first append, so this check reads the original
                // query.
                String actsite = uriNew.getQueryParameter("actsite");
                if (TextUtils.isEmpty(actsite)) {
                    url += "&actsite=sdkh5";
                }
                RouterBean bean = new RouterBean(url);
                bean.valueByScheme();
                SchemeRouter.jump(view.getContext(), bean, null);

                return true;
            }
            // The scheme is the text before the first "://"; it selects the install check and is
            // reported as pay_type.
            if (WebUrlChecker.isCustomScheme(url)) {
                try {
                    String scheme = "";
                    if (url.contains("://")) {
                        scheme = url.split("://")[0];
                    }
                    // When the scheme is weixin and the package checked below is missing, a toast
                    // is shown, caching is turned off and the WebView steps back a page instead of
                    // launching.
                    if ("weixin".equalsIgnoreCase(scheme)) {
                        if (!CommonUtils.isPackageInstalled(BrowserActivity.this, "com.tencent.mm")) {
                            ToastUtil.postToast("没有安装微信APP，请安装微信或者更换其他支付方式");
                            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                            webView.goBack();
                            return true;
                        }
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("pay_type", scheme);
                    EventTracker.sendEvent("dou_video_pay", params);
                    // Hands the URL to any activity that handles it; when this throws, the empty
                    // catch lets control reach the default handling below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                    return true;
                } catch (Exception e) {
                }
            }

            // Reached for ordinary links on a trusted page, for custom schemes not on the
            // whitelist, and when launching a custom-scheme URL fails.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    @Override
    public void returnToScene() {
        if (routerBean == null) {
            return;
        }
        EnterScene targetScene = routerBean.getTargetScene();
        if (targetScene == EnterScene.H5) {
            if(AppEnvironment.isAppInTaskTop()) {
                ServiceProvider.provideLandingService().reportExit(targetScene, routerBean.getBackWay());
            }
        } else if (targetScene == EnterScene.PUSH) {
            if(EnterScene.isSDKOperate(routerBean.getSceneFrom())) {
                SchemeRouter.backByActSite(this, routerBean);
            } else {
                ServiceProvider.provideLandingService().reportExit(targetScene, routerBean.getBackWay());
            }
        }
    }

    /**
     * NEW_TASK lets callers start this from a non-activity context; CLEAR_TOP clears activities
     * above an instance already in the task.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The title extra becomes pageTitle in onCreate; router_bean is added only when a bean is
     * given.
     */
    public static void startWithRouter(Context context, String url, String title, RouterBean enterBean) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        if(enterBean != null) {
            intent.putExtra("router_bean", enterBean);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * On API 17, turns off the WebView's accessibility injector through reflection.
     */
    protected void disableAccessibilityInjector() {
        if (Build.VERSION.SDK_INT == 17) {
            try {
                // Walks from the WebView provider to its accessibility injector and that object's
                // accessibility manager, then forces its mIsEnabled field to false. Any reflection
                // failure is swallowed and leaves the WebView as it was.
                Method method = webView.getClass()
                        .getMethod("getWebViewProvider");
                Object providerObj = method.invoke(webView);
                method = providerObj.getClass().getDeclaredMethod(
                        "getAccessibilityInjector");
                method.setAccessible(true);
                Object object = method.invoke(providerObj);
                method.setAccessible(false);
                Field field = object.getClass().getDeclaredField(
                        "mAccessibilityManager");
                field.setAccessible(true);
                Object mAccessibilityObj = field.get(object);
                field.setAccessible(false);

                field = mAccessibilityObj.getClass().getDeclaredField(
                        "mIsEnabled");
                field.setAccessible(true);
                field.set(mAccessibilityObj, Boolean.valueOf(false));
                field.setAccessible(false);
            } catch (Exception e) {
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected boolean removeSearchBoxBridge() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Method method = webView.getClass().getMethod(
                        "removeJavascriptInterface", String.class);
                method.invoke(webView, "searchBoxJavaBridge_");
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * fullscreen with teaser set applies immersive sticky flags that hide the status and
     * navigation bars; with teaser clear the system UI flags are reset to 0 and only the window
     * fullscreen flag applies. Leaving fullscreen restores just LAYOUT_HIDE_NAVIGATION.
     */
    private void setFullscreen(boolean fullscreen, boolean teaser) {
        Window win = getWindow();
        View decor = win.getDecorView();
        if (fullscreen) {
            if (Build.VERSION.SDK_INT >= 11) {
                decor.setSystemUiVisibility(teaser ?
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY :
                        0);
            }
            win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 11) {
                decor.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.videosdk_activity_browser);
        initToolbar(IdRes2.toolbar, IdRes2.toolbarTitle, "");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableRes2.videosdk_selector_arrow_dark);

        Uri data = getIntent().getData();
        textData = getIntent().getStringExtra("textdata");
        statusView = (MultipleStatusView) findViewById(IdRes2.multipleStatusView);
        progressBar = (ProgressBar) findViewById(IdRes2.load_progressBar);
        titleView = (TextView) findViewById(IdRes2.toolbarTitle);

        webView = (WebView) findViewById(IdRes2.webView);
        // Runs before JavaScript is enabled and before any page loads, so no page sees the search
        // box bridge.
        removeSearchBoxBridge();
        // Hardware layer only on API 11 to 18; from 19 on the parent view is left with its default
        // layer type.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) { // API 11+
            View view = findViewById(IdRes2.webMain);
            if (view != null)
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        WebSettings webSettings = webView.getSettings();

        // From API 16, file URLs may not read other file URLs or cross-origin content.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //添加ua
        String ua = webSettings.getUserAgentString();
        // Pages can read app info, device info and the SDK name and version from the User-Agent
        // string built here.
        ua = ua + "; APP_INFO:" + VideoFeedManager.getInstance().buildAppInfo(this, 1003).toString() +
                "; EXT_INFO:" + VideoFeedManager.getInstance().buildDeviceInfo(this).toString() +
                "; SDK_NAME: JALTABEX_VIDEO; SDK_VERSION:" + "5.13.0";
        webSettings.setUserAgentString(ua);
        LogUtils.debug("ua===> " + webSettings.getUserAgentString());

        disableAccessibilityInjector();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        }
        // The database setting and its path are applied only below API 19.
        if (Build.VERSION.SDK_INT < 19) {
            webSettings.setDatabaseEnabled(true);
        }
        webSettings.setSavePassword(false);

        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT < 19) {
            webSettings.setDatabasePath("/data/data/" + webView.getContext()
                    .getPackageName() + "/databases/");
        }

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setGeolocationEnabled(true);

        // The geolocation database goes in the files directory when one exists; otherwise no path
        // is set.
        if (getFilesDir() != null && getFilesDir().getPath() != null) {
            webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
        }

        // Remove the JavaScript interfaces that older WebViews expose by default
        if (Build.VERSION.SDK_INT < 19) {
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        // Installed before any load so that progress, title and navigation checks apply from the
        // first request.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        statusView.showContent();

        // A non-empty data URI takes priority over textdata; with neither, the WebView stays
        // empty.
        if (data != null && !TextUtils.isEmpty(data.toString())) {
            url = data.toString();
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(textData)) {
            webView.loadData(textData, "text/html", "utf-8");
        }
        pageTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(pageTitle)) {
            getSupportActionBar().setTitle(pageTitle);
        }
    }

    /**
     * Shows the WebView's fullscreen view in a black container laid over the whole window. A null
     * view, or a request while one is already shown, is refused by telling the callback at once
     * that the view is hidden.
     */
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        if (view == null || customView != null) {
            if (callback != null) {
                try {
                    callback.onCustomViewHidden();
                } catch (Exception e) {
                    LogUtils.errorTaggedWithThrowable("onShowCustomView", "Error hiding custom view", e);
                }
            }
            return;
        }

        try {
            view.setKeepScreenOn(true);
        } catch (SecurityException e) {
            LogUtils.errorTagged("onShowCustomView", "WebView is not allowed to keep the screen on");
        }

        customView = view;
        // The same value is requested again right away, so the orientation does not change on
        // entry; it is kept for hideCustomView.
        originalOrientation = getRequestedOrientation();

        customViewCallback = callback;

        setRequestedOrientation(originalOrientation);

        // The container goes on the decor view, so it covers the toolbar and WebView rather than
        // joining the activity layout.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        customViewContainer = new FrameLayout(getBaseContext());
        customViewContainer.setBackgroundColor(ContextCompat.getColor(getBaseContext(), ModuleResources.ColorRes2.videosdk_black));
        // A VideoView is found either as the focused child of a FrameLayout or as the view itself;
        // in both cases the listeners close fullscreen when playback completes.
        if (customView instanceof FrameLayout) {
            FrameLayout frame = (FrameLayout) customView;
            if (frame.getFocusedChild() instanceof android.widget.VideoView) {
                videoView = (android.widget.VideoView) frame.getFocusedChild();
                videoView.setOnErrorListener(new VideoPlaybackListener());
                videoView.setOnCompletionListener(new VideoPlaybackListener());
            }

        } else if (customView instanceof VideoView) {
            videoView = (VideoView) customView;
            videoView.setOnErrorListener(new VideoPlaybackListener());
            videoView.setOnCompletionListener(new VideoPlaybackListener());
        }

        FrameLayout.LayoutParams frameLayoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        customViewContainer.addView(customView, frameLayoutParams1);
        // Both levels use the same match-parent params, so the custom view fills the container and
        // the container fills the window.
        decor.addView(customViewContainer, frameLayoutParams1);

        decor.requestLayout();
        setFullscreen(true, true);
    }

    /**
     * Tears fullscreen down in this order: screen-on off, system UI restored, container detached,
     * video stopped, WebView notified, orientation restored. With no view shown but a pending
     * callback, it only notifies and clears it.
     */
    public void hideCustomView() {
        if (customView == null || customViewCallback == null) {
            if (customViewCallback != null) {
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                    LogUtils.errorTaggedWithThrowable("hideCustomView", "Error hiding custom view", e);
                }
                customViewCallback = null;
            }
            return;
        }

        try {
            if (customView != null) {
                customView.setKeepScreenOn(false);
            }
        } catch (SecurityException e) {
            LogUtils.errorTagged("hideCustomView", "WebView is not allowed to keep the screen on");
        }
        setFullscreen(false, false);

        if (customViewContainer != null) {
            ViewGroup parent = (ViewGroup) customViewContainer.getParent();
            // Emptying the container first detaches the custom view, so the WebView can add it to
            // another parent later.
            customViewContainer.removeAllViews();
            if (parent != null) {
                parent.removeView(customViewContainer);
            }
        }
        customViewContainer = null;
        customView = null;

        if (videoView != null) {
            videoView.stopPlayback();
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView = null;
        }

        // The WebView is told only after the view is removed, and the callback is cleared even if
        // it throws, so a repeat call does not notify twice.
        if (customViewCallback != null) {
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                LogUtils.errorTaggedWithThrowable("hideCustomView", "Error hiding custom view", e);
            }
        }
        customViewCallback = null;

        setRequestedOrientation(originalOrientation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView = null;
        }

        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView history and finishes the activity only when there is
        // none; the key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The external-browser item falls through to the superclass result, unlike copy and
        // refresh, which return true.
        if (item.getItemId() == IdRes2.menu_browser) {
            openInExternalBrowser();
        } else if (item.getItemId() == IdRes2.menu_copy) {
            ClipboardUtil.writeClipboard(url);
            ToastUtil.postToast(StringRes.videosdk_comment_copy_success);
            return true;
        } else if (item.getItemId() == IdRes2.menu_refresh) {
            reloadPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any failure to start a viewer, such as no matching activity, is swallowed.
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
     * After a failure the page was blanked, so the stored url is loaded again and the content view
     * restored; otherwise a plain reload. Pages with no url, as with textdata, are not reloaded.
     */
    private void reloadPage() {
        if (!TextUtils.isEmpty(url)) {
            if (loadFailed) {
                loadFailed = false;
                statusView.showContent();
                webView.loadUrl(url);
            } else {
                webView.reload();
            }
        }
    }

    /**
     * Offline, the page is blanked, the title shows the no-network text and the no-network view
     * becomes a retry button; online, the generic error view is shown. Both set loadFailed so the
     * next reload reloads the url.
     */
    private void showNoNetworkState() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            webView.loadData("", "", "utf-8");
            titleView.setText(StringRes.videosdk_no_network);
            statusView.showNoNetwork();
            if (statusView.getNoNetworkView() != null) {
                statusView.getNoNetworkView().setOnClickListener(this);
            }
        } else {
            statusView.showError();
        }
        loadFailed = true;
    }

    @Override
    public void onClick(View v) {
        if (v == statusView.getNoNetworkView()) {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                reloadPage();
            }
        }
    }

    /**
     * One class serves as both listeners; completion closes fullscreen, while returning false from
     * onError leaves the error to the player's default handling.
     */
    private class VideoPlaybackListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            hideCustomView();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    }
}
