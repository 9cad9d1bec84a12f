/*
 * Accumulates playback statistics for one bound video item from player and page callbacks and
 * sends them through DataReporter. bind must run first, since most callbacks read bean and
 * variant. onPlayEnded clears every counter and stamps resetTime, the base for first-frame and
 * pixel delays. onPageHidden and onBufferProgress start the play timer, and calcPlayDuration folds
 * elapsed time into the counters whenever playback stops, ends or is queried. Reports that need a
 * ready UI or a selected item wait in pending flags until onPrepared; onAttached stops timing, may
 * send a closing report, and resets.
 */
package com.jaltabex.modules.mainUI;

import com.solmetro.player.GoodPlaybackException;
import com.solmetro.player.PlayerDelegate;
import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.framework.DataReport.ReportRecord;
import com.jaltabex.modules.player.IPlayUI;
import com.jaltabex.modules.player.PlayEventListener;
import com.jaltabex.modules.player.PlayerVariant;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.util.concurrent.TimeUnit;

public class PlayStatsTracker implements PlayEventListener {
    private final IPlayUI playUI;
    private SmallVideoItem.ResultBean bean;
    private PlayerVariant variant;
    /**
     * Number of cover overlays currently shown; cover time runs only while it is above zero and
     * play is being timed.
     */
    private long coverVisibleCount;
    private long coverStartTime;
    private long coverTotalTime;
    private long playStartTime;
    private boolean playing;
    /**
     * Cleared on each play start or resume; once set, later pauses skip the pause and progress
     * reports.
     */
    private boolean recommendReported;
    /**
     * Set once the click report is sent; reportVideoOver sends timing reports only when it is
     * true.
     */
    private boolean clickReported;
    private long playTimeSinceResume;
    private int maxPercent = 0;
    private long segmentPlayTime = 0;
    private long sessionPlayTime = 0;
    private long totalPlayDuration = 0;
    private int lastPercent = 0;
    /**
     * Play time minus cover time, never below zero, recomputed by calcPlayDuration.
     */
    private long totalPlayDurationV2 = 0;
    /**
     * Stamped by onPlayEnded; first-frame and pixel delays are measured from it.
     */
    private long resetTime;
    private long firstFrameTime;
    private long recommendStartTime;
    private long userSelectTime;
    private long detachTime;
    private long remainStartTime = 0;
    /**
     * Accumulated time and percent of playback, reset by resetAll or a state-1 onBufferProgress,
     * and sent as the record's size and bytes.
     */
    private long recommendRemain = 0;
    private int recommendRemainPercent = 0;
    private boolean countedPlay;
    private boolean userReallySelected;
    /**
     * Reports deferred by onBufferStart and onPageHidden, flushed by onPrepared.
     */
    private boolean pendingReport;
    private boolean pendingShowReport;

    public PlayStatsTracker(IPlayUI ui) {
        playUI = ui;
    }

    /**
     * Bounds i below by the second argument and above by the third: clamp(130, 0, 100) gives 100
     * and clamp(-5, 0, 100) gives 0.
     */
    private int clamp(int i, int max, int min) {
        return Math.max(max, Math.min(i, min));
    }

    /**
     * Same bounding for longs, used to keep one timed segment between zero and one hour.
     */
    private long clampLong(long i, long max, long min) {
        return Math.max(max, Math.min(i, min));
    }

    /**
     * With the click reported, a finish sends a play-end report; otherwise a pause report plus
     * silent progress urls go out unless already sent since the last play start or resume. Without
     * the click, only an exit report with no record is sent.
     */
    private void reportVideoOver(boolean isFinish, String finishReason) {
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "reportVideoOver, mFlagReportClick=%s, reason=%s", clickReported, finishReason);
        }
        if (clickReported) {
            ReportRecord report = new ReportRecord();
            report.count = 4;
            report.startTime = totalPlayDuration;
            report.endTime = totalPlayDurationV2;
            report.lastTime = resolveDuration(isFinish);
            report.duration = segmentPlayTime;
            report.sentTime = sessionPlayTime;
            report.retryCount = getMaxPercent();
            report.offset = playTimeSinceResume;
            //for recommend remain
            report.size = recommendRemain;
            report.bytes = recommendRemainPercent;
            report.key = playUI.getChannelId();

            if (isFinish) {
                // 播放结束
                DataReporter.reportPlayEnd(report, bean, variant);
            } else if (!recommendReported) {
                recommendReported = true;

                DataReporter.reportVideoPause(report, bean, variant);
                if (LogUtils.isEnabled()) {
                    LogUtils.verboseTaggedFormat("PlayUIReporter", "mRecommendRemain=%s, mRecommendRemainPlayPercent=%s", recommendRemain, recommendRemainPercent);
                }
                DataReporter.reportProgressUrlsSilent(bean, report, isFinish, finishReason);
            }
        } else {
            DataReporter.reportExitPlay(null, bean, variant);
        }
        // Zeroed whatever was sent, so the next report covers only newer play.
        segmentPlayTime = 0L;
    }

    /**
     * Folds time since the timers started into the play counters, the remain counters and cover
     * time. It then restarts the timers at now when isSetStart is true, or stops them by zeroing.
     */
    private void calcPlayDuration(boolean isSetStart) {
        if (LogUtils.isEnabled()) {
            LogUtils.debugWithTag("PlayUIReporter", "calcPlayDuration, playing=%s", isSetStart);
        }
        long now = System.currentTimeMillis();
        // A stopped timer adds nothing, and a segment over an hour counts as one hour.
        long duration = clampLong(playStartTime > 0L ? (now - playStartTime) : 0L, 0L, TimeUnit.HOURS.toMillis(1L));
        totalPlayDuration += duration;
        sessionPlayTime += duration;
        playTimeSinceResume += duration;
        segmentPlayTime += duration;

        long recommend = remainStartTime > 0 ? (now - remainStartTime) : 0;
        recommendRemain += recommend;
        int curPercent = getCurrentPercent();
        int playTimes = playUI.getProgress().playTimes;
        // Percent counts across loops: on the second loop at 30%, playedPercent is 130, and with
        // lastPercent 80 the remain percent grows by 50; a lower value adds 0.
        int playedPercent = (playTimes - 1) * 100 + curPercent;
        int remainPercent = Math.max(0, playedPercent - lastPercent);
        lastPercent = playedPercent;
        recommendRemainPercent += remainPercent;

        if (coverStartTime > 0L) {
            coverTotalTime += now - coverStartTime;
            if (LogUtils.isEnabled()) {
                LogUtils.debugWithTag("PlayUIReporter", "mCoverTotalTime=%s", coverTotalTime);
            }
        }
        if (isSetStart) {
            playStartTime = now;
            remainStartTime = now;
            coverStartTime = now;
        } else {
            playStartTime = 0L;
            remainStartTime = 0L;
            coverStartTime = 0L;
        }
        // Example: 10000 ms of play with 2500 ms of cover time gives 7500.
        totalPlayDurationV2 = Math.max(totalPlayDuration - coverTotalTime, 0L);
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "mTotalPlayDuration=%s, mTotalPlayDurationV2=%s", totalPlayDuration, totalPlayDurationV2);
        }
    }

    /**
     * A completed play with a known video duration reports that duration; otherwise it reports the
     * current position floored at 0, or 0 without a player.
     */
    private long resolveDuration(boolean completed) {
        if (completed && bean.getVideoDuration() > 0) {
            return bean.getVideoDuration();
        }

        if (playUI.getPlayer() == null) {
            return 0L;
        }

        return Math.max(0L, playUI.getProgress().position);
    }

    private void updateMaxPercent(int percent) {
        int current = maxPercent >= percent ? maxPercent : percent;
        maxPercent = clamp(current, 0, 100);
    }

    private int getCurrentPercent() {
        IPlayUI.PlayCounter counter = playUI.getProgress();

        long current = counter.position;
        long duration = counter.duration;
        if (current > 0L) {
            if(duration <= 0) return 0;
            // Example: position 4567 of 10000 gives 45. A missing duration or no progress yields
            // 0.
            return clamp((int) (current * 100L / duration + 0.5f), 0, 100);
        }
        return 0;
    }

    /**
     * Reading the max also raises it to the current percent, so it never drops until resetAll.
     */
    private int getMaxPercent() {
        updateMaxPercent(getCurrentPercent());
        return maxPercent;
    }

    /**
     * Prefers the item's own duration over the player's; 0 when neither is available.
     */
    private long getPlayerDuration() {
        if (bean.getVideoDuration() > 0) {
            return bean.getVideoDuration();
        }

        PlayerDelegate player = playUI.getPlayer();
        if (player == null) {
            return 0L;
        }

        return Math.max(0L, player.getDuration());
    }


    /**
     * countedPlay and detachTime survive this reset.
     */
    private void resetAll() {
        resetTime = 0L;
        firstFrameTime = 0L;
        recommendStartTime = 0L;
        userSelectTime = 0L;

        playStartTime = 0L;
        playTimeSinceResume = 0L;
        segmentPlayTime = 0;

        sessionPlayTime = 0;
        totalPlayDuration = 0;
        maxPercent = 0;
        lastPercent = 0;

        coverTotalTime = 0L;
        coverStartTime = 0L;
        totalPlayDurationV2 = 0L;
        coverVisibleCount = 0L;

        recommendRemain = 0;
        recommendRemainPercent = 0;
        remainStartTime = 0;

        recommendReported = false;
        playing = false;
        clickReported = false;
        pendingReport = false;
        pendingShowReport = false;
        userReallySelected = false;
    }

    /**
     * Marks the item as really selected, stamps the first select time, and sends any show, start
     * or click reports that were deferred.
     */
    @Override
    public void onPrepared() {
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "onUserReallySelected=%s, mFlagPendingShowReport=%s", pendingReport, pendingShowReport);
        }
        userReallySelected = true;
        if (userSelectTime == 0L) {
            userSelectTime = System.currentTimeMillis();
        }
        if (pendingReport) {
            DataReporter.reportFeedShowFull(bean, variant);
            DataReporter.reportPlayStart(bean, variant);
            pendingReport = false;
        }
        if (pendingShowReport) {
            DataReporter.reportAutoDcUrls(bean);
            clickReported = true;
            pendingShowReport = false;
        }
    }

    /**
     * Player states 2 and 3 count as playing. When not playing, only an exit report with the
     * player duration goes out. When playing, the timers are stopped and, except for pauseType 4,
     * a full timing record is built.
     */
    @Override
    public void onPlayStateChanged(int pauseType) {
        int state = playUI.getPlayState();
        boolean isPlaying = state == 2 || state == 3;
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "onPerformPause, pauseType=%s, reason=%s, playing=%s", pauseType, playUI.getExitReason(), isPlaying);
        }

        if (isPlaying) {
            calcPlayDuration(false);
        }

        if (!isPlaying) {
            ReportRecord report = new ReportRecord();
            report.enabled = true;
            report.totalTime = getPlayerDuration();
            DataReporter.reportExitPlay(report, bean, variant);
        } else if (pauseType != 4) {
            ReportRecord report = new ReportRecord();
            report.count = pauseType;
            report.startTime = totalPlayDuration;
            report.endTime = totalPlayDurationV2;
            report.totalTime = getPlayerDuration();
            report.lastTime = resolveDuration(false);
            report.duration = segmentPlayTime;
            report.sentTime = sessionPlayTime;
            report.retryCount = getMaxPercent();
            report.offset = playTimeSinceResume;

            //for recommend remain
            report.size = recommendRemain;
            report.bytes = recommendRemainPercent;
            report.key = playUI.getChannelId();

            if (isPlaying) {// 上报
                if (!recommendReported) {
                    DataReporter.reportVideoPause(report, bean, variant);
                }
            }

            // The progress report goes out once per play start or resume and never for pause types
            // 1, 3 and 5; in every other case the remain timer restarts instead.
            if (isPlaying && !recommendReported
                    && pauseType != 1 && pauseType != 5 && pauseType != 3) {
                recommendReported = true;

                if (LogUtils.isEnabled()) {
                    LogUtils.verboseTaggedFormat("PlayUIReporter", "mRecommendRemain=%s, mRecommendRemainPlayPercent=%s", recommendRemain, recommendRemainPercent);
                }
                String reason = playUI.getExitReason();
                // An unknown exit reason becomes "onPause" when the screen is on and "lockscreen"
                // when it is off.
                if ("unknow".equalsIgnoreCase(reason)) {
                    boolean isScreenOn = DisplayUtils.isScreenOn();
                    if (isScreenOn) {
                        reason = "onPause";
                    } else {
                        reason = "lockscreen";
                    }
                }
                DataReporter.reportProgressUrls(bean, report, reason, variant);
            } else {
                remainStartTime = System.currentTimeMillis();
            }
        }

        // Pause types 0 and 2 zero the session time whatever the play state.
        if (pauseType == 2 || pauseType == 0) {
            sessionPlayTime = 0L;
        }
    }

    @Override
    public void onPlayEnd() {
        DataReporter.reportVideoAddView(bean, variant);
    }

    @Override
    public void onLoadingChanged(boolean repeat) {
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "onPlayEnd, repeat=%s", repeat);
        }

        // Reaching the end counts as 100%, and the timers are restarted rather than stopped before
        // the finish report.
        updateMaxPercent(100);

        calcPlayDuration(true);
        String reason = playUI.getExitReason();
        reportVideoOver(true, reason);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Only the first size change after a reset reports, with its delay from resetTime.
        if (firstFrameTime == 0) {
            firstFrameTime = System.currentTimeMillis();
            DataReporter.reportGetPixel(bean, Long.valueOf(firstFrameTime - resetTime), variant);
        }
    }

    @Override
    public void onSeekPosition(long cost) {
        DataReporter.reportVideoCaton(bean, cost, variant);
    }

    @Override
    public void onPlaybackError(GoodPlaybackException cause) {
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "onPlayError");
        }

        // Stops the timers first so the failure record carries current times; a null cause is
        // reported as "unknow".
        calcPlayDuration(false);

        ReportRecord report = new ReportRecord();
        report.totalTime = getPlayerDuration();
        report.enabled = true;
        report.startTime = totalPlayDuration;
        report.endTime = totalPlayDurationV2;
        report.lastTime = resolveDuration(false);
        report.duration = segmentPlayTime;
        report.sentTime = sessionPlayTime;
        DataReporter.reportVideoFail(report, bean, cause != null ? cause.getTypeDesc() : "unknow", variant);
    }

    @Override
    public void onPlayCounted(IPlayUI.PlayCounter counter) {
        long streamPosition = counter.position;
        // Reports a valid play once position passes 3000 ms; the flag is cleared by onPageResume,
        // not by resetAll.
        if (streamPosition > 3000L && !countedPlay) {
            countedPlay = true;
            DataReporter.reportValid(bean, variant);
        }
    }

    public void bind(SmallVideoItem.ResultBean resultBean, PlayerVariant variant) {
        this.bean = resultBean;
        this.variant = variant;
    }

    /**
     * Overlays may nest, so only the first one shown starts cover timing and only the last one
     * hidden adds it to the total, both only while play is timed. Example: shown, shown, hidden
     * leaves the count at 1 and the timer running.
     */
    public void onCoverVisibleChange(boolean visible) {
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "onCoverVisibleChange, visible=%s, mCoverVisibleCount=%s, mPlayStartTime=%s", visible, coverVisibleCount, playStartTime);
        }
        if (visible) {
            if (coverVisibleCount == 0L && playStartTime > 0L) {
                coverStartTime = System.currentTimeMillis();
            }
            ++coverVisibleCount;
        } else {
            // The count never goes below zero, so an extra hide is ignored.
            coverVisibleCount = Math.max(0L, --coverVisibleCount);
            if (coverVisibleCount == 0L && coverStartTime > 0L && playStartTime > 0L) {
                coverTotalTime += System.currentTimeMillis() - coverStartTime;
                coverStartTime = 0L;
                if (LogUtils.isEnabled()) {
                    LogUtils.verboseTaggedFormat("PlayUIReporter", "mCoverTotalTime=%s", coverTotalTime);
                }
            }
        }
    }

    @Override
    public void onBufferStart() {
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "onSurfaceTextureAvailable, foreground=%s", playUI.isReady());
        }
        // Type 2 variants report show and start in onScrollAway instead; others report now if the
        // UI is ready, or defer to onPrepared.
        if (variant.type != 2) {
            if (playUI.isReady()) {
                DataReporter.reportFeedShowFull(bean, variant);
                DataReporter.reportPlayStart(bean, variant);
            } else {
                pendingReport = true;
            }
        }
    }

    @Override
    public void onScrollAway() {
        detachTime = System.currentTimeMillis();
        DataReporter.reportPlayTrigger(bean, variant);
        if (variant.type == 2) {
            DataReporter.reportFeedShowFull(bean, variant);
            DataReporter.reportPlayStart(bean, variant);
            DataReporter.reportAutoDcUrls(bean);
            clickReported = true;
        }
    }

    @Override
    public void onAttached() {
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "onPerformFinish");
        }
        // Stops the timers, sends the closing report unless the exit reason is "unknow", then
        // clears all counters for the next play.
        calcPlayDuration(false);
        String reason = playUI.getExitReason();
        if (!StringUtils.equalsIgnoreCaseSafe(reason, "unknow")) {
            reportVideoOver(false, reason);
        }

        resetAll();
    }

    @Override
    public void onPageResume() {
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "onRenderedFirstFrame");
        }
        // The first call after a reset reports the first-frame delay from resetTime; later calls
        // report success with a fluency of 0. Each call re-arms the valid-play report.
        if (recommendStartTime == 0) {

            recommendStartTime = System.currentTimeMillis();

            DataReporter.reportFirstFrame(bean, variant, Long.valueOf(recommendStartTime - resetTime));
        } else {
            DataReporter.reportFirstFrameSuccess(bean, variant);
            DataReporter.reportVideoFluent(bean, variant, 0L);
        }

        countedPlay = false;
    }

    @Override
    public void onRepeatCount(int count) {
        // A continue report is sent only when the player is not set to play when ready.
        if (playUI.getPlayWhenReady() == false) {
            DataReporter.reportContinue(bean, variant);
        }
    }

    @Override
    public void onPageHidden() {
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "onPlayStart");
        }

        playing = true;
        recommendReported = false;
        // Starts the play and remain timers; cover timing starts here too if an overlay was
        // already shown.
        playStartTime = System.currentTimeMillis();
        remainStartTime = System.currentTimeMillis();

        if (coverVisibleCount > 0L && coverStartTime == 0L) {
            coverStartTime = playStartTime;
        }

        if (variant.type != 2) {
            // 用户未选中且界面未就绪时, 延后到选中时再上报
            if (!userReallySelected && !playUI.isReady()) {
                pendingShowReport = true;
            } else {
                DataReporter.reportAutoDcUrls(bean);
                clickReported = true;
            }
        }

        // Fluency is the wait from the later of detachTime and userSelectTime: detached at 1000,
        // selected at 1200 and started at 1500 gives 300; with neither set it is 0.
        long tempTime = Math.max(detachTime, userSelectTime);
        long fluent = tempTime > 0 ? playStartTime - tempTime : 0;
        DataReporter.reportVideoFluent(bean, variant, fluent);
    }

    @Override
    public void onSurfaceReady() {
        if (LogUtils.isEnabled()) {
            LogUtils.debugWithTag("PlayUIReporter", "onPlayFinish");
        }
        // Stops the timers, folding the running segment into the counters without reporting.
        calcPlayDuration(false);
    }

    @Override
    public void onBufferProgress(int state) {
        if (LogUtils.isEnabled()) {
            LogUtils.verboseTaggedFormat("PlayUIReporter", "onPlayResume");
        }
        playing = true;
        recommendReported = false;
        playStartTime = System.currentTimeMillis();
        if (coverVisibleCount > 0L && coverStartTime == 0L) {
            coverStartTime = playStartTime;
        }

        // State 1 also clears time since resume and the remain counters, restarts the remain timer
        // and sends a show-operates report; other states leave the remain timer as it was.
        if (state == 1) {
            playTimeSinceResume = 0L;

            recommendRemain = 0;
            recommendRemainPercent = 0;
            remainStartTime = System.currentTimeMillis();
            if (LogUtils.isEnabled()) {
                LogUtils.verboseTaggedFormat("PlayUIReporter", "onPlayResume, mRecommendStartTime=%s", recommendStartTime);
            }

            DataReporter.reportShowOperates(bean, true, variant);
        }
    }

    @Override
    public void onPlayEnded() {
        resetAll();
        // resetAll has just zeroed resetTime, so this always restamps it with the current time.
        if (resetTime == 0) {
            resetTime = System.currentTimeMillis();
        }
    }

    //for widget
    public long getTotalPlayTime() {
        // Player states 2 and 1 count as playing here; the running segment is added to the
        // returned value without changing any counter.
        boolean playing = playUI.getPlayState() == 2
                || playUI.getPlayState() == 1;
        if (playing == false) {
            return totalPlayDuration;
        }
        long now = System.currentTimeMillis();
        long duration = clampLong(playStartTime > 0L ? (now - playStartTime) : 0L, 0L, TimeUnit.HOURS.toMillis(1L));
        return totalPlayDuration + duration;
    }

    public long getRecommendRemain() {
        // While the timers run, folds elapsed time into all counters and restarts the timers.
        if (playStartTime == 0L) {
            return recommendRemain;
        }
        calcPlayDuration(true);
        return recommendRemain;
    }

    /**
     * Also raises the stored max to the current percent as a side effect.
     */
    public int getMaxPercentValue() {
        return getMaxPercent();
    }

}
