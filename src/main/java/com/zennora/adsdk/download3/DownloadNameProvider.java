/*
 * Supplies a fixed name string for download use; the stored Context is kept but not read here.
 */
package com.zennora.adsdk.download3;

import android.content.Context;

/**
 * 下载相关的名字获取类
 */
public class DownloadNameProvider implements NameProvider {

    private final Context context;

    public DownloadNameProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "WifiSdkDownload";
    }
}
