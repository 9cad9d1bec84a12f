package com.elbebex.auth.http;

/**
 * What an HttpTask hands back: its request id and the answer text (null when it failed).
 */
public class TaskResult {
    public final int requestId;
    public final Object result;

    public TaskResult(int requestId, Object result) {
        this.requestId = requestId;
        this.result = result;
    }
}
