/*
 * Server request for a device id. The constructor builds an encrypted body of app, OS, screen and
 * device fields and passes it to BaseRequest with code 1 and the URL from UrlConfig.
 * parseNetworkResponse turns the reply into a NetworkResponse that carries "dhid" when "retCd" is
 * "0". syncSubmit logs failures and returns the result unchanged.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.HashMap;

import org.json.JSONObject;

public final class InitRequest extends BaseRequest<String> {
    public InitRequest(Context context) {
        // buildRequestBody runs before super, so it may use only statics and the argument. The
        // encrypted string is sent as bytes in the platform default charset.
        super(1, UrlConfig.getUrl(), buildRequestBody(context).getBytes());
    }

    /**
     * Draws on two contexts. Version name, version code, app id and channel come from the
     * SecContext singleton, while SIM, screen, Android id and wkVer come from the passed context.
     */
    private static String buildRequestBody(Context context) {
        SecContext secContext = SecContext.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("appId", SecContext.getInstance().appId);
        hashMap.put("verName", DeviceInfo.getVersionName(secContext.context));
        hashMap.put("verCode", DeviceInfo.getVersionCode(secContext.context) + "");
        hashMap.put("chanId", SecContext.getInstance().channel);
        // Every value is a string: numbers are joined with "" or passed through String.valueOf,
        // and ts is the current epoch milliseconds.
        hashMap.put("ts", System.currentTimeMillis() + "");
        hashMap.put("pid", "00200209");
        String simInfo = DeviceInfo.getSimInfo(context);
        // A null SIM value becomes "", so the "sim" key is always present.
        if (simInfo == null) {
            simInfo = "";
        }
        hashMap.put("sim", simInfo);
        hashMap.put("os", "Android");
        hashMap.put("osVer", Build.VERSION.RELEASE);
        hashMap.put("osVerCode", String.valueOf(Build.VERSION.SDK_INT));
        hashMap.put("wkVer", DeviceInfo.getVersionName(context));
        // scrl gets the display height in pixels and scrs the width, each read into its own fresh
        // DisplayMetrics.
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        hashMap.put("scrl", String.valueOf(displayMetrics.heightPixels));
        WindowManager windowManager2 = (WindowManager) context.getSystemService("window");
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        windowManager2.getDefaultDisplay().getMetrics(displayMetrics2);
        hashMap.put("scrs", String.valueOf(displayMetrics2.widthPixels));
        hashMap.put("misc", Build.FINGERPRINT);
        hashMap.put("manuf", Build.MANUFACTURER);
        hashMap.put("model", Build.MODEL);
        hashMap.put("aid", DeviceInfo.getAndroidId(context));
        // The same code used for pid is passed to buildParams, and the result is encrypted by
        // SecContext.encrypt before sending.
        return SecContext.encrypt(SecContext.getInstance().buildParams("00200209", hashMap));
    }

    @Override
    public final NetworkResponse<String> parseNetworkResponse(DataPacket dataPacket) {
        try {
            // A missing or empty body yields a response with only the status code and no value.
            if (dataPacket.data == null || dataPacket.data.length <= 0) {
                return NetworkResponse.create(dataPacket.statusCode, null);
            }
            String str = new String(dataPacket.data, "utf-8");
            Logger.info("generate response: %s", str);
            JSONObject jSONObject = new JSONObject(str);
            // Only a retCd of "0" counts as success and returns dhid. A missing retCd or dhid key
            // makes getString throw JSONException, which the catch turns into an error response.
            if ("0".equals(jSONObject.getString("retCd"))) {
                return NetworkResponse.create(dataPacket.statusCode, jSONObject.getString("dhid"));
            }
            // Any other retCd returns no value but keeps the raw body as the third argument.
            return NetworkResponse.create(dataPacket.statusCode, null, str);
        } catch (Throwable th) {
            // Decoding and JSON errors are folded into a response carrying the throwable instead
            // of being thrown.
            return NetworkResponse.create(dataPacket.statusCode, th);
        }
    }

    @Override
    public final NetworkResponse<String> syncSubmit() {
        Logger.info("generate request: %s", this.url);
        NetworkResponse<String> syncSubmit = super.syncSubmit();
        // A failed RequestException logs only its error code, while other failures log the error
        // with its message.
        if (!syncSubmit.success) {
            if (syncSubmit.error instanceof RequestException) {
                Logger.wtf("" + ((RequestException) syncSubmit.error).errorCode, new Object[0]);
            } else {
                Logger.verbose(syncSubmit.error, syncSubmit.message);
            }
        }
        return syncSubmit;
    }
}
