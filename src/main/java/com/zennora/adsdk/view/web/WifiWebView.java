/*
 * Both web clients post their events to one handler bound to the main looper, so the listener is
 * always called on the main thread. dispatch turns each message code into a listener call. release
 * clears the pending messages and the listener before the page is destroyed.
 */
package com.zennora.adsdk.view.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The landing page view of the ad SDK. Its clients report page start (1), progress (2), finish
 * (3) and errors (4) to a main-thread handler, which passes them to the WebActionListener.
 */
public class WifiWebView extends WebView {

    private final WifiWebViewClient webViewClient;
    private final WifiChromeClient chromeClient;
    private WebActionListener actionListener;

    public WifiWebView(Context context) {
        this(context, null);
    }

    public WifiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The handler is created per view and shared by both clients, which keeps the order of
        // their messages on the main thread.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                dispatch(msg);
            }
        };
        webViewClient = new WifiWebViewClient();
        webViewClient.setHandler(handler);
        // The chrome client is given this view as well as the handler.
        chromeClient = new WifiChromeClient(this);
        chromeClient.setHandler(handler);
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);
        setDownloadListener(new WebDownloadListener());
    }

    public void setActionListener(WebActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Messages that arrive while no listener is set are dropped. Codes other than 1 to 4 are
     * ignored.
     */
    private void dispatch(Message msg) {
        if (actionListener == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                actionListener.onPageStarted();
                break;
            case 2:
                // For code 2, the progress value travels in arg1.
                actionListener.onProgressChanged(msg.arg1);
                break;
            case 3:
                actionListener.onPageFinished();
                break;
            case 4:
                actionListener.onReceivedError();
                break;
            default:
                break;
        }
    }

    /** Drops pending page messages and frees the page; call when the screen goes away. */
    public void release() {
        // Pending messages are removed and the listener is cleared before stopLoading and destroy,
        // so no late page event reaches the listener.
        webViewClient.clearPendingMessages();
        chromeClient.clearPendingMessages();
        actionListener = null;
        stopLoading();
        destroy();
    }
}
