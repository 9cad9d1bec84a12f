package com.jaltabex.modules.web.jsbridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltabex.modules.web.JsBridgeAssets;

/**
 * WebView client that serves the bridge script from the app's assets when a page loads it (any URL
 * ending in "/" + a file name under assets/videosdk_jsbridge).
 */
public class BridgeWebViewClient extends WebViewClient {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = JsBridgeAssets.interceptJsRequest(url);
        return response != null ? response : super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = request == null || request.getUrl() == null
                ? null : JsBridgeAssets.interceptJsRequest(request.getUrl().toString());
        return response != null ? response : super.shouldInterceptRequest(view, request);
    }
}
