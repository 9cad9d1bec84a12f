package com.jaltabex.modules.player;

import android.text.TextUtils;

import com.solmetro.player.CacheDelegate;
import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Preloads videos in the background without playing them.
 * A video that is already cached is skipped; otherwise a part of it is downloaded into the cache.
 */
public class VideoPreloader {

    private final CacheDelegate cacheSource;
    /**
     * Only waiting tasks are kept here; the task being cached is held in currentTask.
     */
    private final LinkedList<SmallVideoItem.ResultBean> pendingQueue;
    private SmallVideoItem.ResultBean currentTask;
    /**
     * Passed to the running cache call. removeTask sets it for the current task, and it is cleared
     * when the next task is taken.
     */
    private final AtomicBoolean cancelFlag;

    private boolean preloading;

    public VideoPreloader(CacheDelegate cacheSource) {
        this.cacheSource = cacheSource;
        pendingQueue = new LinkedList<>();
        cancelFlag = new AtomicBoolean(false);
    }

    private void startPreload() {
        synchronized (this) {
            // Only one drain task runs at a time; later enqueues are picked up by the running
            // loop.
            if (preloading) return;
            preloading = true;
        }
        BLTaskMgr.executeHeavy(new BLTaskMgr.NamedTask("preload") {
            @Override
            public void run() {
                try {
                    drainQueue();
                } finally {
                    boolean restart;
                    synchronized (VideoPreloader.this) {
                        preloading = false;
                        restart = !pendingQueue.isEmpty();
                    }
                    if (restart) startPreload();
                }
            }
        });
    }

    private void drainQueue() {
        while (true) {
            SmallVideoItem.ResultBean task;
            synchronized (this) {
                task = pendingQueue.poll();
                currentTask = task;
                // Reset per task so a cancel aimed at the previous task does not stop this one.
                cancelFlag.set(false);
            }
            if (task == null) {
                break;
            }
            doCache(task);
        }
    }

    public long getCachedSize(String playUrl) {
        return cacheSource.getCachedLength(playUrl);
    }

    /**
     * Add one new preload request to the end of the queue.
     *
     * @param task the object to be cached
     */
    public void enqueue(SmallVideoItem.ResultBean task) {
        if (task == null) return;
        synchronized (this) {
            // A duplicate waiting entry is dropped; the task currently being cached is not
            // checked.
            if (pendingQueue.contains(task)) return;
            pendingQueue.add(task);
        }
        startPreload();
    }

    /**
     * Add one new preload request to the front of the queue.
     *
     * @param task the object to be cached
     */
    public void enqueueFront(SmallVideoItem.ResultBean task) {
        if (task == null) return;
        synchronized (this) {
            // Moves an existing entry to the front rather than adding a second copy.
            if (pendingQueue.peekFirst() == task) return;
            pendingQueue.remove(task);
            pendingQueue.addFirst(task);
        }
        LogUtils.debugWithTag("CacheManager", "addTaskAtFront: " + task);
        startPreload();
    }

    /**
     * Remove the preload request from the queue, and cancel it if it is being cached.
     *
     * @param task the object to be removed
     */
    public void removeTask(SmallVideoItem.ResultBean task) {
        if (task == null) return;
        boolean shouldCancel;
        synchronized (this) {
            pendingQueue.remove(task);
            shouldCancel = currentTask == task;
            if (shouldCancel) cancelFlag.set(true);
        }
    }

    public void doCache(SmallVideoItem.ResultBean task) {
        String url = task.getVideoUrl();
        // Nothing is done without a URL or when some of the video is already cached.
        if (TextUtils.isEmpty(url) || cacheSource.getCachedLength(url) > 0) {
            LogUtils.debug("doCache: return --> " + url + " " + task.toString());
            return;
        }
        LogUtils.debug("doCache: execute: " + task);
        // Used when the video size is unknown.
        long preloadSize = 2 * 1024 * 1024;

        if (task.getVideoSize() > 0) {
            // data for 3 seconds of playback, scaled by the play ratio
            preloadSize = task.getVideoDuration() <= 0 ?
                    preloadSize : (long)((task.getVideoSize() * 3000L * task.getPlayRatio()) / task.getVideoDuration());
            // 不能超过总大小
            preloadSize = Math.min(task.getVideoSize(), preloadSize);
        }
        // Never below 500 KiB, even for smaller files. Example: 10 MiB over 30000 ms at ratio 1.0
        // gives 1 MiB.
        preloadSize = Math.max(500 * 1024L, preloadSize);

        DataReporter.reportVideoCache(task);
        // Passes the flag that removeTask sets, so this task can be cancelled.
        cacheSource.preCache(url, preloadSize, cancelFlag);
        DataReporter.reportCacheSuccess(task);
    }
}
