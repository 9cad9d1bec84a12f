/*
 * Caches six configuration strings in static fields, reading each from FooTool.func03 with an
 * index from 1 to 6. The first getter call that finds its value empty fills the whole cache. Later
 * calls return the stored strings without calling func03 again.
 */
package com.jaltabex.videosdkdemo.impl;

import android.text.TextUtils;

import com.jaltabex.video.foo.FooTool;

/**
 * 配置信息从 native 层读取并缓存，任一值为空时重新加载全部。
 */
public class AppConfigCache {

    /**
     * Static, so every caller shares one set of values whatever instance it reaches.
     */
    private static String appKey;
    private static String channelKey;
    private static String secretKey;
    private static String pageKey;
    private static String adKey;
    private static String hostKey;

    private static AppConfigCache instance = new AppConfigCache();

    private AppConfigCache() {

    }

    public static AppConfigCache getInstance() {
        return instance;
    }

    /**
     * Index mapping: 1 app, 2 channel, 3 secret, 4 page, 5 ad, 6 host; reordering these calls
     * changes what each getter returns.
     */
    public void loadValues() {
        appKey = FooTool.func03(1);
        channelKey = FooTool.func03(2);
        secretKey = FooTool.func03(3);
        pageKey = FooTool.func03(4);
        adKey = FooTool.func03(5);
        hostKey = FooTool.func03(6);
    }

    public String getAppKey() {
        // A null or empty value triggers a full reload; if func03 keeps returning empty, every
        // call reloads again.
        if (TextUtils.isEmpty(appKey)) {
            loadValues();
        }
        return appKey;
    }

    public String getChannelKey() {
        if (TextUtils.isEmpty(channelKey)) {
            loadValues();
        }
        return channelKey;
    }

    public String getSecretKey() {
        if (TextUtils.isEmpty(secretKey)) {
            loadValues();
        }
        return secretKey;
    }

    public String getPageKey() {
        if (TextUtils.isEmpty(pageKey)) {
            loadValues();
        }
        return pageKey;
    }

    public String getAdKey() {
        if (TextUtils.isEmpty(adKey)) {
            loadValues();
        }
        return adKey;
    }

    public String getHostKey() {
        if (TextUtils.isEmpty(hostKey)) {
            loadValues();
        }
        return hostKey;
    }

}
