/*
 * Samples still frames from a video inside a task handed to BLTaskMgr.executeHeavy. Each non-null
 * frame is stored in CoverCache under a hashed per-index key and passed to the callback.
 * onComplete is posted to the main thread once sampling ends. Duration and frames are both read
 * from the given retriever, so its data source must already be set.
 */
package com.jaltabex.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.zennora.adsdk.utils.Md5Utils;
import com.jaltabex.modules.mine.CoverCache;

public class VideoFrameExtractor {

    /**
     * onFrame is called directly from inside the task for each cached frame, while onComplete is
     * posted through BLTaskMgr.postToMain after the loop finishes.
     */
    public interface FrameCallback {
        void onFrame(String key, Bitmap bitmap);
        void onComplete();
    }

    public static int frameCount = 0;

    public static void extractFrames(final String key, final MediaMetadataRetriever retriever,
                              final FrameCallback callback) {
        frameCount = 0;
        BLTaskMgr.executeHeavy(new BLTaskMgr.NamedTask("VideoFrameTracker") {
            @Override
            public void run() {
                String timeMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                LogUtils.debug("VideoFrameTracker video duration = " + timeMs);
                // A missing duration becomes 0, which produces no frames but still posts
                // onComplete.
                long time = timeMs == null ? 0 : Long.parseLong(timeMs);
                long timeStep, cnt;
                // Short videos get one frame per second: 7500 ms gives cnt = 7, at 0 through 6 s.
                // Longer ones get exactly 10 evenly spaced frames: 60000 ms gives a 6000 ms step.
                if (time < 10000) { // less than 10s
                    timeStep = 1000;
                    cnt = time / timeStep;
                } else {
                    cnt = 10;
                    timeStep = time / cnt;
                }
                for (int i = 0; i < cnt; i++) {
                    long begin = System.nanoTime();
                    LogUtils.debug("VideoFrameTracker getFrameAtTime time = " + i);
                    // getFrameAtTime takes microseconds, so the millisecond offset is multiplied
                    // by 1000.
                    Bitmap bitmap = retriever.getFrameAtTime(timeStep * i * 1000);
                    long cost = System.nanoTime() - begin;
                    LogUtils.debug("VideoFrameTracker cost time in millis = " + (cost * 1f / 1000000));
                    if (bitmap != null) {
                        // The key is the lowercased MD5 of key + "_" + index, so the same video
                        // key and index always map to the same cache entry.
                        String frameKey = Md5Utils.md5String(key + "_" + i).toLowerCase();
                        CoverCache.getInstance().putBitmap(frameKey, bitmap);
                        if (callback != null) {
                            callback.onFrame(frameKey, bitmap);
                        }
                    }
                }
                BLTaskMgr.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
            }
        });
    }
}
