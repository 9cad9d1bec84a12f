/*
 * Callable that runs AsyncLoader.queryAppInstalled with the captured target, context and key and
 * returns its Boolean unchanged, null included.
 */
package com.qq.e.comm.plugin.bridge;

import android.content.Context;

import java.util.concurrent.Callable;

final class AsyncLoader$9
        implements Callable {

    final Object val$target;
    final Context val$context;
    final String val$key;

    /**
     * The fields are final and set only here, so the task always sees the values it was
     * constructed with.
     */
    AsyncLoader$9(Object target, Context context, String key) {
        val$target = target;
        val$context = context;
        val$key = key;
    }

    public Boolean compute() {
        return AsyncLoader.queryAppInstalled(val$target, val$context, val$key);
    }

    @Override
    public Object call() {
        return compute();
    }
}
