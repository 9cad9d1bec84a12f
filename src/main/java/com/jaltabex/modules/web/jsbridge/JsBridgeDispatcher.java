package com.jaltabex.modules.web.jsbridge;

import android.text.TextUtils;
import android.webkit.WebView;

import com.jaltabex.modules.web.WebUrlChecker;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes the page's bridge calls to the registered Java methods. The page script
 * (assets/videosdk_jsbridge) sends prompt("videosdk_jsbridge:" + {"method", "params",
 * "callbackId"}); BridgeChromeClient hands that message here. A bridge method is a public static
 * method taking (WebView, JSONObject params, Callback); what it returns is the synchronous answer,
 * and the Callback answers later through VideoJSBridge._onCallback in the page.
 */
public class JsBridgeDispatcher {

    public static final String PROMPT_PREFIX = "videosdk_jsbridge:";

    private static final Map<String, Method> METHODS = new ConcurrentHashMap<>();

    /**
     * Answers one call asynchronously. Each apply is delivered to the page on the main thread.
     */
    public static class Callback {
        private final WebView webView;
        private final String callbackId;

        Callback(WebView webView, String callbackId) {
            this.webView = webView;
            this.callbackId = callbackId;
        }

        public void apply(final JSONObject data) {
            if (webView == null || TextUtils.isEmpty(callbackId)) {
                return;
            }
            final String script = "window.VideoJSBridge && window.VideoJSBridge._onCallback("
                    + JSONObject.quote(callbackId) + "," + answer(0, "", data) + ");";
            BLTaskMgr.postToMain(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * Registers every public static (WebView, JSONObject, Callback) method of the class under its
     * own name.
     */
    public static void register(Class<?> bridgeClass) {
        for (Method method : bridgeClass.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers())
                    && types.length == 3 && types[0] == WebView.class
                    && types[1] == JSONObject.class && types[2] == Callback.class) {
                METHODS.put(method.getName(), method);
            }
        }
        LogUtils.debugWithTag("JsBridge", "registered: " + METHODS.keySet());
    }

    public static boolean isBridgeCall(String message) {
        return message != null && message.startsWith(PROMPT_PREFIX);
    }

    /**
     * Runs one bridge call and returns the JSON answer for the prompt: {"code", "msg", "data"},
     * code 0 on success. url is the calling frame's, as onJsPrompt gives it; calls from pages or
     * frames outside the H5 whitelist are refused.
     */
    public static String dispatch(WebView webView, String url, String message) {
        if (TextUtils.isEmpty(url) || !WebUrlChecker.isTrustedUrl(url)) {
            LogUtils.debugWithTag("JsBridge", "refused for " + url);
            return answer(403, "untrusted page", null);
        }
        try {
            JSONObject call = new JSONObject(message.substring(PROMPT_PREFIX.length()));
            String name = call.optString("method");
            Method method = METHODS.get(name);
            if (method == null) {
                return answer(404, "no method " + name, null);
            }
            JSONObject params = call.optJSONObject("params");
            if (params == null) {
                params = new JSONObject();
            }
            Object result = method.invoke(null, webView, params,
                    new Callback(webView, call.optString("callbackId")));
            return answer(0, "", result);
        } catch (Throwable e) {
            LogUtils.errorTagged("JsBridge", "dispatch: " + e);
            return answer(500, String.valueOf(e), null);
        }
    }

    private static String answer(int code, String msg, Object data) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            object.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            // keys are fixed strings: cannot fail
        }
        return object.toString();
    }
}
