package com.zennora.open.sec;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Replaces the params by their encrypted form: appId stays readable, everything (appId too) goes
 * as JSON into "ed" (AesCrypto; with config.compress the JSON is first gzipped and Base64-encoded,
 * and "cmp" is "1"). With a secret key, "sign" is the MD5 of ed + key.
 */
public final class EncryptFilter implements RequestFilter {
    @Override
    public UploadModel process(UploadModel model, UploadConfig2 config) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : model.params.entrySet()) {
            JsonUtils.put(json, entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        String text = json.toString();
        boolean compressed = false;
        if (config.compress) {
            byte[] zipped = gzip(text);
            if (zipped != null) {
                text = Base64.encodeToString(zipped, Base64.NO_WRAP);
                compressed = true;
            }
        }
        String appId = model.params.get("appId");
        String ed = SecContext.encrypt(text);
        model.params.clear();
        model.params.put("appId", appId == null ? "" : appId);
        model.params.put("ed", ed);
        model.params.put("cmp", compressed ? "1" : "0");
        if (!TextUtils.isEmpty(config.secretKey)) {
            model.params.put("sign", Md5Helper.md5(ed + config.secretKey));
        }
        return model;
    }

    private static byte[] gzip(String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream zip = new GZIPOutputStream(out);
            zip.write(text.getBytes("UTF-8"));
            zip.close();
            return out.toByteArray();
        } catch (Throwable e) {
            Logger.broadcastTree.verbose(e);
            return null;
        }
    }
}
