/*
 * Callable that fetches a JSONObject for the callback's key through ConfigFetcher, passing 4000L,
 * so the fetch can run on an executor thread.
 */
package com.qq.e.comm.plugin.bridge;

import com.qq.e.comm.plugin.app.ConfigFetcher;

import java.util.concurrent.Callable;

import org.json.JSONObject;

final class AsyncLoader$11
        implements Callable {

    final AdAction.SecCallback val$secCallback;

    AsyncLoader$11(AdAction.SecCallback secCallback) {
        val$secCallback = secCallback;
    }

    public JSONObject compute() {
        return ConfigFetcher.fetch(val$secCallback.key, 4000L);
    }

    @Override
    public Object call() {
        return compute();
    }
}
