/*
 * Robolectric tests that start the app, call EventTracker and RecommendReporter directly, and
 * observe the results at the host's event reporter and in the backend's trace_reports records. The
 * first test swaps PlayerHolder.instance for a recording reporter that forwards to the original,
 * and it puts the original back in finally so other tests see the real one. waitFor polls a
 * condition by advancing the main looper 20 ms and sleeping 20 ms per round, for up to 30 s of
 * wall-clock time.
 */
package com.jaltabex.framework.DataReport;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.jaltabex.appInterface.EventReporter;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.impl.PlayerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.server.Backend;

import static com.jaltabex.framework.FrameworkJobsTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the report tasks: the tracker's scene and session replace what the caller put under
 * those keys; a topic report drops the '#' marks and an empty topic sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {

    @Test
    public void trackersSceneAndSessionReplaceTheCallersValues() throws Exception {
        startApp();
        EventReporter hostService = PlayerHolder.getInstance();
        List<Map<?, ?>> sent = new CopyOnWriteArrayList<>();
        PlayerHolder.instance = (eventId, values) -> {
            if ("stay_time".equals(eventId)) {
                // Copied, so later changes to the passed map cannot alter what was recorded.
                sent.add(new HashMap<>(values));
            }
            // Forwarding keeps the app's normal reporting running behind the recorder.
            hostService.report(eventId, values);
        };
        try {
            Map<String, String> values = new HashMap<>();
            values.put("time", "12");
            values.put("scene", "caller");
            // The caller sets both keys so the test can see them overwritten by the tracker's own
            // values.
            values.put("sessionid", "caller");
            // The start registers the event ids on a background task.
            waitFor(() -> MdaTypeRegistry.getEnum("stay_time") != MdaTypeEnum.UNKNOWN);
            EventTracker.sendEvent("stay_time", values);
            waitFor(() -> !sent.isEmpty());

            // Exactly one stay_time event, so the single sendEvent is not reported twice.
            assertEquals(1, sent.size());
            assertEquals("12", sent.get(0).get("time"));
            assertEquals(EventTracker.scene, sent.get(0).get("scene"));
            assertEquals(ReportSession.getSessionId(), sent.get(0).get("sessionid"));
        } finally {
            PlayerHolder.instance = hostService;
        }
    }

    @Test
    public void topicReportDropsHashMarksAndAnEmptyTopicSendsNothing() throws Exception {
        AppHost host = startApp();
        // nanoTime makes the news id unique, because traceReport scans every record stored so far,
        // including those from other tests.
        String newsId = "v-" + System.nanoTime();
        RecommendReporter.reportTopic("", newsId + "-empty", "57000");
        RecommendReporter.reportTopic("#trail#maps#", newsId, "57000");

        waitFor(() -> traceReport(newsId) != null);
        JsonObject report = traceReport(newsId);
        assertNotNull(report);
        assertEquals("it", report.get("event").getAsString());
        // Removing every '#' from "#trail#maps#" gives "trailmaps".
        assertEquals("trailmaps", report.getAsJsonObject("params").get("topicName").getAsString());
        // Absence can only be checked after a wait: 300 ms more after the second report arrived,
        // and the empty topic must still have no record.
        host.settle(300);
        assertNull(traceReport(newsId + "-empty"));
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

    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            // idleFor also advances the main looper clock by 20 ms, so delayed posts become due.
            // The sleep gives background threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
