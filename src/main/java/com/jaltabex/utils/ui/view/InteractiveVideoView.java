/*
 * Wraps a player view from an inflated layout with play and pause overlay buttons and keeps
 * play-time figures on the current video's model. initViews must run first: it binds playerUi and
 * both buttons and registers this view as the player's event listener. Player callbacks then stamp
 * pause start, pause totals and play positions onto the model returned by getVideoData, while
 * button clicks and the lifecycle methods drive the player and swap which button is visible.
 */
package com.jaltabex.utils.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.mine.adapter.FootprintAdapter;
import com.jaltabex.modules.player.IPlayUI;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.player.PlayEventListener;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.DisplayUtils;

public class InteractiveVideoView extends FrameLayout
        implements View.OnClickListener, CommentDialogManager.CommentClickListener, PlayEventListener {

    private IPlayUI playerUi;
    private ImageView playImage;
    private ImageView pauseImage;

    public InteractiveVideoView(@NonNull Context context) {
        super(context);

        initViews();
    }

    public InteractiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InteractiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InteractiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any state change stamps the pause start that onRepeatCount later subtracts.
        if (getModel() != null) {
            getModel().setStartPauseTime(System.currentTimeMillis());
        }
    }

    public void setContentClickListener(
            final FootprintAdapter.ItemActionListener listener,
            final int position
    ) {
        // The play position is read when the click happens, not when the listener is set.
        playerUi.getContentView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(v, position, getPlayPosition());
                }
            }
        });
    }

    @Override
    public void onPlayCounted(IPlayUI.PlayCounter counter) {
        if (getModel() != null) {
            // The real start time is reset on the first pass at position 0, or when none is
            // recorded yet, and the accumulated pause time is cleared with it.
            if ((counter.playTimes == 1 && counter.position == 0) ||
                    getModel().getRealStartPlayedTime() == 0) {
                getModel().setRealStartPlayedTime(System.currentTimeMillis());
                getModel().setTotalPauseTime(0);
            }

            // Position summed across loops: the third pass (playTimes 3) of a 10000 ms video at
            // 2500 ms gives 2 * 10000 + 2500 = 22500.
            getModel().setCurrentPlayingTime((counter.playTimes - 1) * counter.duration + counter.position);
            getModel().setRealEndPlayedTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onCountChanged(SmallVideoItem.ResultBean data) {

    }

    /**
     * Hides both buttons, hands the reason to the player, then calls resume on it.
     */
    public void exitWithReason(String reason) {
        playImage.setVisibility(GONE);
        pauseImage.setVisibility(GONE);
        if (playerUi != null) {
            playerUi.setExitReason(reason);
            playerUi.resume();
        }
    }

    @Override
    public void onRepeatCount(int count) {
        // Only the first repeat swaps back to the pause button.
        if (count == 1) {
            pauseImage.setVisibility(View.VISIBLE);
            playImage.setVisibility(GONE);
        }

        if (getModel() != null) {
            long time = System.currentTimeMillis();

            getModel().setEndPauseTime(time);
            // Adds the time since the last state change to the pause total: started at 1000, now
            // 4000, adds 3000.
            getModel().setTotalPauseTime(getModel().getTotalPauseTime() + time - getModel().getStartPauseTime());
        }
    }

    @Override
    public void onScrollAway() {
        pauseImage.setVisibility(View.VISIBLE);
        playImage.setVisibility(GONE);

        playerUi.setSeekable(true, false);
    }

    /**
     * Reads the player's data on every call without a null check, so initViews must have found the
     * player view.
     */
    public SmallVideoItem.ResultBean getModel() {
        return playerUi.getVideoData();
    }

    /**
     * Returns 0 when there is no player view.
     */
    public long getPlayPosition() {
        if (playerUi != null) {
            return playerUi.getProgress().position;
        }
        return 0;
    }

    public void initViews() {
        inflate(getContext(), ModuleResources.LayoutRes.videosdk_in_item_video, this);
        playerUi = (IPlayUI) findViewById(ModuleResources.IdRes2.video_ui);
        pauseImage = (ImageView) findViewById(ModuleResources.IdRes2.pauseImage);
        playImage = (ImageView) findViewById(ModuleResources.IdRes2.playImage);

        playImage.setOnClickListener(this);
        pauseImage.setOnClickListener(this);

        playerUi.setEventListener(this);
    }

    public void finishPlayback() {
        // The model is reported before the player is released and paused.
        DataReporter.reportFeedShow(getModel());

        pauseImage.setVisibility(GONE);

        if (playerUi != null) {
            playerUi.release();
            playerUi.pause();
        }
    }

    @Override
    public void onClick(View v) {

        // Tapping pause pauses and shows the play button; tapping play resumes and shows the pause
        // button.
        if (v.getId() == ModuleResources.IdRes2.pauseImage) {
            pausePlayback();

            pauseImage.setVisibility(GONE);
            playImage.setVisibility(View.VISIBLE);

        } else if (v.getId() == ModuleResources.IdRes2.playImage) {
            resumePlayback();

            pauseImage.setVisibility(View.VISIBLE);
            playImage.setVisibility(GONE);
        }
    }

    public void startPlayback() {
        if (playerUi != null) {
            playerUi.seekTo(1);
        }
    }

    public void onActivityPaused() {
        if (playerUi != null) {
            // With the screen off the reason goes to the shared MediaManager rather than this
            // player.
            if (!DisplayUtils.isScreenOn()) {
                MediaManager.getInstance().setExitReason("unknow");
            } else {
                playerUi.setExitReason("onPause");
            }

            playerUi.setPlayState(2);
        }
    }

    public void resumePlayback() {
        if (playerUi != null) {
            playerUi.seekTo(2);
        }
    }

    public void pausePlayback() {
        if (null != playerUi) {
            playerUi.setPlayState(1);
        }
    }

    /**
     * Starts the given model with an empty string, null and 2 as the remaining arguments.
     */
    public void setUp(SmallVideoItem.ResultBean model) {
        playerUi.startPlayAt(model, "", null, 2);
    }

}
