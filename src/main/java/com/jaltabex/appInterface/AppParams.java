package com.jaltabex.appInterface;

/**
 * Host identity and device parameters that the SDK reads for its common request params
 * (PublicParams) and reports. The host implements it (ChannelService); an empty string means the
 * host has no value.
 */
public interface AppParams {
    String getProductId();

    String getMarket();

    String getChannel();

    String getAppSecret();

    String getUserId();

    String getAccessToken();

    String getOaId();

    String getUnionId();

    String getRegion();

    String getSourceId();

    String getDeviceId();

    String getDhid();
}
