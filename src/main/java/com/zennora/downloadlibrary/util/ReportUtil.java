/*
 * Builds JSON payloads for download events: an id map for function events, an object wrapping that
 * map under ext, and a jsapi ad event drawn from a task's extra JSON. Each payload is assembled in
 * a JSONObject local to its method, and JSON errors are printed rather than thrown.
 */
package com.zennora.downloadlibrary.util;

import android.text.TextUtils;

import com.zennora.downloadlibrary.task.DownloadInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtil {
    public static HashMap<String, String> createIdParams(long id) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The id is stored as its decimal string, e.g. 42 becomes "42".
        params.put("id", id + "");
        return params;
    }

    /**
     * Acts only when extra parses and its olddlevent_api is "jsapi". Category 2 is added when
     * either extra's serviceId or info.serviceId is "adv". A missing olddlevent_api makes getString
     * throw, and that is caught below.
     */
    public static void reportJsApiAdEvent(DownloadInfo info) {
        JSONObject ret = new JSONObject();

        try {
            if (info.extra != null) {
                JSONObject extra = new JSONObject(info.extra);
                if ("jsapi".equals(extra.getString("olddlevent_api"))) {
                    ret.put("id", info.id);
                    ret.put("sid", info.sid);
                    ret.put("api", "jsapi");
                    // optString does not throw when serviceId is missing, unlike the getString
                    // call above.
                    boolean isJsApi = TextUtils.equals(extra.optString("serviceId"), "adv")
                            || TextUtils.equals(info.serviceId, "adv");
                    if (isJsApi) {
                        //广告js
                        ret.put("category", "2");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void reportFunEvent(String fun_id, HashMap<String, String> extra) {
        if (extra == null) {
            extra = new HashMap<String, String>();
        }
        // A null map is replaced by a new one; otherwise fun_id is written into the caller's own
        // map, changing it.
        extra.put("fun_id", fun_id);
        JSONObject ret = new JSONObject();
        try {
            // Each map entry becomes a string field of ext, fun_id included.
            JSONObject ext = new JSONObject(extra);
            ret.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
