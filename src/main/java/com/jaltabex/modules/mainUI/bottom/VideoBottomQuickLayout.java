/*
 * Bottom strip of a video feed item that switches between a delayed loading pulse, a thin playback
 * progress bar and an external seek bar, based on a started flag, a ready flag and an integer play
 * state. Callers drive it through SeekController: reset() marks playback as started,
 * setSeekEnabled() sets the ready flag, setProgress() sets the play state (0 clears everything)
 * and updateProgress() pushes per-mille positions. The three state-changing calls all end in
 * updateUI(), which decides what is visible. The seek bar is looked up from the hosting context.
 * SeekListener wraps its user drags to show time labels and to schedule a delayed re-evaluation on
 * the main-thread handler.
 */
package com.jaltabex.modules.mainUI.bottom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mainUI.VideoTabSeekBar;
import com.jaltabex.modules.player.SeekController;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.provider.SeekBarProvider;

public class VideoBottomQuickLayout extends FrameLayout implements SeekController {
    /**
     * The identity hash in the tag lets log lines from several instances in a feed be told apart.
     */
    private final String tag = "VideoBottomQuickLayout_" + Integer.toHexString(hashCode());
    private VideoBottomLoadingView loadingView;
    private VideoBottomPlayProgressBar progressBar;
    private View durationLayout;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private VideoTabSeekBar seekBar;
    private SeekListener seekListener;

    private boolean started;
    private boolean playWhenReady;
    private int playState;
    private long startTimeMillis;
    /**
     * Total duration in whole seconds, taken from the last updateProgress call; used to format the
     * drag time labels.
     */
    private int currentSeconds;
    private boolean seekEnabled;
    private boolean playbackControlEnabled;
    private boolean seeking = false;
    private boolean currentPage = true;


    public VideoBottomQuickLayout(Context context) {
        this(context, null);
    }

    public VideoBottomQuickLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBottomQuickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_feed_video_tab_bottom_quick_bar, this);

        loadingView = findViewById(ModuleResources.IdRes2.loading_view);
        progressBar = findViewById(ModuleResources.IdRes2.play_progress_bar);
        durationLayout = findViewById(ModuleResources.IdRes2.layout_bottom_bar_dura);
        currentTimeView = findViewById(ModuleResources.IdRes2.tv_bottom_bar_current);
        totalTimeView = findViewById(ModuleResources.IdRes2.tv_bottom_bar_total);

        // The seek bar must be looked up before adjustHeights, because adjustHeights ends in
        // resetAll, which resets and hides the seek bar only when it is already present.
        findSeekBar();

        adjustHeights();
    }

    /**
     * Formats a count of seconds as mm:ss, or as hh:mm:ss once an hour is reached; e.g. 125 gives
     * 02:05, 3725 gives 01:02:05 and 0 gives 00:00. Minutes wrap at 60 because hours are printed
     * separately.
     */
    private String formatTime(long time) {
        StringBuilder mFormatBuilder = new StringBuilder();
        int minute = (int) (time / 60 % 60);
        int hour = (int) (time / 3600);
        long second = time % 60;
        if (hour > 0) {
            if (hour < 10) {
                mFormatBuilder.append("0");
            }
            mFormatBuilder.append(hour);
            mFormatBuilder.append(":");
        }
        if (minute > 0) {
            if (minute < 10) {
                mFormatBuilder.append("0");
            }
            mFormatBuilder.append(minute);
        } else {
            mFormatBuilder.append("00");
        }
        mFormatBuilder.append(":");
        if (second < 10) {
            mFormatBuilder.append("0");
        }
        mFormatBuilder.append(second);
        return mFormatBuilder.toString();
    }

    /**
     * Forces both the loading view and the progress bar to a height of rawToPx(1), overriding the
     * inflated layout, then puts the view in its cleared initial state.
     */
    private void adjustHeights() {
        FrameLayout.LayoutParams lp = (LayoutParams) loadingView.getLayoutParams();
        lp.height = DisplayUtils.rawToPx(1);
        loadingView.setLayoutParams(lp);

        lp = (LayoutParams) progressBar.getLayoutParams();
        lp.height = DisplayUtils.rawToPx(1);
        progressBar.setLayoutParams(lp);

        resetAll();
    }

    private void updateSeekBar(boolean show) {
        // Leaves the seek bar as it is, neither shown nor hidden, unless playback control and
        // seeking are both enabled and this is the current page.
        if (seekBar == null || !playbackControlEnabled || !seekEnabled || !currentPage) {
            return;
        }
        if (show) {
            seekBar.show();
        } else {
            seekBar.hide();
        }
    }

    private void resetAll() {
        LogUtils.debugWithTag(tag, "resetAll");
        // Drops any pending delayed updateUI runs, so a stale MSG_INIT or MSG_DISABLE_HIDE cannot
        // show views after the clear. This already works during construction because mHandler is a
        // field initializer, which runs before the constructor body.
        mHandler.removeCallbacksAndMessages(null);

        started = false;
        playWhenReady = false;
        durationLayout.setVisibility(GONE);
        progressBar.setProgress(0);
        if (seekBar != null) {
            seekBar.setProgress(0);
            seekBar.hide();
        }
        setProgressVisible(false);
        setLoadingVisible(false);
        // When called from the constructor, playbackControlEnabled is still false, so this returns
        // without touching the seek bar; the direct hide above covers that case.
        updateSeekBar(false);
    }

    private void setLoadingVisible(boolean visible) {
        // The visibility check matters: VideoBottomLoadingView.setVisibility(VISIBLE) restarts its
        // pulse on every call, so repeated updateUI calls would otherwise keep resetting the
        // animation.
        if (visible) {
            if (loadingView.getVisibility() == VISIBLE) {
                return;
            }
            loadingView.setVisibility(VISIBLE);
        } else {
            if (loadingView.getVisibility() == GONE) {
                return;
            }
            loadingView.setVisibility(GONE);
        }
    }

    private void findSeekBar() {
        LogUtils.debugWithTag(tag, "valueVideoTabSeekBar start: " + seekEnabled + " " + seekBar);
        if (seekBar == null) {
            // A SeekBarProvider context takes precedence over looking the view up by id in an
            // Activity; with any other context the seek bar stays null and every seek-bar call is
            // skipped.
            if (getContext() instanceof SeekBarProvider) {
                seekBar = ((SeekBarProvider) getContext()).getSeekBar();
            } else if (getContext() instanceof Activity) {
                seekBar = ((Activity) getContext()).findViewById(ModuleResources.IdRes2.video_tab_seek_bar);
            }
        }
        LogUtils.debugWithTag(tag, "valueVideoTabSeekBar end: " + seekEnabled + " " + seekBar);
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            if (progressBar.getVisibility() == VISIBLE) {
                return;
            }
            progressBar.setVisibility(VISIBLE);
        } else {
            if (progressBar.getVisibility() == GONE) {
                return;
            }
            progressBar.setVisibility(GONE);
        }
    }

    private void updateUI() {
        LogUtils.debugWithTag(tag, "updateUI: start=" + started + ", ready=" + playWhenReady + ", state=" + playState);
        LogUtils.debugWithTag(tag, "updateUI: seeking=" + seeking + ", seekEnable=" + seekEnabled);
        // Nothing visible changes until reset() has set started; play-state and ready updates made
        // before that are only stored.
        if (!started) {
            return;
        }

        // When not ready, the seek bar is offered (subject to updateSeekBar's gates) and both bars
        // are hidden, whatever the play state.
        if (!playWhenReady) {
            setLoadingVisible(false);
            updateSeekBar(true);
            setProgressVisible(false);
            return;
        }

        if (playState == 1) {
            // Show the loading bar only if loading lasts longer than 200 ms after start
            if (System.currentTimeMillis() - startTimeMillis < 200) {
                setLoadingVisible(false);
                // Re-posts MSG_INIT so updateUI runs again 200 ms later; if the state is still 1
                // then, the elapsed time exceeds 200 ms and the loading bar appears. E.g. state 1
                // arriving 50 ms after start keeps it hidden now and shows it at about 250 ms.
                mHandler.removeMessages(MSG_INIT);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_INIT), 200);
            } else {
                setLoadingVisible(true);
            }
            setProgressVisible(false);
            updateSeekBar(false);
        } else if (playState == 2) {
            setLoadingVisible(false);
            // In state 2 the seek bar stays visible only while the user is dragging, and the thin
            // bar shows only when playback control is enabled.
            updateSeekBar(seeking);
            setProgressVisible(playbackControlEnabled);
        } else if (playState == 3 || playState == 4) {
            // States 3 and 4 show the loading pulse alongside the progress bar, while the seek bar
            // is hidden.
            setLoadingVisible(true);
            updateSeekBar(false);
            setProgressVisible(playbackControlEnabled);
        } else {
            setLoadingVisible(false);
            updateSeekBar(seeking);
            setProgressVisible(false);
        }
    }

    @Override
    public void reset() {
        // Ignored while already started; resetAll, reached through setProgress(0), clears started
        // so that a new start time can be recorded.
        if (started) {
            return;
        }

        started = true;
        startTimeMillis = System.currentTimeMillis();
        LogUtils.debugWithTag(tag, "onPerformStart");
        updateUI();
    }

    @Override
    public void setProgress(int state) {
        LogUtils.debugWithTag(tag, "onPlayStateChange " + state);
        playState = state;
        // State 0 clears all views and pending messages, and also clears the started and ready
        // flags.
        if (playState == 0) {
            resetAll();
        } else {
            updateUI();
        }
    }

    @Override
    public void updateProgress(long duration, long position) {
        // Without playback control, neither bar is updated and currentSeconds keeps its old value.
        if (!playbackControlEnabled) return;

        // Progress is scaled to the range 0..1000
        int progress = 0;
        // Zero or negative inputs give 0, which also avoids division by zero; e.g. position 30000
        // of duration 120000 gives 250. The multiplication is done in long before the cast.
        if (duration > 0 && position > 0) {
            progress = (int) (position * 1000 / duration);
        }
        progressBar.setProgress(progress);
        // While the user drags, the seek bar keeps the dragged value instead of jumping back to
        // the playback position; the thin bar still follows playback.
        if (!seeking && seekBar != null) {
            seekBar.setProgress(progress);
        }
        // Gives whole seconds when duration is in milliseconds; e.g. 125000 becomes 125.
        currentSeconds = (int) (duration / 1000);
    }

    @Override
    public void setSeekEnabled(boolean ready) {
        LogUtils.debugWithTag(tag, "onPlayWhenReadyChange: " + ready);
        playWhenReady = ready;
        updateUI();
    }

    @Override
    public void configureSeekBar(boolean enable, boolean seekEnable, SeekBar.OnSeekBarChangeListener listener) {
        playbackControlEnabled = enable;
        seekEnabled = seekEnable;
        // Each call makes a new wrapper that replaces the previous delegate. If no seek bar was
        // found, the flags are still stored but no listener is attached.
        seekListener = new SeekListener(listener);
        if (seekBar != null) {
            seekBar.setVideoSeekEnable(seekEnabled);
            seekBar.setOnSeekBarChangeListener(seekListener);
        }
        LogUtils.debugWithTag(tag, "setupControl: " + seekEnabled + " " + seekBar);
    }

    @Override
    public void setCurrentPage(boolean isCurrentPage) {
        // Only stored here; it takes effect at the next updateSeekBar call, which ignores show and
        // hide requests while this is false.
        currentPage = isCurrentPage;
    }

    private static final int MSG_INIT = 1;
    private static final int MSG_DISABLE_HIDE = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT:
                case MSG_DISABLE_HIDE:
                    updateUI();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Wraps the caller's listener so that drags update this layout's state before being forwarded;
     * progress changes not made by the user are not forwarded.
     */
    private class SeekListener implements SeekBar.OnSeekBarChangeListener {
        private SeekBar.OnSeekBarChangeListener delegate;

        public SeekListener(SeekBar.OnSeekBarChangeListener listener) {
            delegate = listener;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                seeking = true;
                durationLayout.setVisibility(VISIBLE);
                totalTimeView.setText(formatTime(currentSeconds));
                // The current-time label is proportional to the drag position: e.g. 125 seconds at
                // progress 500 gives 125 * 500 / 1000 = 62, shown as 01:02.
                currentTimeView.setText(formatTime(currentSeconds * progress / 1000));
                if (delegate != null) {
                    delegate.onProgressChanged(seekBar, progress, true);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Cancels a pending hide left by an earlier drag, so the seek bar is not re-evaluated
            // in the middle of this one.
            mHandler.removeMessages(MSG_DISABLE_HIDE);
            LogUtils.debugWithTag(tag,"onStartTrackingTouch");
            seeking = true;
            updateUI();
            if (delegate != null) {
                delegate.onStartTrackingTouch(seekBar);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mHandler.removeMessages(MSG_DISABLE_HIDE);
            // Re-runs updateUI 1.5 s after release. With seeking now false, state 2 then hides the
            // seek bar, so it lingers briefly after the drag ends.
            mHandler.sendEmptyMessageDelayed(MSG_DISABLE_HIDE, 1500);
            seeking = false;
            durationLayout.setVisibility(GONE);
            LogUtils.debugWithTag(tag,"onStopTrackingTouch");
            if (delegate != null) {
                delegate.onStopTrackingTouch(seekBar);
            }
        }
    }
}
