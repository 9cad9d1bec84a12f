/*
 * Serves bundled JavaScript bridge files from app assets in place of network requests.
 * registerJsAssets must run first: it registers VideoJSBridge and fills the shared static map from
 * each .js file name under videosdk_jsbridge to its asset path. interceptJsRequest then returns an
 * asset stream for a matching URL, or null so the request proceeds normally.
 */
package com.jaltabex.modules.web;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.web.jsbridge.JsBridgeDispatcher;
import com.jaltabex.modules.web.jsbridge.VideoJSBridge;
import com.jaltabex.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class JsBridgeAssets {

    private static HashMap<String, String> jsAssetMap = new HashMap<>();

    public static WebResourceResponse interceptJsRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (String key : jsAssetMap.keySet()) {
            // Matching on "/" plus the name means ".../js/bridge.js" matches key bridge.js but
            // ".../mybridge.js" does not; a failed open moves on to the next key.
            if (url.endsWith("/" + key)) {
                try {
                    InputStream inputStream = AppEnvironment.getInstance().getAssets().open(jsAssetMap.get(key));
                    return new WebResourceResponse("application/x-javascript", "utf-8", inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void registerJsAssets() {
        JsBridgeDispatcher.register(VideoJSBridge.class);
        try {
            String[] jsFiles = AppEnvironment.getInstance().getAssets().list("videosdk_jsbridge");
            if (!CommonUtils.isStringArrayEmpty(jsFiles)) {
                for (String jsFile : jsFiles) {
                    if (jsFile.endsWith(".js")) {
                        jsAssetMap.put(jsFile, "videosdk_jsbridge/" + jsFile);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
