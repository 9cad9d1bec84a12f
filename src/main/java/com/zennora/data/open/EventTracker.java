package com.zennora.data.open;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Turns calls into event records for DataCore. Runs on TaskDispatcher's thread (except init).
 */
final class EventTracker {
    /** The page of the last onPageStart. */
    final AtomicReference<String> lastPage = new AtomicReference<>();
    /** Start time of each open page, by trimmed name; onPageEnd removes it. */
    final Map<String, Long> pageStartTimes = new ConcurrentHashMap<>();

    private int startedActivities;

    /**
     * When the last started activity stops (the app goes to the background), the queued events
     * are sent.
     */
    void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities <= 0) {
                    startedActivities = 0;
                    TaskDispatcher.execute(new Task() {
                        @Override
                        public void run() {
                            DataCore.flush();
                        }
                    });
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * isForeground marks events the app sent through WKData.onEvent; the SDK's own events (page,
     * login, pay ...) have it false. A duration below 0 is left out.
     */
    void trackEvent(boolean isForeground, String funId, Map<String, String> properties, long timestamp,
                    long duration) {
        JSONObject event = new JSONObject();
        try {
            event.put("id", funId);
            event.put("ts", timestamp);
            event.put("fg", isForeground ? 1 : 0);
            if (duration >= 0) {
                event.put("dur", duration);
            }
            String uid = UserSession.getInstance().getUserId();
            if (!TextUtils.isEmpty(uid)) {
                event.put("uid", uid);
            }
            if (properties != null && !properties.isEmpty()) {
                JSONObject props = new JSONObject();
                for (Map.Entry<String, String> entry : properties.entrySet()) {
                    if (entry.getKey() != null) {
                        props.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
                    }
                }
                event.put("props", props);
            }
        } catch (JSONException e) {
            SdkLogger.w("WKData", "event " + funId + " dropped: " + e);
            return;
        }
        SdkLogger.log("WKData", "event " + event);
        DataCore.addEvent(event, DataCore.isInstantEvent(funId));
    }

    /**
     * Sends "$page_e" with the time since the page's onPageStart; a page that was never started
     * goes out without a duration.
     */
    void endPage(String page, long timestamp, Map<String, String> properties) {
        String trimmedPage = page.trim();
        if (TextUtils.isEmpty(trimmedPage)) {
            return;
        }
        Map<String, String> pageProperties = new HashMap<>();
        if (properties != null) {
            pageProperties.putAll(properties);
        }
        pageProperties.put("page", trimmedPage);
        Long start = pageStartTimes.remove(trimmedPage);
        trackEvent(false, "$page_e", pageProperties, timestamp, start == null ? -1L : timestamp - start);
    }

    /**
     * An event reported by another process through WKDataMultiprocessService.
     */
    void trackRemoteEvent(String id, long duration, boolean remote) {
        trackEvent(true, id, remoteProperties(remote), System.currentTimeMillis(), duration);
    }

    void trackRemoteTimedEvent(String id, long timeEnd, long duration, boolean remote) {
        trackEvent(true, id, remoteProperties(remote), timeEnd, duration);
    }

    private static Map<String, String> remoteProperties(boolean remote) {
        Map<String, String> properties = new HashMap<>();
        if (remote) {
            properties.put("$remote", "1");
        }
        return properties;
    }
}
