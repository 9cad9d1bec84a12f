/*
 * Answers the SDK's app-init queries with a fixed product ID and passes each key request to the
 * AppConfigCache singleton, which loads the values lazily from FooTool on first use.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.AppInitInfo;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

@Service
@Singleton
public class AppInfoService implements AppInitInfo {

    @Override
    public String getProductId() {
        // Same product ID that ChannelService.getProductId returns.
        return "LXSPH01";
    }

    @Override
    public String getAppKey() {
        return AppConfigCache.getInstance().getAppKey();
    }

    @Override
    public String getChannelKey() {
        return AppConfigCache.getInstance().getChannelKey();
    }

    @Override
    public String getSecretKey() {
        return AppConfigCache.getInstance().getSecretKey();
    }

    @Override
    public String getPageKey() {
        return AppConfigCache.getInstance().getPageKey();
    }

    @Override
    public String getAdKey() {
        return AppConfigCache.getInstance().getAdKey();
    }

    @Override
    public String getHostKey() {
        return AppConfigCache.getInstance().getHostKey();
    }

}
