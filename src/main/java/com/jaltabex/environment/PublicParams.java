/*
 * Holds the identifiers and settings used by the framework: product and source ids, device and
 * union ids, channel, region values, app version and signing key. The constructor fills the fields
 * from AppParams, the account manager and a debug channel preference. It then reads the app
 * version from the package manager. If the init info names the same product, it swaps in that
 * info's secret key and codec keys. refreshParams later fills fields that are still empty and
 * re-reads the ones that change, and every getter turns null into an empty string.
 */
package com.jaltabex.environment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.jaltabex.appInterface.AppInitInfo;
import com.jaltabex.appInterface.AppParams;
import com.jaltabex.framework.codec.EnvConfig;
import com.jaltabex.framework.codec.PacketCodec;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.debug.DebugChannelPrefs;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;

import java.util.Locale;

public class PublicParams {
    protected String mAndroidID;
    protected Context mContext;
    protected String mOAID = "";
    protected String mAppId = "";
    protected String mIMEI = "";
    protected String mDHID = "";
    protected String mUHID = "";
    protected String mChannelID = "";
    protected String mOrgChannelID = "";
    protected String mMAC = "";
    /**
     * Signing key: initParams sets it to EnvConfig's default, and the constructor replaces it with
     * the init info's secret key when the product ids match.
     */
    protected String mMD5Key;
    protected String mIMEI1;
    protected String mIMEI2;
    protected String mMEID;
    protected String mSN;
    protected String mSR;
    protected String mLongitude = "";
    protected String mLatitude = "";
    protected String mMapProvider = "d";
    protected String mVersionName;
    protected String mVersionCode;
    protected String mBizId = "";
    protected String mUid = "";

    /**
     * Order matters. mContext must be set before initParams, which reads the debug channel through
     * it. The init-info override must come after initParams, which first installs EnvConfig's
     * default key and iv in PacketCodec; in the reverse order the defaults would overwrite the
     * init info's keys.
     */
    public PublicParams(final Context ctx, final AppParams params, final AppInitInfo initInfo) {
        mContext = ctx;
        initParams(params);
        loadPackageInfo(ctx);
        // Product ids are compared ignoring case, so "ABC" in the init info matches an AppParams
        // id of "abc". A null initInfo or an empty product id keeps the defaults from initParams.
        if (initInfo != null
                && !TextUtils.isEmpty(initInfo.getProductId())
                && initInfo.getProductId().equalsIgnoreCase(mAppId)) {
            mMD5Key = initInfo.getSecretKey();
            PacketCodec.setKeys(initInfo.getAppKey(), initInfo.getChannelKey());
            PacketCodec.setDefaultKeys(initInfo.getAppKey(), initInfo.getChannelKey(), initInfo.getSecretKey());
        }
        LogUtils.debugWithTag("WkPublicParams", "Original: " + toString());

    }

    /**
     * Reads versionName and versionCode of this app's own package. If the lookup throws
     * NameNotFoundException, both fields stay null and their getters return an empty string.
     */
    private void loadPackageInfo(final Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            mVersionName = packageInfo.versionName;
            mVersionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the fields from AppParams. Each warnIfEmpty call only logs, so an empty id does not
     * stop construction.
     */
    private void initParams(final AppParams params) {
        mAppId = params.getProductId();
        warnIfEmpty(mAppId);
        mBizId = params.getSourceId();
        warnIfEmpty(mBizId);
        mIMEI = params.getDeviceId();
        mDHID = params.getDhid();
        warnIfEmpty(mDHID);
        // The union id comes from the account singleton, not from AppParams.
        mUHID = AccountManager.getInstance().getUnionId();
        warnIfEmpty(mUHID);
        mChannelID = params.getChannel();
        // A non-empty channel saved in the debug preferences replaces the AppParams channel; an
        // empty one leaves it unchanged.
        String channel = DebugChannelPrefs.getChannel(mContext);
        if (!TextUtils.isEmpty(channel)) {
            mChannelID = channel;
        }
        warnIfEmpty(mChannelID);
        mLatitude = params.getRegion();
        mLongitude = params.getRegion();
        mMapProvider = params.getRegion();
        mAndroidID = params.getOaId();
        mMAC = params.getUnionId();
        mMD5Key = EnvConfig.getDefaultSignKey();
        mOAID = "";
        mUid = params.getUserId();
        // Installs the environment's default key and iv in PacketCodec; the constructor may
        // replace them right afterwards.
        PacketCodec.setKeys(EnvConfig.getDefaultKey(), EnvConfig.getDefaultIv());
    }

    private void warnIfEmpty(final String str) {
        if (TextUtils.isEmpty(str)) {
            LogUtils.errorTagged("WkPublicParams", str + " is null, and bussiness can not work properlly!");
        }
    }

    /**
     * Maps the default locale's language to one of two values. Empty or "zh" in any case gives
     * "cn"; anything else, e.g. "fr", gives "en".
     */
    public String getLanguageCode() {
        String language = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(language)) {
            return "cn";
        } else if (language.equalsIgnoreCase("zh")) {
            return "cn";
        } else {
            return "en";
        }
    }

    /**
     * Re-reads values that may change after start-up. Device id, dhid, mMAC and user id are taken
     * only while still empty, so a value stays once it is set. The union id from the account
     * manager, latitude and longitude are overwritten on every call.
     */
    public void refreshParams(final AppParams params) {
        if (TextUtils.isEmpty(mIMEI)) {
            mIMEI = params.getDeviceId();
        }
        if (TextUtils.isEmpty(mDHID)) {
            mDHID = params.getDhid();
        }
        mUHID = AccountManager.getInstance().getUnionId();
        mLatitude = params.getRegion();
        mLongitude = params.getRegion();
        // With logging enabled, the id is always re-read and saved under APP_AID, and a non-empty
        // TEMP_AID preference then takes its place. With logging off, the id is only filled when
        // it is empty.
        if (LogUtils.isEnabled()) {
            mAndroidID = params.getOaId();
            PreferenceUtils.putString("APP_AID", mAndroidID);
            String tmp = PreferenceUtils.getString("TEMP_AID", "");
            if (!TextUtils.isEmpty(tmp)) {
                mAndroidID = tmp;
            }
        } else if (TextUtils.isEmpty(mAndroidID)) {
            mAndroidID = params.getOaId();
        }
        if (TextUtils.isEmpty(mMAC)) {
            mMAC = params.getUnionId();
        }
        if (TextUtils.isEmpty(mUid)) {
            mUid = params.getUserId();
        }
    }

    public void setAndroidId(String aid) {
        mAndroidID = aid;
    }

    public void setChannelId(String cid) {
        mChannelID = cid;
    }

    public String getMAC() {
        return mMAC == null ? "" : mMAC;
    }

    public String getAppId() {
        return mAppId == null ? "" : mAppId;
    }

    public String getChannelId() {
        return mChannelID == null ? "" : mChannelID;
    }

    public String getOrgChannelId() {
        return mOrgChannelID == null ? "" : mOrgChannelID;
    }

    public String getDhid() {
        return mDHID == null ? "" : mDHID;
    }

    public String getUhid() {
        return mUHID == null ? "" : mUHID;
    }

    public String getOaid() {
        return mOAID == null ? "" : mOAID;
    }

    public String getAndroidId() {
        return mAndroidID == null ? "" : mAndroidID;
    }

    public String getImei() {
        // Null, empty and a run of fifteen zeros all count as no IMEI, and each returns an empty
        // string.
        return (mIMEI == null || mIMEI.length() == 0 || "000000000000000".equals(mIMEI)) ? "" : mIMEI;
    }

    public String getLatitude() {
        return mLatitude == null ? "" : mLatitude;
    }

    public String getLongitude() {
        return mLongitude == null ? "" : mLongitude;
    }

    public String getVersionName() {
        return mVersionName == null ? "" : mVersionName;
    }

    public String getVersionCode() {
        return mVersionCode == null ? "" : mVersionCode;
    }

    public String getBizId() {
        return mBizId == null ? "" : mBizId;
    }


    public String getMapProvider() {
        return mMapProvider == null ? "" : mMapProvider;
    }

    public String getUid() {
        return mUid == null ? "" : mUid;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }


    /**
     * Debug dump of every field. The signing key shows as *** when non-empty and as is when null
     * or empty.
     */
    @Override
    public String toString() {
        return "WkPublicParams{" +
                "mOAID='" + mOAID + '\'' +
                ", mAppId='" + mAppId + '\'' +
                ", mIMEI='" + mIMEI + '\'' +
                ", mDHID='" + mDHID + '\'' +
                ", mUHID='" + mUHID + '\'' +
                ", mChannelID='" + mChannelID + '\'' +
                ", mOrgChannelID='" + mOrgChannelID + '\'' +
                ", mMAC='" + mMAC + '\'' +
                ", mMD5Key='" + (TextUtils.isEmpty(mMD5Key) ? mMD5Key : "***") + '\'' +
                ", mIMEI1='" + mIMEI1 + '\'' +
                ", mIMEI2='" + mIMEI2 + '\'' +
                ", mMEID='" + mMEID + '\'' +
                ", mSN='" + mSN + '\'' +
                ", mSR='" + mSR + '\'' +
                ", mAndroidID='" + mAndroidID + '\'' +
                ", mLongitude='" + mLongitude + '\'' +
                ", mLatitude='" + mLatitude + '\'' +
                ", mMapProvider='" + mMapProvider + '\'' +
                ", mVersionName='" + mVersionName + '\'' +
                ", mVersionCode='" + mVersionCode + '\'' +
                ", mBizId='" + mBizId + '\'' +
                ", mUid='" + mUid + '\'' +
                '}';
    }
}
