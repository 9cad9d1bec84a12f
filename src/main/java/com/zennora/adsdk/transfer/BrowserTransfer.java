/*
 * Opens links in the SDK's built-in web view activity through a lazily created singleton.
 */
package com.zennora.adsdk.transfer;

import android.content.Context;
import android.content.Intent;

import com.zennora.adsdk.WifiAdWebViewActivity;
import com.zennora.adsdk.utils.AdLogger;

/**
 * 浏览器打开的辅助类
 */
public class BrowserTransfer {

    /**
     * 获取单例
     *
     * @return
     */
    public static BrowserTransfer getInstance() {
        // The holder class is initialised on the first call, so the instance is created once, on
        // demand.
        return BrowserInstanceHolder.instance;
    }

    /**
     * 单例实现
     */
    private static class BrowserInstanceHolder {
        private static BrowserTransfer instance = new BrowserTransfer();
    }

    /**
     * 在内置网页界面打开链接
     *
     * @param url     打开的链接
     * @param context
     * @return
     */
    public boolean openUrl(String url, String title, Context context) {
        AdLogger.logDebug("BrowserTransfer open url = " + url);
        Intent intent = new Intent(context, WifiAdWebViewActivity.class);
        // The web view activity receives the link and title under the url and title extras.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
        // Always returns true; a failure in startActivity propagates as an exception instead of a
        // false result.
        return true;
    }

}
