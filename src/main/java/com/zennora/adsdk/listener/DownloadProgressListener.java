/*
 * Adds pause and progress callbacks to DownloadListener2, with two long values passed alongside
 * the model.
 */
package com.zennora.adsdk.listener;

import com.zennora.adsdk.item.AdAbsItem;

public interface DownloadProgressListener extends DownloadListener2 {
    void onDownloadPause(AdAbsItem model);

    void onDownloading(AdAbsItem model, long progress, long current);


}
