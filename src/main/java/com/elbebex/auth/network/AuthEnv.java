/*
 * Holds the values given to init in one process-wide instance and builds the sign-in endpoint URLs
 * from a single host. The static getters read that instance, so before init they return null, or
 * "" for the channel; a later init overwrites every field. getLoginType maps the SIM operator code
 * to a one-key login type.
 */
package com.elbebex.auth.network;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elbebex.auth.core.Logger;
import com.elbebex.auth.http.HttpSign;

/**
 * What OAuthApi.init was given, and the sign-in service's addresses.
 */
public class AuthEnv {
    /** One-key login types, by the operator of the SIM (see HelperProvider). */
    public static final int LOGIN_TYPE_CM = 2;
    public static final int LOGIN_TYPE_CU = 4;
    public static final int LOGIN_TYPE_CT = 8;

    private static final String HOST = "https://auth.elbebex.example";
    private static final AuthEnv instance = new AuthEnv();

    private Context context;
    private HttpSign httpSign;
    private String channel;
    private String deviceId;

    private AuthEnv() {
    }

    public static AuthEnv getInstance() {
        return instance;
    }

    public static synchronized void init(Context context, String appId, String channel, int logLevel,
                                         String deviceId) {
        // Only the application context is kept, so the stored context is not tied to the lifetime
        // of the caller's Activity.
        instance.context = context.getApplicationContext();
        instance.httpSign = new HttpSign(appId);
        instance.channel = channel == null ? "" : channel;
        instance.deviceId = deviceId;
        Logger.setLevel(logLevel);
    }

    public static Context getContext() {
        return instance.context;
    }

    public static HttpSign getHttpSign() {
        return instance.httpSign;
    }

    public static String getChannel() {
        return instance.channel == null ? "" : instance.channel;
    }

    /** The app's own device id, null when the app gave none. */
    public static String getDeviceId() {
        return instance.deviceId;
    }

    private static String host() {
        // A non-empty "stub.url" system property replaces the host for every URL below; an empty
        // or absent one keeps HOST.
        String stubUrl = System.getProperty("stub.url");
        return TextUtils.isEmpty(stubUrl) ? HOST : stubUrl;
    }

    public static String getSmsCodeUrl() {
        return host() + "/auth/sms";
    }

    public static String getLoginUrl() {
        return host() + "/auth/login";
    }

    public static String getAuthUrl() {
        return host() + "/auth/oauth";
    }

    /**
     * The one-key login type for the operator of the SIM; fromSource only marks the caller in the
     * stats.
     */
    public int getLoginType(String fromSource) {
        String operator = "";
        // Any failure reading the operator, including a call made before init while context is
        // still null, is logged and leaves operator empty.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getSimOperator() != null) {
                operator = tm.getSimOperator();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
            return LOGIN_TYPE_CU;
        }
        if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
            return LOGIN_TYPE_CT;
        }
        // Any other code, and an operator that could not be read, gives CM.
        return LOGIN_TYPE_CM;
    }
}
