/*
 * Relays a WebView's load progress to a Handler as message 2 with the percentage in arg1, and
 * passes HTML5 full-screen video show and hide events to a FullscreenVideoHelper built on the same
 * WebView.
 */
package com.zennora.adsdk.view.web;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zennora.adsdk.utils.AdLogger;

public class WifiChromeClient extends WebChromeClient {

    private Handler handler;
    private FullscreenVideoHelper fullscreenHelper;

    public WifiChromeClient(WifiWebView wifiWebView) {
        fullscreenHelper = new FullscreenVideoHelper(wifiWebView.getContext(),wifiWebView);
    }

    public void clearPendingMessages() {
        if (null != handler) {
            // A null token removes every pending message and callback on this handler, not only
            // the ones this client sent.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onHideCustomView() {
        AdLogger.logDebug("onHideCustomView");
        if (null != fullscreenHelper) fullscreenHelper.hideCustomView();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // Requires setHandler to have been called before any page loads.
        Message message = handler.obtainMessage();
        // 2: 加载进度变化
        message.what = 2;
        message.arg1 = progress;
        handler.sendMessage(message);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        AdLogger.logDebug("onShowCustomView");
        if (null != fullscreenHelper) fullscreenHelper.showCustomView(view,customViewCallback);
    }
}
