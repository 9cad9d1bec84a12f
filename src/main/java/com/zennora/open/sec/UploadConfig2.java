/*
 * Mutable set of public settings passed to every filter and to the sending step. In this code,
 * context and collectImei feed DeviceIdFilter, and url selects the endpoint.
 */
package com.zennora.open.sec;

import android.content.Context;

public final class UploadConfig2 {
    public Context context;
    public String secretKey;
    public String appVersion;
    public String sdkVersionName;
    public String channel;
    public boolean testMode;
    public String pkgName;
    public String url;
    public boolean collectMac;
    public boolean collectImei;
    public String userHash;
    public String token;
    public String userId;
    public String deviceId;
    public String appId;
    public boolean compress;
}
