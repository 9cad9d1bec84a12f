package com.elbebex.auth.http;

import android.os.Handler;
import android.os.Message;

import com.elbebex.auth.core.BLCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HttpDispatcher {

    private Executor executor;
    private Map<Integer, PendingRequest> map;
    /**
     * Single HttpDispatcher instance. Holding the state of the service.
     */
    private static HttpDispatcher instance = new HttpDispatcher();
    /**
     * Timeout path: msg.what is the request id. The callback gets 13 only if the request is still
     * pending, and the task is cancelled without interrupting it.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Completion and timeout both remove the map entry under this lock, so whichever runs
            // first delivers and the other finds nothing.
            synchronized (instance) {
                if (instance.map.containsKey(msg.what)) {
                    PendingRequest request = instance.map.remove(msg.what);
                    // request timed out
                    request.callback.run(13, null, null);
                    request.task.cancel(false);
                }
            }
        }
    };

    private static class PendingRequest {
        public BLCallback callback;
        public HttpTask task;
    }

    public HttpDispatcher() {
        executor = Executors.newCachedThreadPool();
        map = new HashMap<Integer, PendingRequest>();
    }

    public static synchronized void init() {

    }

    /*
     * Generate a new request ID, guaranteeing that values are unique among
     * the pending requests.
     */
    private static int generateRequestId() {
        // Retries until the id is not pending. Ids may be negative, which is fine as a message
        // what value.
        int val = new Random().nextInt();
        if (instance.map.containsKey(val)) {
            return generateRequestId();
        }
        return val;
    }

    /**
     * Send request to HTTP server.
     *
     * @param params   request params.
     * @param callback callback to execute when request returns.
     * @param url      url address of HTTP server.
     */
    public static synchronized void request(Map<String, String> params, BLCallback callback, String url) {
        // Uses a default timeout of 5000 ms.
        requestWithTimeout(params, callback, url, 5000);
    }

    /**
     * Send request to HTTP server with request timeout.
     *
     * @param params   request params.
     * @param callback callback to execute when request returns.
     * @param url      url address of HTTP server.
     * @param timeout  timeout value in ms, request not returned after this time
     *                 will be canceled.
     */
    public static synchronized void requestWithTimeout(Map<String, String> params, BLCallback callback, String url, long timeout) {
        // The copy means later changes to the caller's map do not reach the running task.
        HashMap<String, String> paramsCopy = new HashMap<String, String>(params);
        int requestId = generateRequestId();
        PendingRequest pendingRequest = new PendingRequest();
        BLCallback hookerCallback = new BLCallback() {
            @Override
            public void run(int retCode, String retMsg, Object rawData) {
                synchronized (instance) {
                    if (null == rawData) {
                        // results without a TaskResult are ignored
                        return;
                    }
                    TaskResult result = (TaskResult) rawData;
                    if (instance.map.containsKey(result.requestId)) {
                        PendingRequest request = instance.map.remove(result.requestId);
                        request.callback.run(retCode, retMsg, result.result);
                        // Drops the pending timeout message, so 13 is never delivered after a real
                        // result.
                        handler.removeMessages(result.requestId);
                    }
                }
            }
        };
        HttpTask task = new HttpTask(requestId, hookerCallback, url, paramsCopy);
        pendingRequest.task = task;
        pendingRequest.callback = callback;
        // The entry is registered before execution so that a fast completion can find it.
        instance.map.put(requestId, pendingRequest);
        task.executeOnExecutor(instance.executor);
        // With a timeout of zero or less no timeout is scheduled, and the entry stays until a
        // TaskResult arrives.
        if (timeout > 0) {
            handler.sendEmptyMessageDelayed(requestId, timeout);
        }
    }

    /**
     * @return thread pool.
     */
    public static Executor getExecutor() {
        return instance.executor;
    }
}
