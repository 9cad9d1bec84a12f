/*
 * Sends a named event with its scene, wrapped as JSON, to the event reporter from the SDK config.
 */
package com.zennora.adsdk.download2;

import com.zennora.adsdk.AdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    public static void reportEvent(String event,String scene){
        JSONObject jsonObject=new JSONObject();
        try {
            // A null scene leaves the object empty, so the payload becomes "{}".
            jsonObject.put("scene",scene);
        } catch (JSONException e) {
        }
        AdSdk.getInstance().getConfig().getEventReporter().onEvent(event,jsonObject.toString());
    }
}
