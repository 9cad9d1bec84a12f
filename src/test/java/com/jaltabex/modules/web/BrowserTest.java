/*
 * Opens BrowserActivity on an HTML page from StubServer and drives its WebView through
 * Robolectric's shadow. The page must load with JavaScript on, and the bridge script must come
 * back from an intercepted request. Bridge prompts must get JSON answers, and an app link must
 * start TopTopicActivity. prompt stands in for the WebView by calling onJsPrompt on the installed
 * WebChromeClient and keeping whatever the client confirms.
 */
package com.jaltabex.modules.web;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.jaltabex.modules.R;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.topic.TopTopicActivity;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the in-app browser loads a page of the whitelist, answers its bridge calls and routes app links. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * Set by open and used afterwards to settle and to follow started activities.
     */
    private AppHost host;

    /** The browser opened on a page of the server stand-in (path), as an H5 link opens it. */
    private BrowserActivity open(String path) {
        // Stores user_protocol_choose as true before AppHost is built and onCreate runs, so both
        // see it already set.
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        host = new AppHost();
        // onCreate is called by hand after AppHost has installed its servers and providers.
        AppHost.app().onCreate();
        host.settle(500);
        String url = StubServer.url() + path;
        BrowserActivity.startWithRouter(AppHost.app(), url, "Cook-along week", new RouterBean(1, url));
        Activity top = host.follow(500);
        assertTrue(top.getClass().getName(), top instanceof BrowserActivity);
        return (BrowserActivity) top;
    }

    /** What the page's script gets back from window.prompt(message). */
    private static String prompt(WebView web, String message) {
        final String[] answer = new String[1];
        // confirm is overridden to keep the answer in a one-element array; the result receiver
        // does nothing.
        JsPromptResult result = new JsPromptResult(new JsPromptResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(android.webkit.JsResult r) {
            }
        }) {
            @Override
            public void confirm(String value) {
                answer[0] = value;
            }
        };
        // onJsPrompt must return true, meaning the client handled the prompt; the answer stays
        // null if confirm was never called.
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), message, "", result));
        return answer[0];
    }

    @Test
    public void pageOfTheWhitelistGetsItsBridgeAndOpensAppLinks() throws Exception {
        BrowserActivity browser = open("/files/operate_a7001.html");
        String page = StubServer.url() + "/files/operate_a7001.html";
        WebView web = browser.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        WebResourceResponse script = shadow.getWebViewClient().shouldInterceptRequest(web,
                StubServer.url() + "/js/videosdk_jsbridge.js");
        String js = read(script.getData());
        assertTrue(js.contains("window.VideoJSBridge"));

        // A bridge message is "videosdk_jsbridge:" followed by JSON with method and params; code 0
        // is the success answer here.
        JSONObject info = new JSONObject(prompt(web, "videosdk_jsbridge:{\"method\":\"getAppInfo\",\"params\":{}}"));
        assertEquals(0, info.getInt("code"));
        assertTrue(info.getJSONObject("data").has("appInfo"));

        // requestAction with a callbackId answers at once with handled true; after settling,
        // evaluated JavaScript calls _onCallback with "cb1".
        JSONObject action = new JSONObject(prompt(web, "videosdk_jsbridge:{\"method\":\"requestAction\","
                + "\"params\":{\"caseId\":1},\"callbackId\":\"cb1\"}"));
        assertTrue(action.getJSONObject("data").getBoolean("handled"));
        assertEquals("success from VideoBackImpl", action.getJSONObject("data").getJSONObject("headers").getString("result"));
        host.settle(500);
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript()
                .contains("_onCallback(\"cb1\",") && shadow.getLastEvaluatedJavascript().contains("asyncCallback result"));

        // For the app scheme shouldOverrideUrlLoading returns true, and follow starts the activity
        // the client asked for.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "wkvideofeed://sdk/app?type=topicRank"));
        Activity next = host.follow(1500);
        assertTrue(next.getClass().getName(), next instanceof TopTopicActivity);
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies until read returns zero or less, so -1 at end of stream ends the loop; decoding
        // only once all bytes are in keeps multi-byte UTF-8 characters whole across buffers.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
