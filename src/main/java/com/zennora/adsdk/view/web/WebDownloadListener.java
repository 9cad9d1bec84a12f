/*
 * Receives downloads the WebView hands off and only logs their MIME type and URL; no download is
 * started.
 */
package com.zennora.adsdk.view.web;

import android.webkit.DownloadListener;

import com.zennora.adsdk.utils.AdLogger;

public class WebDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        AdLogger.logDebug("onDownloadStart mimetype" + mimetype + " url= " + url);
    }
}
