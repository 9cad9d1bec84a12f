/*
 * Download operations keyed mostly by a downloadMd5 string; R is the listener type that submit
 * accepts, bound to DownloadListener2 by WifiDownloader.
 */
package com.zennora.adsdk.download;

import android.content.Context;

import java.util.List;

public interface DownloadApi<R> {

    long enqueue(DownloadInfo info);
    void submit(R listener);
    boolean installApk(Context context, String downloadMd5);
    void openApp(Context context, String packageName);
    void updateInfo(DownloadInfo info);
    void pause(String downloadMd5);
    void resume(String downloadMd5);
    DownloadInfo getDownloadInfo(String downloadMd5);
    List<DownloadInfo> queryDownloadInfos(String tag);
}
