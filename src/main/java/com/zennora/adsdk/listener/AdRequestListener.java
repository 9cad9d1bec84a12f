/*
 * Tracks one ad request: onRequest before it is sent, then onResponse with the body and status, or
 * onFail.
 */
package com.zennora.adsdk.listener;

import com.zennora.adsdk.info.AdParams2;

public interface AdRequestListener {

    void onRequest(AdParams2 adParams2);

    void onResponse(String s, int code, AdParams2 adParams2);

    void onFail(int errorCode, String msg, AdParams2 adParams);
}
