package com.jaltabex.appInterface;

/**
 * Product id and the keys the SDK's packet codec starts with. The host implements it
 * (AppInfoService); PublicParams installs the keys only when getProductId matches the app id of
 * AppParams.
 */
public interface AppInitInfo {
    String getProductId();

    /** AES key of the packet codec. */
    String getAppKey();

    /** AES IV of the packet codec. */
    String getChannelKey();

    /** Sign (MD5) key. */
    String getSecretKey();

    /** Default AES key. */
    String getPageKey();

    /** Default AES IV. */
    String getAdKey();

    /** Default sign key. */
    String getHostKey();
}
