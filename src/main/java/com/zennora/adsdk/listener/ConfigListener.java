/*
 * Receives a DownloadInfo2 once its configuration is ready.
 */
package com.zennora.adsdk.listener;

import com.zennora.adsdk.download2.DownloadInfo2;

public interface ConfigListener {

    void onConfigReady(DownloadInfo2 markItem);

}
