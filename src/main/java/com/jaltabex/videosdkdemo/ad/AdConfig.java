/*
 * Supplies the ad SDK's AdInfoProvider with fixed identifiers, coordinates and channel values. The
 * device ID is the one value read at call time: it comes from DeviceInfo, and only when the
 * phone-state permission is granted. The getters are independent and keep no state beyond the
 * stored context.
 */
package com.jaltabex.videosdkdemo.ad;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.zennora.adsdk.info.AdInfoProvider;

public class AdConfig implements AdInfoProvider {
    /**
     * Used only for the permission check and the DeviceInfo lookup in getImei.
     */
    private final Context context;

    public AdConfig(Context context){
        this.context = context;
    }

    @Override
    public String getAdxUrl() {
        return null;
    }

    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    @Override
    public String getMediaId() {
        return "wifi";
    }

    @Override
    public String getImei() {
        // Without READ_PHONE_STATE this returns null before any TelephonyManager call is made.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // Reads the "meid" entry, which DeviceInfo fills from TelephonyManager.getDeviceId; it is
        // null when that lookup threw before the key was stored.
        return (String) DeviceInfo.getDeviceIds(context).get("meid");
    }

    @Override
    public String getChanId() {
        return "testad";
    }

    @Override
    public String getDhid() {
        return "";
    }

    @Override
    public String getLongitude() {
        return "121.18";
    }

    @Override
    public String getLatitude() {
        return "31.23";
    }

    @Override
    public String getOaId() {
        return "aaaa";
    }

    @Override
    public String getImei1() {
        return "865140048032062";
    }

    @Override
    public String getImei2() {
        return "865140048032061";
    }
}
