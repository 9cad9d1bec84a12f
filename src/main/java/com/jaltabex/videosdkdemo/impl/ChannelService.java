/*
 * Provides app parameters to the SDK, remembering the market, channel and OAID after their first
 * request in instance fields with per-value flags. Market comes from WalleChannelReader, and
 * channel and OAID come from AppVersion. Device IDs are recomputed by DeviceIdHelper on every
 * call, and the remaining values are constants or empty strings.
 */
package com.jaltabex.videosdkdemo.impl;

import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.jaltabex.appInterface.AppParams;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.videosdkdemo.VideoApp;
import com.jaltabex.videosdkdemo.util.AppVersion;
import com.jaltabex.videosdkdemo.util.DeviceIdHelper;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

@Service
@Singleton
public class ChannelService implements AppParams {

    /**
     * The separate flags make even an empty result count as cached, so each lookup runs once per
     * instance.
     */
    boolean channelCached = false;
    String channel = "";

    boolean marketCached = false;
    String market = "default";

    boolean oaIdCached = false;
    String oaId = "";

    @Override
    public String getProductId() {
        return "LXSPH01";
    }

    @Override
    public String getMarket() {
        if (marketCached) {
            return market;
        }
        market = WalleChannelReader.getChannel(VideoApp.getInstance());
        // A null or empty channel read becomes "default", so getMarket never returns an empty
        // string.
        if (TextUtils.isEmpty(market)) {
            market = "default";
        }
        marketCached = true;
        return market;
    }

    @Override
    public String getChannel() {
        if (channelCached) {
            return channel;
        }
        channel = AppVersion.getChannel(VideoApp.getInstance());
        channelCached = true;
        return channel;
    }

    @Override
    public String getAppSecret() {
        return "";
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public String getAccessToken() {
        return "";
    }

    @Override
    public String getOaId() {
        if (oaIdCached) {
            return oaId;
        }
        oaId = AppVersion.getOaId(VideoApp.getInstance());
        oaIdCached = true;
        return oaId;
    }

    @Override
    public String getUnionId() {
        return "";
    }

    @Override
    public String getRegion() {
        return "";
    }

    @Override
    public String getSourceId() {
        return "ly";
    }

    @Override
    public String getDeviceId() {
        // Passes VideoApp.getInstance(), while getDhid passes AppEnvironment.getInstance();
        // neither result is cached.
        return DeviceIdHelper.getDhid(VideoApp.getInstance());
    }

    @Override
    public String getDhid() {
        return DeviceIdHelper.getDhid(AppEnvironment.getInstance());
    }
}
