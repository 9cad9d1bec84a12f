/*
 * Runs a one-time H.265 decode check on a background task and sends the outcome as a tracking
 * event. reportIfNeeded first asks shouldTest, which needs the remote switch set to "1" and no
 * saved done flag. runTest then looks for an HEVC decoder and tries to grab one frame from a
 * remote sample. report sends the event and sets the flag, so later calls skip the work.
 */
package com.jaltabex.modules.player;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * Detects once whether the device can decode H.265 video and reports the result.
 */
public class H265SupportReporter {

    public static void reportIfNeeded() {
        if (shouldTest()) {
            BLTaskMgr.executeHeavy(new BLTaskMgr.NamedTask("h265Test") {
                @Override
                public void run() {
                    runTest();
                }
            });
        }
    }

    private static void report(boolean result) {
        LogUtils.debugWithTag("H265SupportReporter", "reportH265Support: " + result);
        HashMap<String, String> ext = new HashMap<>(1);
        // The event value is inverted: "0" means a frame was decoded, "1" means it was not.
        ext.put("result", result ? "0" : "1");
        EventTracker.sendEvent("dou_h265", ext);
        // Setting this flag is what stops shouldTest from scheduling the check again.
        PreferenceUtils.putBoolean("videosdk_detect_h265", true);
    }

    private static boolean shouldTest() {
        String enable = ConfigController.getInstance().getValue("h265_switch");
        if (!"1".equals(enable)) {// test only when enabled by config
            return false;
        }

        return !PreferenceUtils.getBoolean2("videosdk_detect_h265", false);
    }

    private static void runTest() {
        LogUtils.debugWithTag("H265SupportReporter", "doTestTask");
        // The indexed MediaCodecList lookups used by hasHevcDecoder need API 16, so older devices
        // report unsupported without probing.
        if (Build.VERSION.SDK_INT < 16) {
            report(false);
            return;
        }
        if (!hasHevcDecoder()) {
            report(false);
            return;
        }
        LogUtils.debugWithTag("H265SupportReporter", "has h265 decoder");

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bmp = null;
        try {
            String url = "https://cdn.example/vbs/h265-sample?sign=SIGN_PLACEHOLDER&t=0";
            mmr.setDataSource(url, new HashMap<String, String>());
            bmp = mmr.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            LogUtils.errorTaggedWithThrowable("H265SupportReporter", "data source error", e);
            return;
        } catch (Throwable t) {
            LogUtils.errorTaggedWithThrowable("H265SupportReporter", "retrieve first frame", t);
        } finally {
            try { mmr.release(); } catch (java.io.IOException ignored) { }
        }
        boolean canPlay = (bmp != null);
        report(canPlay);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static boolean hasHevcDecoder() {
        for (int i = 0, n = MediaCodecList.getCodecCount(); i < n; ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            // Matches on the lowercased codec name, not a MIME type, and only decoders count.
            String mime = info.getName().toLowerCase();
            if (!info.isEncoder() && mime.contains("hevc")) {
                return true;
            }
        }
        return false;
    }
}
