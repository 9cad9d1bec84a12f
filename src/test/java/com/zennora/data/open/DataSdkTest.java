/*
 * Drives the data SDK through WKData, WKDataExt, the user info reporter and the multiprocess
 * binder, and reads back what DataStub received, decoded with the app's default key, iv and sign
 * key. Calls are queued on TaskDispatcher, so each check first runs drain, which waits for a
 * marker task queued behind them. DataCore's queue outlives a single test, so the batch tests
 * flush it first, and each test adds a random run suffix to its event ids. The instant-event list
 * set through setDefaultInsEvents is cleared before and after every test.
 */
package com.zennora.data.open;

import android.content.Intent;
import android.os.IBinder;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.codec.EnvConfig;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.VideoApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.data.DataStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The data SDK as the app starts it (VideoApp.initSdks -> initDataSdk -> WKConfig ... init()):
 * events queue on TaskDispatcher and reach the data stand-in, which checks the sign and decodes
 * them with the keys the app gave WKConfig.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSdkTest {
    /**
     * The app's default codec values from EnvConfig. DataStub gets the same ones, so it accepts
     * the sign and can decode the uploaded events. A test can give it a different sign key to have
     * batches refused.
     */
    private String key;
    private String iv;
    private String signKey;
    /** Makes this test's event ids unique in the sandbox-wide stand-in. */
    private String run;

    @Before
    public void startApp() throws Exception {
        new AppHost();
        ((VideoApp) AppHost.app()).initSdks();
        key = EnvConfig.getDefaultKey();
        iv = EnvConfig.getDefaultIv();
        signKey = EnvConfig.getDefaultSignKey();
        DataStub.install(key, iv, signKey);
        WKData.setDefaultInsEvents(null);
        // Eight characters of a random UUID, such as "3f2a9c1e", appended to every id this test
        // sends.
        run = UUID.randomUUID().toString().substring(0, 8);
    }

    @After
    public void noInstantEvents() {
        WKData.setDefaultInsEvents(null);
    }

    @Test
    public void appEventsPagesAndPaymentsReachTheDataEndpoint() throws Exception {
        Map<String, String> play = new HashMap<>();
        play.put("vid", "v42");
        // An event reported through the app's user info service rather than WKData, so this path
        // to the data endpoint is covered too.
        ServiceProvider.provideUserInfo().report("play_" + run, play);
        WKData.onPageStart("list_" + run);
        // The padded name is trimmed: the start event is found under "home_" + run, and its "pre"
        // property holds "list_" + run, the page started before it.
        WKData.onPageStart(" home_" + run + " ");
        WKData.onPageEnd("home_" + run);
        WKDataExt.onPayStart("order_" + run, 600, "CNY", "coins", 0, WKDataExt.PaySource.Alipay);
        // Marking "$paysuccess" as instant before onPaySuccess sends the payment event out instead
        // of leaving it to wait in the queue.
        WKData.setDefaultInsEvents(Collections.singletonList("$paysuccess"));
        WKDataExt.onPaySuccess("order_" + run);

        List<JSONObject> events = sentEvents();
        JSONObject played = find(events, "play_" + run);
        assertEquals("v42", played.getJSONObject("props").getString("vid"));
        assertEquals(1, played.getInt("fg"));
        JSONObject home = findWithProp(events, "$page_s", "page", "home_" + run);
        assertEquals("list_" + run, home.getJSONObject("props").getString("pre"));
        JSONObject homeEnd = findWithProp(events, "$page_e", "page", "home_" + run);
        // The end event's duration is the difference of the two timestamps; a start at 1000 and an
        // end at 1600 give a dur of 600.
        assertEquals(homeEnd.getLong("ts") - home.getLong("ts"), homeEnd.getLong("dur"));
        JSONObject paid = findWithProp(events, "$paysuccess", "orderId", "order_" + run);
        // The success event takes the amount from the onPayStart call with the same order id, sent
        // as a string.
        assertEquals("600", paid.getJSONObject("props").getString("cy"));
        assertEquals("1", paid.getJSONObject("props").getString("number"));
    }

    @Test
    public void anotherProcessReportsThroughTheServiceBinder() throws Exception {
        // setupService runs the service through its lifecycle. Wrapping its binder in
        // MultiprocessAidl.Proxy sends each call through the AIDL marshalling, as a call from
        // another process would.
        IBinder binder = Robolectric.setupService(WKDataMultiprocessService.class).onBind(new Intent());
        MultiprocessAidl remote = new MultiprocessAidl.Proxy(binder);
        WKData.setDefaultInsEvents(Collections.singletonList("remote_" + run));
        // The remote event keeps the caller's timestamp and duration and is marked with a
        // "$remote" property of "1".
        remote.reportTimedEvent("remote_" + run, 1, 1700000000000L, 1500L);

        JSONObject event = find(sentEvents(), "remote_" + run);
        assertEquals(1700000000000L, event.getLong("ts"));
        assertEquals(1500L, event.getLong("dur"));
        assertEquals("1", event.getJSONObject("props").getString("$remote"));
        // The shared value read through the binder is the session id that the upload batch carries
        // in its "sid" field.
        String sid = remote.getSharedValue();
        assertNotNull(sid);
        assertEquals(sid, batchesWith("remote_" + run).get(0).getString("sid"));
    }

    @Test
    public void debugModeSwitchesTheLog() throws Exception {
        // Each event is drained while its mode is still set, so the log check sees the mode that
        // was in force when the dispatcher handled it.
        WKData.setDebugMode(true);
        WKData.onEvent("debug_on_" + run);
        drain();
        WKData.setDebugMode(false);
        WKData.onEvent("debug_off_" + run);
        drain();
        assertTrue(logged("debug_on_" + run));
        assertFalse(logged("debug_off_" + run));
    }

    @Test
    public void aFullBatchGoesOutWithoutWaiting() throws Exception {
        flushNow();
        // With a batch size of N, the first N - 1 events only queue. The Nth sends all N at once
        // in send order, so event i carries property n = i.
        for (int i = 0; i < DataCore.BATCH_SIZE - 1; i++) {
            WKData.onEvent("batch_" + run, Collections.singletonMap("n", String.valueOf(i)));
        }
        drain();
        assertEquals(DataCore.BATCH_SIZE - 1, DataCore.queuedCount());
        WKData.onEvent("batch_" + run, Collections.singletonMap("n", String.valueOf(DataCore.BATCH_SIZE - 1)));
        drain();

        List<JSONObject> batches = batchesWith("batch_" + run);
        assertEquals(1, batches.size());
        JSONArray events = batches.get(0).getJSONArray("events");
        assertEquals(DataCore.BATCH_SIZE, events.length());
        for (int i = 0; i < events.length(); i++) {
            assertEquals(String.valueOf(i), events.getJSONObject(i).getJSONObject("props").getString("n"));
        }
        assertEquals(0, DataCore.queuedCount());
    }

    @Test
    public void aRefusedBatchIsKeptAndSentFirstNextTime() throws Exception {
        flushNow();
        // A sign key the app does not use makes DataStub refuse the upload. The instant event
        // stays queued (count 1), and nothing is recorded for it.
        DataStub.install(key, iv, "not-the-app-sign-key");
        WKData.setDefaultInsEvents(Collections.singletonList("retry_" + run));
        WKData.onEvent("retry_" + run, Collections.singletonMap("n", "1"));
        drain();
        assertEquals(1, DataCore.queuedCount());
        assertTrue(eventsWithId("retry_" + run).isEmpty());

        DataStub.install(key, iv, signKey);
        // Once the right key is back, the next send carries the kept event ahead of the new one:
        // "1" comes before "2", and the queue empties.
        WKData.onEvent("retry_" + run, Collections.singletonMap("n", "2"));
        drain();
        List<JSONObject> sent = eventsWithId("retry_" + run);
        assertEquals(2, sent.size());
        assertEquals("1", sent.get(0).getJSONObject("props").getString("n"));
        assertEquals("2", sent.get(1).getJSONObject("props").getString("n"));
        assertEquals(0, DataCore.queuedCount());
    }

    /** Waits until the dispatcher has run everything queued so far (uploads included). */
    private static void drain() throws InterruptedException {
        // The marker is queued behind all earlier tasks; the await fails the test if the marker
        // has not run within 20 seconds.
        final CountDownLatch done = new CountDownLatch(1);
        TaskDispatcher.execute(new Task() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    /** Sends whatever other tests left queued, so that this test's batches hold its own events. */
    private static void flushNow() throws InterruptedException {
        TaskDispatcher.execute(new Task() {
            @Override
            public void run() {
                // flush runs on the dispatcher thread like the SDK's own work. The drain after it
                // waits for the upload to end before the queue is checked empty.
                DataCore.flush();
            }
        });
        drain();
        assertEquals(0, DataCore.queuedCount());
    }

    /** All events the stand-in holds, after the dispatcher has sent what was queued. */
    private List<JSONObject> sentEvents() throws Exception {
        drain();
        // Decodes with the same key and iv that were given to install.
        return DataStub.events(key, iv);
    }

    private List<JSONObject> eventsWithId(String id) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        // Reads DataStub directly without draining, so callers drain first.
        for (JSONObject event : DataStub.events(key, iv)) {
            if (id.equals(event.getString("id"))) {
                found.add(event);
            }
        }
        return found;
    }

    /** The decoded batches that hold an event with this id. */
    private static List<JSONObject> batchesWith(String id) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (DataStub.Batch batch : DataStub.batches()) {
            // Matching the quoted id keeps "batch_x" from matching "batch_x2". Batches with no
            // decoded payload are skipped.
            if (batch.payload != null && batch.payload.getJSONArray("events").toString().contains("\"" + id + "\"")) {
                found.add(batch.payload);
            }
        }
        return found;
    }

    private static JSONObject find(List<JSONObject> events, String id) throws Exception {
        for (JSONObject event : events) {
            if (id.equals(event.getString("id"))) {
                return event;
            }
        }
        // A missing id fails the test and lists every event received.
        throw new AssertionError("no event " + id + " in " + events);
    }

    private static JSONObject findWithProp(List<JSONObject> events, String id, String name, String value)
            throws Exception {
        for (JSONObject event : events) {
            JSONObject props = event.optJSONObject("props");
            // optString gives "" for an absent property, so an event without the property never
            // matches a non-empty value.
            if (id.equals(event.getString("id")) && props != null && value.equals(props.optString(name))) {
                return event;
            }
        }
        throw new AssertionError("no event " + id + " with " + name + "=" + value + " in " + events);
    }

    private static boolean logged(String text) {
        // Only entries logged under the "WKData" tag are searched.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WKData")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
