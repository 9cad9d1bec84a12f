/*
 * Robolectric end-to-end tests of the framework's request layer, config controller, downloads and
 * reporters. Each test starts the app from its launcher with consent stored, then calls
 * HttpHelper, ConfigController, EventTracker or RecommendReporter as app code does, against the
 * stub server. The server's handlers and BackendStore supply or record the data. Asynchronous
 * results land in an AtomicReference set from the callbacks, and await polls it through waitFor
 * until it is non-null or 30 s pass. Tests that change shared state (VideoConfig.PB_URL, a stored
 * config value, PlayerHolder.instance) restore it in finally. startApp and waitFor are reachable
 * from other test classes, which reuse them.
 */
package com.jaltabex.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.EventReporter;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.DataReportEvents;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.RecommendReporter;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.framework.http.callback.StringCallback2;
import com.jaltabex.modules.protobuf.config.ConfigRequestOuterClass.ConfigRequest;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.modules.protobuf.config.ConfigResponseOuterClass.ConfigResponse;
import com.jaltabex.message.event.NetworkChangeEvent;
import com.jaltabex.utils.ErrorCodeMapper;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.impl.PlayerHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.Backend;
import stub.server.BackendStore;
import stub.server.FrameworkHandlers;
import stub.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The framework's jobs (issue 3) run through the app: the app is started from its launcher with
 * the consent stored, then the request layer, the config fetch and the downloads are used as the
 * app's parts use them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkJobsTest {

    /** Job 1: a protobuf request is framed, answered by the pid's handler and decoded. */
    @Test
    public void protobufRequestIsDecodedFromTheServersAnswer() throws Exception {
        startApp();
        // Asks for two keys; each value in the answer must match what the backend store holds for
        // that key.
        ConfigRequest request = ConfigRequest.newBuilder().addKeys("video_for_hate").addKeys("share_switch").build();
        // true takes postBytesWithRetry with 15 s timeouts. PID_CONFIG is the pid the config
        // handler answers.
        Object result = postPb(String.valueOf(FrameworkHandlers.PID_CONFIG), request.toByteArray(), true);

        // The cast holds only on success: an error would leave a UnitedException in the reference
        // and fail here with ClassCastException.
        Map<String, ConfigResponse.ConfigItem> configs = ((ConfigResponse) result).getConfigsMap();
        BackendStore store = Backend.store();
        assertEquals(store.config("video_for_hate"), configs.get("video_for_hate").getValue());
        assertEquals(store.config("share_switch"), configs.get("share_switch").getValue());
    }

    /** Job 1: a refusal reaches the callback as UnitedException 10007 with the server's retcode/retmsg. */
    @Test
    public void refusedProtobufRequestGivesTheServersRetcodeAndMessage() throws Exception {
        startApp();
        int pid = 66600001; // no stand-in answers it: the gateway refuses with -404
        // false takes plain postBytes, without the retry variant.
        Object result = postPb(String.valueOf(pid), new byte[]{8, 1}, false);

        UnitedException error = (UnitedException) result;
        // The error code classifies the failure as a business error. getCode carries the server's
        // retcode mapped through ErrorCodeMapper, and getErrorMsg carries its retmsg.
        assertEquals(UnitedException.ERROR_CODE_BUSINESS, error.getErrorCode());
        assertEquals(ErrorCodeMapper.mapErrorCode("-404"), error.getCode());
        assertEquals("no stand-in for pid " + pid, error.getErrorMsg());
    }

    /** Job 1: an empty answer body gives UnitedException 10005. */
    @Test
    public void emptyProtobufAnswerGivesDataNullError() throws Exception {
        startApp();
        // A handler registered only for this test reads the request and answers 200 with a
        // zero-length body.
        StubServer.register("/framework-test/empty", exchange -> {
            StubServer.readBody(exchange);
            StubServer.respond(exchange, 200, "application/octet-stream", new byte[0]);
        });
        String pbUrl = VideoConfig.PB_URL;
        // PB_URL is a static setting, so every protobuf request goes to this handler until finally
        // restores the saved value.
        VideoConfig.PB_URL = StubServer.url() + "/framework-test/empty";
        try {
            Object result = postPb(String.valueOf(FrameworkHandlers.PID_CONFIG), new byte[0], true);
            assertEquals(UnitedException.ERROR_CODE_DATA_NULL, ((UnitedException) result).getErrorCode());
        } finally {
            VideoConfig.PB_URL = pbUrl;
        }
    }

    /** Job 2: the JSON request's form fields arrive signed, with the JSON in "ed", and the answer comes back. */
    @Test
    public void jsonRequestPostsSignedFormAndDeliversTheAnswer() throws Exception {
        startApp();
        String pid = "66600002";
        // The handler echoes back the form fields and the JSON the server decoded, so the asserts
        // see exactly what arrived.
        Backend.registerJson(pid, call -> {
            JSONObject echo = new JSONObject();
            echo.put("form", new JSONObject(call.form()));
            echo.put("json", call.json());
            return echo.toString();
        });
        JSONObject body = new JSONObject().put("channelId", "57000").put("pageNo", 3);
        AtomicReference<Object> result = new AtomicReference<>();
        // 15000 is the timeout in milliseconds. Success and error both set result, so await
        // returns in either case.
        HttpHelper.postJson(pid, body, 15000, new StringCallback2<JSONObject>() {
            @Override
            public JSONObject parse(String s) {
                try {
                    return new JSONObject(s);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onSuccess(JSONObject o) {
                result.set(o);
            }

            @Override
            public void onError(UnitedException ue) {
                result.set(ue);
            }
        });
        JSONObject echo = (JSONObject) await(result);

        JSONObject form = echo.getJSONObject("form");
        assertEquals(pid, form.getString("pid"));
        assertEquals(AppEnvironment.getManager().getAppId(), form.getString("appId"));
        // Besides pid and appId, this request's form must carry et "a" and st "m".
        assertEquals("a", form.getString("et"));
        assertEquals("m", form.getString("st"));
        // The JSON body arrives intact under "ed" with its own keys, and pageNo is still a number.
        assertEquals("57000", echo.getJSONObject("json").getString("channelId"));
        assertEquals(3, echo.getJSONObject("json").getInt("pageNo"));
    }

    /** Job 3: a download writes the served bytes; the three error codes. */
    @Test
    public void downloadWritesTheFileAndReportsErrorCodes() throws Exception {
        startApp();
        byte[] bytes = new byte[10000];
        // Fills a repeating pattern: each byte is i*31 truncated, so i=9 gives 279-256=23. A wrong
        // offset or a truncated copy would not compare equal.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        Backend.store().putFile("framework_download.bin", bytes);
        File target = File.createTempFile("download", ".bin");

        // The stub serves under /files/ whatever putFile stored.
        assertEquals("ok", download(StubServer.url() + "/files/framework_download.bin", target));
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));

        // Error types by cause: 1 for an ftp URL, 2 for a null target file or a body shorter than
        // announced, and 3 for a connection to port 1 on localhost, where nothing is expected to
        // listen.
        assertEquals("1", download("ftp://localhost/x.bin", target));
        assertEquals("2", download(StubServer.url() + "/files/framework_download.bin", null));
        // the server announces 5000 bytes and sends 100
        StubServer.register("/framework-test/short", exchange -> {
            exchange.sendResponseHeaders(200, 5000);
            exchange.getResponseBody().write(new byte[100]);
            exchange.getResponseBody().flush();
            exchange.close();
        });
        // 100 of the 5000 announced bytes must count as a failure, not a success.
        assertEquals("2", download(StubServer.url() + "/framework-test/short", target));
        assertEquals("3", download("http://localhost:1/x.bin", target));
    }

    /** Job 3: a prefetch GETs the URL. */
    @Test
    public void prefetchRequestsTheUrl() throws Exception {
        startApp();
        AtomicReference<String> seen = new AtomicReference<>();
        StubServer.register("/framework-test/prefetch", exchange -> {
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            StubServer.respond(exchange, 200, "text/plain", "warm".getBytes("UTF-8"));
        });
        // The query string must reach the server unchanged.
        HttpHelper.prefetch(StubServer.url() + "/framework-test/prefetch?v=7");
        // await returns once the handler has recorded the method and the URI.
        assertEquals("GET /framework-test/prefetch?v=7", await(seen));
    }

    /**
     * Job 4: the app's start loads the config from the server into memory and prefs; the typed
     * getter gives the server's value; when the network comes back after 5 minutes it asks again.
     */
    @Test
    public void configFetchGivesTheServersValues() throws Exception {
        AppHost host = new AppHost();
        BackendStore store = Backend.store();
        // The current value is saved so finally can put it back for later tests.
        String before = store.config("video_list_timeout_ms");
        try {
            // Set before startApp, so the fetch made during start already sees the new value.
            store.putConfig("video_list_timeout_ms", "4321000");
            startApp(host);
            // init is also called explicitly. waitFor then polls until the getter reflects the
            // server's value, converted to a long.
            ConfigController.getInstance().init();
            waitFor(() -> ConfigController.getInstance().getVideoListTimeoutMs() == 4321000L);
            assertEquals(4321000L, ConfigController.getInstance().getVideoListTimeoutMs());
            // The fetched value is also persisted, as a string, in the sdk_config_file prefs.
            assertEquals("4321000", AppEnvironment.getAppContext()
                    .getSharedPreferences("sdk_config_file", Context.MODE_PRIVATE).getString("video_list_timeout_ms", null));

            // the network comes back more than 5 minutes later: the new value is fetched
            store.putConfig("video_list_timeout_ms", "1234000");
            // Backdating the last update by 6 minutes puts it past the 5-minute limit, so the
            // reconnect below leads to a new fetch.
            PreferenceUtils.putLong("config_update_time", System.currentTimeMillis() - 6 * 60 * 1000L);
            // A connected Wi-Fi NetworkInfo built with Robolectric's shadow, standing for a
            // network that came back.
            NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            // what AppEnvironment's connectivity receiver posts
            EventBus.getDefault().post(new NetworkChangeEvent(connected));
            waitFor(() -> ConfigController.getInstance().getVideoListTimeoutMs() == 1234000L);
            assertEquals(1234000L, ConfigController.getInstance().getVideoListTimeoutMs());
        } finally {
            // Restored even on failure, because the backend store is shared with the other tests.
            store.putConfig("video_list_timeout_ms", before);
        }
    }

    /**
     * Job 5: an operate show goes through ReportTaskFactory's task to the host's stats service, and
     * ApkDcTask posts it to the activity report server.
     */
    @Test
    public void operateShowReachesTheHostsStatsServiceAndTheActivityServer() throws Exception {
        startApp();
        EventReporter hostService = PlayerHolder.getInstance();
        List<Object[]> events = new CopyOnWriteArrayList<>();
        // Records every event and still forwards it to the host service.
        PlayerHolder.instance = (eventId, values) -> {
            events.add(new Object[]{eventId, new HashMap<>(values)});
            hostService.report(eventId, values);
        };
        try {
            // A unique act id, so activityReport matches only this test's record.
            String actId = "act-" + System.nanoTime();
            // actSite 5 and fallType 10 must come back as the strings "5" and "10" in the reports,
            // and the apk package name as app.
            OperateData.OperateItem item = OperateData.OperateItem.newBuilder().setActId(actId).setActSite(5)
                    .setFallType(10).setFallAdd("market")
                    .setApkInfo(OperateData.ApkInfo.newBuilder().setPkgName("com.example.trailmaps")).build();
            // m2002 must reappear as mediaid in the host event, and v3002 as source_videoid in the
            // activity report.
            EventTracker.trackMediaOperate("m2002", "media", "v3002", item);

            // Both the host event and the server record must exist before the asserts run.
            waitFor(() -> !events.isEmpty() && activityReport(actId) != null);
            // The first event recorded after the swap must be the show event.
            assertEquals(DataReportEvents.ACT_SITE_SHOW, events.get(0)[0]);
            Map<?, ?> values = (Map<?, ?>) events.get(0)[1];
            assertEquals(actId, values.get("actid"));
            assertEquals("m2002", values.get("mediaid"));
            assertEquals("com.example.trailmaps", values.get("app"));
            assertEquals("5", values.get("source_actsite"));

            JsonObject report = activityReport(actId);
            assertNotNull("no activity report", report);
            assertEquals(DataReportEvents.ACT_SITE_SHOW, report.get("funcId").getAsString());
            assertEquals("v3002", report.getAsJsonObject("param").get("source_videoid").getAsString());
            assertEquals("10", report.getAsJsonObject("param").get("falltype").getAsString());
        } finally {
            PlayerHolder.instance = hostService;
        }
    }

    /** Job 5: a media entry report reaches the recommend report server with the entry's ids. */
    @Test
    public void mediaEntryIsReportedToTheRecommendServer() throws Exception {
        startApp();
        String newsId = "v-" + System.nanoTime();
        // m2003 and 57000 must come back as mediaId and channelId, with the app's own id added as
        // appId.
        RecommendReporter.reportMedia("m2003", newsId, "57000");

        waitFor(() -> traceReport(newsId) != null);
        JsonObject report = traceReport(newsId);
        assertNotNull("no recommend report", report);
        // A media entry is reported under event "im"; ReportRulesTest checks that a topic uses
        // "it".
        assertEquals("im", report.get("event").getAsString());
        JsonObject params = report.getAsJsonObject("params");
        assertEquals("m2003", params.get("mediaId").getAsString());
        assertEquals("57000", params.get("channelId").getAsString());
        assertEquals(AppEnvironment.getManager().getAppId(), params.get("appId").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the app from its launcher with the user's consent already stored. */
    public static AppHost startApp() {
        return startApp(new AppHost());
    }

    public static AppHost startApp(AppHost host) {
        // Consent is written before launch, so launch takes the consented start path.
        PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        host.launch(null);
        // 300 ms of app time lets the work posted during start run.
        host.settle(300);
        // Resetting to 0 after start makes any later check treat the last config update as long
        // past.
        PreferenceUtils.putLong("config_update_time", 0L);
        return host;
    }

    /** HttpHelper.postBytesWithRetry (15 s timeouts) or postBytes; the answer or the error. */
    private static Object postPb(String pid, byte[] payload, boolean withTimeouts) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        ProtobufCallback<Object> callback = new ProtobufCallback<Object>() {
            @Override
            public Object parseBusiness(PacketResult packetResult) {
                // Every successful packet is decoded as a ConfigResponse, whatever the pid.
                return ConfigResponse.parseFrom(packetResult.getPayload());
            }

            @Override
            public void onSuccess(Object o) {
                result.set(o);
            }

            @Override
            public void onError(UnitedException ue) {
                result.set(ue);
            }
        };
        if (withTimeouts) {
            HttpHelper.postBytesWithRetry(pid, payload, 15000, callback);
        } else {
            HttpHelper.postBytes(pid, payload, callback);
        }
        return await(result);
    }

    private static String download(String url, File file) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        HttpHelper.downloadFile(url, file, new HttpHelper.DownloadListener2() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onProgress(float progress, long total, long fileSize) {
            }

            @Override
            public void onFailure2(int errorType, Throwable e) {
                // Only the error type is kept, as a string, so tests compare it with "1", "2" or
                // "3".
                result.set(String.valueOf(errorType));
            }
        });
        return await(result);
    }

    private static JsonObject activityReport(String actId) {
        for (JsonObject record : Backend.store().all("activity_reports")) {
            JsonObject param = record.getAsJsonObject("param");
            // Records without a param object or an actid are skipped.
            if (param != null && param.has("actid") && actId.equals(param.get("actid").getAsString())) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject traceReport(String newsId) {
        for (JsonObject record : Backend.store().all("trace_reports")) {
            JsonObject params = record.getAsJsonObject("params");
            if (params.has("newsId") && newsId.equals(params.get("newsId").getAsString())) {
                return record;
            }
        }
        return null;
    }

    interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (at most 30 s). */
    static void waitFor(Condition condition) throws InterruptedException {
        // The deadline is wall-clock time, 30 s from now.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            // idle runs the main-looper tasks that are due, so callbacks posted to the main thread
            // are delivered. The sleep lets worker threads make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle, so tasks posted just as the condition turned true also run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        waitFor(() -> ref.get() != null);
        // Fails the test if the wait ended with nothing set.
        assertNotNull("no answer within 10 s", ref.get());
        return ref.get();
    }
}
