package com.zennora.adsdk.net;

import android.text.TextUtils;

import com.zennora.adsdk.executor.ExecutorPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends tracking URLs off the calling thread. Each batch runs as one EventGetTask on the SDK's
 * thread pool, so the URLs of a batch go out in order.
 */
public class RequestQueue {

    private static final RequestQueue INSTANCE = new RequestQueue();

    private RequestQueue() {
    }

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public void add(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        addUrls(Collections.singletonList(url));
    }

    /** A null or empty list sends nothing; the list is copied, so later changes do not reach it. */
    public void addUrls(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        ExecutorPool.getInstance().execute(new EventGetTask(new ArrayList<>(urls)));
    }
}
