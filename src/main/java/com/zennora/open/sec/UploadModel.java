/*
 * Carries one upload through the filters: params collects key/value pairs, body holds the bytes
 * finally sent, and dataArray is fixed at construction.
 */
package com.zennora.open.sec;

import java.util.HashMap;

import org.json.JSONArray;

public final class UploadModel {
    public final JSONArray dataArray;
    public HashMap<String, String> params;
    public byte[] body;

    public UploadModel(JSONArray dataArray) {
        this.params = new HashMap<String, String>();
        this.dataArray = dataArray;
    }
}
