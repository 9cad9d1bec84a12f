/*
 * Callable that answers a Boolean query on a pool thread, choosing between two AsyncLoader queries
 * based on the options' hasPermission flag and the captured index.
 */
package com.qq.e.comm.plugin.bridge;

import android.content.Context;

import java.util.concurrent.Callable;

final class AsyncLoader$10
        implements Callable {

    final AdAction.Options val$options;
    final int val$index;
    final Object val$target;
    final Context val$context;

    AsyncLoader$10(AdAction.Options options, int index, Object target, Context context) {
        val$options = options;
        val$index = index;
        val$target = target;
        val$context = context;
    }

    /**
     * If queryRetryAllowed is true, the answer comes from querySupported; otherwise
     * queryPermissionState's Boolean is unboxed, which throws NullPointerException if it is null.
     */
    public Boolean compute() {
        return AsyncLoader.queryRetryAllowed(
                val$options.hasPermission, val$index)
                ? AsyncLoader.querySupported(val$target, val$context, val$index)
                : AsyncLoader.queryPermissionState(val$target, val$context, val$index).booleanValue();
    }

    @Override
    public Object call() {
        return compute();
    }
}
