package com.zennora.open.sec;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the app events (first start, foreground, background, activity destroy, crash) that go
 * out with the next upload of device data. Its handler runs that upload on message MSG_UPLOAD.
 */
final class EventTracker {
    static final int MSG_UPLOAD = 2;
    private static final int MAX_EVENTS = 50;

    final Handler handler;
    private final List<JSONObject> events = new ArrayList<>();

    EventTracker(Looper looper) {
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_UPLOAD) {
                    try {
                        WKSec.upload();
                    } catch (Throwable e) {
                        GlobalTaskScheduler.logger.d(e);
                    }
                }
            }
        };
    }

    void track(String event) {
        JSONObject item = new JSONObject();
        JsonUtils.put(item, "ev", event);
        JsonUtils.put(item, "ts", System.currentTimeMillis());
        synchronized (events) {
            events.add(item);
            if (events.size() > MAX_EVENTS) {
                events.remove(0);
            }
        }
        Logger.info("#SEC# event %s", event);
    }

    /** The recorded events, oldest first; the tracker is empty afterwards. */
    List<JSONObject> drain() {
        synchronized (events) {
            List<JSONObject> copy = new ArrayList<>(events);
            events.clear();
            return copy;
        }
    }

    /** Puts events back in front, for an upload that failed. */
    void restore(List<JSONObject> items) {
        synchronized (events) {
            events.addAll(0, items);
            while (events.size() > MAX_EVENTS) {
                events.remove(0);
            }
        }
    }
}
