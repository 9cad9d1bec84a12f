package com.jaltabex.modules.web.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.jaltabex.appInterface.SchemeHandler;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.scheme.SchemeRouter;
import com.jaltabex.modules.video.VideoFeedManager;

import org.json.JSONObject;

/**
 * The calls a page can make through the bridge (registered by JsBridgeAssets.registerJsAssets).
 */
public class VideoJSBridge {

    /**
     * {"appInfo", "extInfo"}: the same app and device info the feed requests carry.
     */
    public static Object getAppInfo(WebView webView, JSONObject params, JsBridgeDispatcher.Callback callback) throws Exception {
        Context context = webView.getContext();
        JSONObject info = new JSONObject();
        info.put("appInfo", VideoFeedManager.getInstance().buildAppInfo(context, 1003));
        info.put("extInfo", VideoFeedManager.getInstance().buildDeviceInfo(context));
        return info;
    }

    /**
     * Hands {"caseId", "params", "headers"} to the host's SchemeHandler.requestAction. The
     * synchronous answer is {"handled", "headers"} (the headers the host filled in); the host's
     * later result arrives through the callback.
     */
    public static Object requestAction(WebView webView, JSONObject params, final JsBridgeDispatcher.Callback callback) throws Exception {
        JSONObject actionParams = params.optJSONObject("params");
        JSONObject headers = params.optJSONObject("headers");
        if (actionParams == null) {
            actionParams = new JSONObject();
        }
        if (headers == null) {
            headers = new JSONObject();
        }
        boolean handled = ServiceProvider.provideLandingService().requestAction(params.optInt("caseId"),
                actionParams, headers, new SchemeHandler.ResultCallback() {
                    @Override
                    public void onResult(JSONObject data) {
                        callback.apply(data);
                    }
                });
        JSONObject answer = new JSONObject();
        answer.put("handled", handled);
        answer.put("headers", headers);
        return answer;
    }

    /**
     * {"url"}: opens an app link (wkvideofeed://sdk/app?...) through SchemeRouter. Returns false
     * for any other link.
     */
    public static Object openScheme(WebView webView, JSONObject params, JsBridgeDispatcher.Callback callback) {
        String url = params.optString("url");
        if (!SchemeRouter.isAppScheme(url)) {
            return false;
        }
        RouterBean bean = new RouterBean(url);
        bean.valueByScheme();
        SchemeRouter.jump(webView.getContext(), bean, null);
        return true;
    }

    /**
     * Closes the page's screen.
     */
    public static Object close(WebView webView, JSONObject params, JsBridgeDispatcher.Callback callback) {
        Context context = webView.getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
            return true;
        }
        return false;
    }
}
