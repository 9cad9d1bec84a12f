/*
 * Callbacks that a download manager fires for each lifecycle event of a task, with the task
 * identified by its long id.
 */
package com.zennora.downloadlibrary.manager;

public interface DownloadListener2 {

    void onPending(long id);

    void onStarted(long id);

    void onProgress(long id, long soFar, long total);

    void onPaused(long id);

    void onCompleted(long id);

    void onError(long id, Throwable throwable);

    void onRemoved(long id);
}
