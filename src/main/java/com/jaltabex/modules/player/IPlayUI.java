/*
 * Declares what a video play UI exposes: starting playback of an item from a path, main-thread
 * controls for pause, resume, seek and play state, visibility, exit reason and an event listener.
 * It also holds PlayCounter, which turns successive position and duration updates into a loop
 * count, and annotation types kept only in source for compile-time checks.
 */
package com.jaltabex.modules.player;

import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.view.View;

import com.solmetro.player.PlayerDelegate;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.video.struct.SmallVideoItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IPlayUI {

    void startPlay(SmallVideoItem.ResultBean resultBean, String path, MainUiListener listener);
    void startPlayAt(SmallVideoItem.ResultBean resultBean, String path, MainUiListener listener, int currentPosition);
    String getPlayerName();
    @Nullable
    PlayerDelegate getPlayer();

    @MainThread
    void pause();
    @MainThread
    void resume();
    @MainThread
    void seekTo(int position);
    void release();

    int getPlayState();
    @MainThread
    void setPlayState(int state);

    View getContentView();
    boolean isReady();
    SmallVideoItem.ResultBean getVideoData();

    /**
     * Counts how many times a video has looped.
     */
    class PlayCounter{
        /**
         * Starts at 1 because the first pass through the video counts as one play.
         */
        public int playTimes = 1;
        public long position;// playPosition
        public long duration;// videoDuration

        /**
         * Set once playback comes within the last second; a loop is counted only while armed, so a
         * seek back to the start without nearing the end does not count.
         */
        private boolean armed;

        /**
         * Resets the counter.
         */
        public void reset() {
            duration = position = 0;
            playTimes = 1;
            armed = false;
        }

        /**
         * Updates position and duration; a new loop is counted when playback
         * wraps from near the end back to the start.
         */
        public void update(long position, long duration) {
            // can not work when duration is 0
            if(duration == 0) return;
            // A zero duration returns before these fields are written, so they keep their previous
            // values.
            this.duration = duration;
            this.position = position;

            // armed -> to fire the new loop, and reset
            if (armed && position < 1000) {
                // With duration 10000, an update at 9500 arms (500 < 1000); a following update at
                // 200 fires here, raising playTimes from 1 to 2 and disarming. Both thresholds use
                // the same units as position and duration.
                playTimes++;
                armed = false;
            }
            // rearm and wait next fire
            else if (!armed && (duration - position) < 1000) {
                armed = true;
            }
        }

        @Override
        public String toString() {
            return String.format("playTimes=%s,  playPosition=%s,  videoDuration=%s", playTimes, position, duration);
        }
    }

    boolean getPlayWhenReady();
    void setLooping(boolean isLooping);
    void setEventListener(PlayEventListener listener);
    @Nullable
    PlayUIParent getPlayUIParent();

    void setSeekable(boolean seekable, boolean isHorizontalSwipe);
    void setPaused(boolean paused);
    PlayCounter getProgress();
    String getChannelId();
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayState{
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PlayScene{
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ExitReason {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PauseType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface StartType {
    }

    String getExitReason();
    void setExitReason(String what);

    void setVisible(boolean visible);
    boolean isExiting();
}
