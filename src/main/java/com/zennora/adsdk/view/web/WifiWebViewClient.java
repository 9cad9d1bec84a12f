/*
 * Turns WebView page-lifecycle callbacks into Handler messages, 1 for start, 3 for finish and 4
 * for error, and routes link navigations: web URLs load in the same view, other schemes go to
 * DeepLinkTransfer.
 */
package com.zennora.adsdk.view.web;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennora.adsdk.transfer.DeepLinkTransfer;
import com.zennora.adsdk.utils.AdLogger;

public class WifiWebViewClient extends WebViewClient {
    private Handler handler;

    /**
     * Clears every pending message on the handler, so queued load events not yet processed are
     * dropped.
     */
    public void clearPendingMessages() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Like the other callbacks here, this needs a handler from setHandler first.
        Message message = handler.obtainMessage();
        // 3: 加载完成
        message.what = 3;
        handler.sendMessage(message);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Message message = handler.obtainMessage();
        // 1: 开始加载
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload is called for failures of any resource on the page, such as an image or
        // iframe, so message 4 does not by itself mean the main page failed.
        super.onReceivedError(view, request, error);
        Message message = handler.obtainMessage();
        // 4: 加载出错
        message.what = 4;
        handler.sendMessage(message);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebView.HitTestResult result = view.getHitTestResult();
        // Empty URLs, and any navigation with a null hit-test result, get the default
        // behaviour.
        if ((TextUtils.isEmpty(url) || result == null)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
        }else { //可能是scheme 需要处理
            DeepLinkTransfer.getInstance().openDeepLink(url,view.getContext());
        }
        AdLogger.logDebug("shouldOverrideUrlLoading url= "+url);
        // Returning true tells the WebView this navigation was handled here, for both web and
        // non-web URLs.
        return true;
    }
}
