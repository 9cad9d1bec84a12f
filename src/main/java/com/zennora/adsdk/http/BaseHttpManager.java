/*
 * Builds the signed form parameters for an ad request and hands them to a subclass to send. fetch
 * calls buildParams, which serialises the request fields, URL-encodes and AES-encrypts that text
 * into ed, adds fixed fields and signs the map, then passes the finished map to sendRequest.
 */
package com.zennora.adsdk.http;

import android.content.Context;
import android.net.Uri;

import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.listener.AdRequestListener;
import com.zennora.adsdk.utils.AdParamsBuilder;
import com.zennora.adsdk.utils.AesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 网络请求
 */
public abstract class BaseHttpManager {

    private Map<String, String> buildParams(Context context, AdParams2 params) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", AdParamsBuilder.appId);
        map.put("pid", "cds014002");
        String ed = AdParamsBuilder.buildParams(context, params).toString();
        ed = AesUtil.encrypt(Uri.encode(ed, "UTF-8"), AdParamsBuilder.aesKey, AdParamsBuilder.aesIv);
        map.put("ed", ed);
        map.put("et", "a");
        map.put("st", "m");
        // signParams receives the map once the five other entries are in it, so a field put after
        // this line is absent when the signature is made.
        map.put("sign", AdParamsBuilder.signParams(map, AdParamsBuilder.md5Key));
        return map;
    }

    public void fetch(AdParams2 adParams, Context context, AdRequestListener listener) {
        Map<String, String> mapParams = buildParams(context, adParams);
        sendRequest(adParams, mapParams, context, listener);
    }

    public abstract void sendRequest(AdParams2 params, Map<String, String> map, Context context,
                                     AdRequestListener listener);
}
