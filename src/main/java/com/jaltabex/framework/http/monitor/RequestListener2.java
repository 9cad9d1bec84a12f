package com.jaltabex.framework.http.monitor;

/**
 * Watches the requests of one HttpManager: told when a request starts and when it ends.
 */
public interface RequestListener2<T> {

    void onRequestStart(T request);

    void onRequestEnd(T request, ResponseInfo2 info, Exception error);
}
