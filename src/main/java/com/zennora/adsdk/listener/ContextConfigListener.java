/*
 * The same readiness callback as ConfigListener, but with a Context too.
 */
package com.zennora.adsdk.listener;

import android.content.Context;

import com.zennora.adsdk.download2.DownloadInfo2;

public interface ContextConfigListener {

    void onConfigReady(Context context, DownloadInfo2 info);
}
