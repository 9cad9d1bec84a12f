/*
 * Decides whether H.265 playback may be used, keeping the inputs to that decision in preferences
 * across launches. The lazily created singleton evaluates the feature gate once, reads the saved
 * finished, passed and play-error values, and may start a background decode test. canPlayH265
 * combines the gate, the error count and the test result, and retries the test while it has not
 * passed. Playback failures come in through recordPlayError and are cleared by resetPlayErrors.
 */
package com.jaltabex.modules.player;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.PreferenceUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * 支持H265的判断逻辑 （判断是否能播）
 */
public class H265Supporter {

    private static H265Supporter instance;

    private boolean mFeatureOpened;
    /**
     * Only a passing result is persisted, so a failed test leaves this false and lets later checks
     * test again until the test is marked finished.
     */
    private boolean mH265TestPass;
    private int mPlayErrorCount;
    private boolean mH265TestFinished;

    /**
     * Set before the task is queued and cleared in its finally block, so repeated canPlayH265
     * calls do not start overlapping tests.
     */
    private boolean mIsTesting;

    private H265Supporter() {
        mFeatureOpened = checkFeature();
        mH265TestFinished = PreferenceUtils.getBoolean2("video_h265_test_finish", false);
        mH265TestPass = PreferenceUtils.getBoolean2("video_h265_test_passed", false);
        mPlayErrorCount = PreferenceUtils.getInt2("video_h265_play_error_count", 0);
        startTestIfNeeded();
    }

    public static H265Supporter getInstance() {
        if (instance != null) {
            return instance;
        }

        // The locked recheck keeps two racing first callers from building two instances, each of
        // which would read preferences and possibly start a test.
        synchronized (H265Supporter.class) {
            if (instance != null) {
                return instance;
            }
            instance = new H265Supporter();
            return instance;
        }
    }

    private void startTestIfNeeded() {
        // mFeatureOpened is fixed at construction, so a device that fails checkFeature never tests
        // during this process.
        if (!mFeatureOpened || mH265TestFinished || mIsTesting) {
            return;
        }
        mIsTesting = true;
        BLTaskMgr.executeHeavy(new BLTaskMgr.NamedTask("H265Supporter") {
            @Override
            public void run() {
                try {
                    mH265TestPass = runTest();
                    if (mH265TestPass) {
                        PreferenceUtils.putBoolean("video_h265_test_passed", true);
                    }
                } catch (Exception e) {
                    LogUtils.errorTaggedWithThrowable("H265Supporter", "test error", e);
                } finally {
                    mIsTesting = false;
                }
            }
        });
    }

    /**
     * Tries to decode a frame of an H.265 test video.
     *
     * @return whether a frame could be decoded
     */
    private boolean runTest() throws IOException {
        LogUtils.debugWithTag("H265Supporter", "doTestTask");
        // Without a network the attempt is neither counted nor finished, so it will be retried.
        if (!NetworkUtils.isNetworkConnected(AppEnvironment.getAppContext())) {
            return false;
        }
        int count = PreferenceUtils.getInt2("video_h265_test_count", 0);
        // Attempts are capped at three across launches: with a stored count of 2 this run stores
        // 3, and the next run stops here and marks the test finished.
        if (!hasHevcDecoder() || count >= 3) {
            markTestFinished();
            return false;
        }
        boolean canPlay;
        boolean stop = false;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bmp = null;
        try {
            String url = "https://cdn.example/vbs/h265-sample?sign=SIGN_PLACEHOLDER&t=0";
            mmr.setDataSource(url, new HashMap<String, String>());
            bmp = mmr.getFrameAtTime();
            // Reached only when the retriever returned, whether or not it produced a frame; that
            // outcome is final.
            stop = true;
        } catch (IllegalArgumentException e) {

        } catch (Throwable t) {
            // Other failures are also final; only an IllegalArgumentException leaves stop false,
            // so the test can run again while attempts remain.
            stop = true;
            LogUtils.errorTaggedWithThrowable("H265Supporter", "retrieve first frame", t);
        } finally {
            mmr.release();
        }
        canPlay = (bmp != null);

        PreferenceUtils.putInt("video_h265_test_count", count + 1);
        if (stop) {
            markTestFinished();
        }
        return canPlay;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean hasHevcDecoder() {
        for (int i = 0, n = MediaCodecList.getCodecCount(); i < n; ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            String mime = info.getName().toLowerCase();
            if (!info.isEncoder() && mime.contains("hevc")) {
                return true;
            }
        }
        return false;
    }

    private void markTestFinished() {
        mH265TestFinished = true;
        PreferenceUtils.putBoolean("video_h265_test_finish", true);
    }

    /**
     * Checks whether the h265 feature is in effect, from the SDK level, the test group and the config.
     *
     * @return result of the check.
     */
    private boolean checkFeature() {
        if (Build.VERSION.SDK_INT < 21) {
            LogUtils.debugWithTag("H265Supporter", "device is less 21");
            return false;
        }

        // The feature also requires this provided value to equal "B"; any other value, including
        // null, turns it off.
        String variateA = ServiceProvider.provideVideoConfig().getPlayerAdKey();
        if (!"B".equals(variateA)) {
            LogUtils.debugWithTag("H265Supporter", "tj value is: " + variateA);
            return false;
        }

        if (ConfigController.getInstance().getInt("h265_play", 0) == 0) {
            LogUtils.debugWithTag("H265Supporter", "config is off");
            return false;
        }

        return true;
    }

    /**
     * Checks whether h265 playback is enabled. It is disabled when:
     * (1) the feature is off
     * (2) playback failed at least 3 times
     * (3) the decode test has not passed
     *
     * @return the check result
     */
    public boolean canPlayH265() {
        if (!mFeatureOpened) {
            LogUtils.debugWithTag("H265Supporter", "feature disable");
            return false;
        }
        if (mPlayErrorCount >= 3) {
            LogUtils.debugWithTag("H265Supporter", "play error count: " + mPlayErrorCount);
            return false;
        }
        // A failing or pending test returns false now but may queue another test, so a later call
        // can return true once it passes.
        if (!mH265TestPass) {
            LogUtils.debugWithTag("H265Supporter", "mH265TestPass=false");
            startTestIfNeeded();
            return false;
        }
        LogUtils.debugWithTag("H265Supporter", "h265 enable");
        return true;
    }

    public void resetPlayErrors() {
        if (mPlayErrorCount > 0) {
            mPlayErrorCount = 0;
            PreferenceUtils.putInt("video_h265_play_error_count", 0);
        }
    }

    public void recordPlayError() {
        // Pre-increments so the stored value matches the field; the third recorded error makes
        // canPlayH265 return false until resetPlayErrors is called.
        PreferenceUtils.putInt("video_h265_play_error_count", ++mPlayErrorCount);
    }
}
