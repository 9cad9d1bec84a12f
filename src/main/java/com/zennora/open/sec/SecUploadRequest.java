/*
 * HTTP request for uploads. buildUrl picks a base host from two flags, or from a stub.url system
 * property, and a path from the event code. parseNetworkResponse turns the reply body into
 * success, failure or error according to its JSON retCd field.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecUploadRequest extends BaseRequest<String> {

    public SecUploadRequest(String url, byte[] body) {
        super(1, url, body);
    }

    public static String buildUrl(String eventCode, boolean isUsOverSeas,
                                  boolean isDebug) {
        StringBuilder url = new StringBuilder();
        String base = isUsOverSeas ? (isDebug ? "http://stage-dc.upload.example"
                : "https://dc-sea.upload.example")
                : (isDebug ? "http://sdk-stage.upload.example"
                : "https://sdk.upload.example");

        // A non-empty stub.url property replaces the base chosen from the flags, but the
        // event-code path is still appended to it.
        if (!TextUtils.isEmpty(System.getProperty("stub.url"))) {
            base = System.getProperty("stub.url");
        }
        url.append(base);

        if ("00500101".equals(eventCode)) {
            url.append("/dc/fa.scmd");
        } else if ("00500104".equals(eventCode)) {
            url.append("/dc/fcompb.pgs");
        } else {
            url.append("/dc/fa.sec");
        }

        return url.toString();
    }

    @Override
    public final NetworkResponse<String> parseNetworkResponse(final DataPacket response) {
        String result = null;
        try {
            if (response.data != null && response.data.length > 0) {
                result = new String(response.data, "utf-8");
                JSONObject obj = new JSONObject(result);
                String retCd = obj.getString("retCd");
                if ("0".equals(retCd)) {
                    return NetworkResponse.success(response.statusCode, result);
                } else {
                    // Any other retCd is a failure that still carries the raw body text.
                    return NetworkResponse.failure(response.statusCode, null,result);
                }
            } else {
                return NetworkResponse.error(response.statusCode, null);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            // result is already set here, since a JSONException can only arise after decoding
            // succeeded. The logged text is trimmed, has newlines removed and is cut to 200
            // characters.
            if(e instanceof JSONException){
                String res = result.trim().replaceAll("\n","");
                if(res.length() > 200){
                    res = res.substring(0,200);
                }
                Logger.wtf("upload result error, res = %s",res);
            }
            return NetworkResponse.error(response.statusCode, e);
        } catch (Throwable e) {
            return NetworkResponse.error(response.statusCode, e);
        }
    }

}
