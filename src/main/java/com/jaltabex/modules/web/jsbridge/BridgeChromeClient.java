package com.jaltabex.modules.web.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that answers the page's bridge prompts; every other prompt gets the default
 * handling.
 */
public class BridgeChromeClient extends WebChromeClient {

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (JsBridgeDispatcher.isBridgeCall(message)) {
            result.confirm(JsBridgeDispatcher.dispatch(view, url, message));
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
