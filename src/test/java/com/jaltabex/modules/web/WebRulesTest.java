package com.jaltabex.modules.web;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.R;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browser's rules: the H5 whitelist, and what the bridge and the links of an untrusted page get. */
@RunWith(RobolectricTestRunner.class)
public class WebRulesTest {

    private AppHost host;

    /**
     * start must run first, since it sets host; the started activity must be BrowserActivity, and
     * its WebView is returned.
     */
    private WebView open(String url) {
        BrowserActivity.startWithRouter(AppHost.app(), url, "", new RouterBean(1, url));
        Activity top = host.follow(500);
        assertTrue(top instanceof BrowserActivity);
        return top.findViewById(R.id.webView);
    }

    private void start() {
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        host = new AppHost();
        AppHost.app().onCreate();
        host.settle(500);
    }

    /**
     * Uses the WebView's current url as the frame url, as a prompt from the top page would.
     */
    private static String prompt(WebView web, String message) {
        return prompt(web, web.getUrl(), message);
    }

    /** A bridge prompt as onJsPrompt gets it from the frame at frameUrl. */
    private static String prompt(WebView web, String frameUrl, String message) {
        final String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(r -> { }) {
            @Override
            public void confirm(String value) {
                answer[0] = value;
            }
        };
        // Unlike BrowserTest's helper, this does not check what onJsPrompt returns, only the
        // confirmed answer.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, frameUrl, message, "", result);
        return answer[0];
    }

    @Test
    public void whitelistTakesTheDomainAndItsSubdomainsOverHttpOnly() {
        start();
        // The whitelist holds only localhost; the checks below accept that host and its subdomains
        // over http and https, plus the asset file url.
        assertEquals("[localhost]", ConfigController.getInstance().getH5Whitelist().toString());
        assertTrue(WebUrlChecker.isTrustedUrl("http://localhost:8080/a.html"));
        assertTrue(WebUrlChecker.isTrustedUrl("https://pages.localhost/a.html"));
        assertTrue(WebUrlChecker.isTrustedUrl("file:///android_asset/a.html"));
        // Refused: a host that only ends or begins with localhost without a dot boundary, ftp, and
        // a host containing a space.
        assertFalse(WebUrlChecker.isTrustedUrl("https://evillocalhost/a.html"));
        assertFalse(WebUrlChecker.isTrustedUrl("https://localhost.evil.example/a.html"));
        assertFalse(WebUrlChecker.isTrustedUrl("ftp://localhost/a.html"));
        assertFalse(WebUrlChecker.isTrustedUrl("https://local host/a.html"));
    }

    @Test
    public void pageOutsideTheWhitelistGetsNoBridgeAndNoAppLinks() throws Exception {
        start();
        WebView web = open(StubServer.url().replace("localhost", "127.0.0.1") + "/files/operate_a7001.html");

        JSONObject answer = new JSONObject(prompt(web, "videosdk_jsbridge:{\"method\":\"getAppInfo\"}"));
        assertEquals(403, answer.getInt("code"));
        // shouldOverrideUrlLoading still returns true, so the WebView does not load the link, yet
        // no activity start is queued.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wkvideofeed://sdk/app?type=topicRank"));
        host.settle(300);
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void frameOutsideTheWhitelistInATrustedPageGetsNoBridge() throws Exception {
        start();
        WebView web = open(StubServer.url() + "/files/operate_a7001.html");

        String frame = StubServer.url().replace("localhost", "127.0.0.1") + "/files/operate_a7001.html";
        assertEquals(403, new JSONObject(prompt(web, frame, "videosdk_jsbridge:{\"method\":\"getAppInfo\"}")).getInt("code"));
    }

    @Test
    public void bridgeAnswersAnUnknownCallWithItsCode() throws Exception {
        start();
        WebView web = open(StubServer.url() + "/files/operate_a7001.html");

        // An unknown method gets code 404; openScheme with an https url answers data false.
        assertEquals(404, new JSONObject(prompt(web, "videosdk_jsbridge:{\"method\":\"pay\"}")).getInt("code"));
        JSONObject notApp = new JSONObject(prompt(web, "videosdk_jsbridge:{\"method\":\"openScheme\","
                + "\"params\":{\"url\":\"https://localhost/x\"}}"));
        assertFalse(notApp.getBoolean("data"));
    }
}
