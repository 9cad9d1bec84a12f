package com.zennora.open.sec;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Puts the value unless it is null; a value JSON cannot hold (NaN, infinity) is left out.
     */
    public static void put(JSONObject object, String key, Object value) {
        if (object == null || key == null || value == null) {
            return;
        }
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Logger.broadcastTree.verbose(e);
        }
    }
}
