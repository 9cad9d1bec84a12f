package com.elbebex.auth.openapi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.elbebex.auth.c.proto.AuthRequestProto;
import com.elbebex.auth.c.proto.ResultProto;
import com.elbebex.auth.core.BLCallback;
import com.elbebex.auth.core.Logger;
import com.elbebex.auth.device.DeviceInfo;
import com.elbebex.auth.device.SecProvider;
import com.elbebex.auth.http.HttpDispatcher;
import com.elbebex.auth.http.RequestTask;
import com.elbebex.auth.network.AuthEnv;
import com.elbebex.auth.response.PendingRequest;
import com.elbebex.auth.response.ProtoResponse;
import com.elbebex.auth.server.DeviceInfoProvider;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

/**
 * Entry point of the sign-in SDK. Every callback runs on the main thread with a LoginResult as
 * its data and the result's code and message as its code and message.
 * <ul>
 * <li>getSMSCode: form post to the SMS endpoint (HttpDispatcher); the service sends the code to
 * the phone. Its answer may already carry an auth code.</li>
 * <li>loginBySMSCode: form post of phone and code to the login endpoint, which answers a session
 * id for the right code; then a binary AuthRequest (RequestTask, PacketUtil) with that session to
 * the auth endpoint, whose Result carries the auth code as its token.</li>
 * </ul>
 */
public class OAuthApi {
    /** Packet id of the AuthRequest. */
    public static final String PID_AUTH = "00300101";

    /**
     * @param channel  the app's channel
     * @param logLevel lowest android.util.Log level the SDK writes
     * @param deviceId the app's own device id ("" or null when it has none)
     */
    public static void init(Context context, String appId, String channel, int logLevel, String deviceId) {
        AuthEnv.init(context, appId, channel, logLevel, deviceId);
        // Creates the dispatcher's handler on this (the main) thread.
        HttpDispatcher.init();
    }

    public static void getSMSCode(SMSInfo info, final BLCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("countryCode", nonNull(info.countryCode));
        params.put("phoneNum", nonNull(info.phoneNum));
        params.put("scope", nonNull(info.scope));
        params.put("deviceId", nonNull(AuthEnv.getDeviceId()));
        params.put("channel", AuthEnv.getChannel());
        HttpDispatcher.request(params, new BLCallback() {
            @Override
            public void run(int retCode, String retMsg, Object data) {
                LoginResult result = readAnswer(retCode, retMsg, data);
                if (result.mRetCode == 1) {
                    JSONObject answer = parse(data);
                    result.mAuthCode = answer == null ? "" : answer.optString("authCode", "");
                }
                callback.run(result.mRetCode, result.mMsg, result);
            }
        }, AuthEnv.getSmsCodeUrl());
    }

    public static void loginBySMSCode(final LoginInfo info, final BLCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("countryCode", nonNull(info.countryCode));
        params.put("phoneNum", nonNull(info.phoneNum));
        params.put("smsCode", nonNull(info.smsCode));
        params.put("scope", nonNull(info.scope));
        params.put("deviceId", nonNull(AuthEnv.getDeviceId()));
        HttpDispatcher.request(params, new BLCallback() {
            @Override
            public void run(int retCode, String retMsg, Object data) {
                LoginResult result = readAnswer(retCode, retMsg, data);
                JSONObject answer = parse(data);
                String sessionId = answer == null ? "" : answer.optString("sessionId", "");
                if (result.mRetCode != 1 || TextUtils.isEmpty(sessionId)) {
                    if (result.mRetCode == 1) {
                        result.mRetCode = 0;
                    }
                    callback.run(result.mRetCode, result.mMsg, result);
                    return;
                }
                requestAuthCode(info, sessionId, callback);
            }
        }, AuthEnv.getLoginUrl());
    }

    private static void requestAuthCode(LoginInfo info, String sessionId, final BLCallback callback) {
        Context context = AuthEnv.getContext();
        AuthRequestProto.AuthRequest request = AuthRequestProto.AuthRequest.newBuilder()
                .setAppId(AuthEnv.getHttpSign().mAppId)
                .setAppVersion(nonNull(DeviceInfo.getAppVersionName(context)))
                .setOsVersion(DeviceInfoProvider.getSdkVersion())
                .setBrand(DeviceInfoProvider.getBrand(context))
                .setModel(nonNull(Build.MODEL))
                .setScope(nonNull(info.scope))
                .setLocale(Locale.getDefault().toString())
                .setDeviceId(nonNull(AuthEnv.getDeviceId()))
                .setNetworkType(DeviceInfoProvider.getNetworkType(context))
                .setSessionId(sessionId)
                .setCountryCode(nonNull(info.countryCode))
                .build();
        RequestTask.execute(new PendingRequest(new BLCallback() {
            @Override
            public void run(int retCode, String retMsg, Object data) {
                LoginResult result;
                if (retCode == 1 && data instanceof ProtoResponse) {
                    result = readResult((ProtoResponse) data);
                } else {
                    String message = TextUtils.isEmpty(retMsg) ? networkError() : retMsg;
                    result = new LoginResult(retCode, message, null);
                }
                callback.run(result.mRetCode, result.mMsg, result);
            }
        }, PID_AUTH, request.toByteArray(), AuthEnv.getAuthUrl()));
    }

    private static LoginResult readResult(ProtoResponse response) {
        try {
            ResultProto.Result result = ResultProto.Result.parseFrom(response.getRawBytes());
            if ("0".equals(result.getRetCode()) && !TextUtils.isEmpty(result.getToken())) {
                return new LoginResult(1, result.getRetMsg(), result.getToken());
            }
            return new LoginResult(0, result.getRetMsg(), null);
        } catch (Exception e) {
            Logger.logException(e);
            return new LoginResult(10, networkError(), null);
        }
    }

    /**
     * Code 1 with {"retCd": "0"} gives 1; another retCd gives 0 with the service's retMsg; a
     * failed (10) or timed-out (13) request keeps its code.
     */
    private static LoginResult readAnswer(int retCode, String retMsg, Object data) {
        if (retCode != 1) {
            return new LoginResult(retCode, networkError(), null);
        }
        JSONObject answer = parse(data);
        if (answer == null) {
            return new LoginResult(10, networkError(), null);
        }
        if (!"0".equals(answer.optString("retCd"))) {
            return new LoginResult(0, answer.optString("retMsg", ""), null);
        }
        return new LoginResult(1, answer.optString("retMsg", ""), null);
    }

    private static JSONObject parse(Object data) {
        if (!(data instanceof String)) {
            return null;
        }
        try {
            return new JSONObject((String) data);
        } catch (Exception e) {
            return null;
        }
    }

    private static String networkError() {
        return SecProvider.getString("wk_network_err", AuthEnv.getContext());
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
