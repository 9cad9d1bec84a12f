/*
 * Callable that resolves the captured callback, options and provider into a JSONObject through
 * AsyncLoader.queryConfig when a pool thread runs it.
 */
package com.qq.e.comm.plugin.bridge;

import java.util.concurrent.Callable;

import org.json.JSONObject;

final class AsyncLoader$8
        implements Callable {

    final AdAction.SecCallback val$secCallback;
    final AdAction.Options val$options;
    final AdAction.SecProvider val$params;

    AsyncLoader$8(AdAction.SecCallback secCallback, AdAction.Options options, AdAction.SecProvider params) {
        val$secCallback = secCallback;
        val$options = options;
        val$params = params;
    }

    public JSONObject compute() {
        return AsyncLoader.queryConfig(val$secCallback, val$options, val$params);
    }

    /**
     * This is a raw Callable, so a Future built from it yields Object and callers must cast the
     * result to JSONObject.
     */
    @Override
    public Object call() {
        return compute();
    }
}
