/*
 * Wraps the base video view for one ad. It reads PlayerConfig into its own flags and listens to
 * its own playback callbacks; for each callback it logs, reports an event for adTemplate and
 * adInfo, and forwards to an optional VideoPlaybackListener. Playback figures are written into the
 * ad's data model as extras: start figures on the first frame or on error, end figures on
 * completion. A CompleteView overlay is added when playback completes and removed at the next
 * first frame. Clicks either control playback or go to an OnViewClickListener, and window attach,
 * detach and focus changes start, stop, pause or resume the player.
 */
package com.zennora.adsdk.video.api;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDataModel;
import com.zennora.adsdk.item.AdEventParams;
import com.zennora.adsdk.j.listener.VideoPlaybackListener;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.EventReporter;
import com.zennora.adsdk.utils.NetworkUtil;
import com.zennora.adsdk.video.api.listener.OnViewClickListener;
import com.zennora.adsdk.video.player.ExoVideoView;

public class VideoPlayerView extends ExoVideoView implements View.OnClickListener, VideoPlayerCallback,
        VideoPlayerCallback.PlayerButtonListener, CompleteView.CompleteViewListener {
    /**
     * Copied from playerConfig.isFullScreen(); isVolumeOpen returns its negation.
     */
    private boolean progressHidden = false;
    private boolean autoPlay2 = true;
    private boolean replayEnabled = false;//视频是否重播
    /**
     * The last action type from updateCompleteProgress, used to seed an overlay built later.
     */
    private int actionType;
    /**
     * Filled from playerConfig.getBufferSize() and passed to setPauseIcon when nonzero.
     */
    private int pauseIconRes;

    private boolean canClickPauseVideo = true;//点击视频是否可以暂停
    private PlayerConfig playerConfig;
    private CompleteView completeView;

    private VideoPlaybackListener videoListener;
    private OnViewClickListener clickHandler;

    private AdAbsItem adTemplate;
    private AdParams2 adInfo;

    public VideoPlayerView(Context context, PlayerConfig playerConfig, AdAbsItem adTemplate, AdParams2 adInfo, VideoPlaybackListener videoListener, OnViewClickListener clickHandler) {
        super(context);
        this.adTemplate = adTemplate;
        this.adInfo = adInfo;
        this.playerConfig = playerConfig;
        this.videoListener = videoListener;
        this.clickHandler = clickHandler;
        // Runs after all fields are set, because it reads playerConfig and registers this view as
        // its own click and video listener.
        showCoverView2();
    }

    private void showCompleteView() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        AdLogger.logDebug("WifiAdVideoView showCompleteView");
        // Built once and kept until hideCoverView2 drops it; for creative type 202 the button
        // starts at 0 of 1 with the last action type.
        if (completeView == null) {
            completeView = new CompleteView(context);
            completeView.setOnCompleteViewClickListener(this);
            completeView.setAction(adTemplate.getCreativeType());
            if (adTemplate.getCreativeType() == 202) {
                completeView.updateProgress(actionType, 0, 1);
            }
        }
        // A view can have only one parent, and addView throws if it already has one, so the
        // overlay is detached first; re-adding it also places it last, on top of the other
        // children.
        if (completeView.getParent() != null) {
            ((ViewGroup) completeView.getParent()).removeView(completeView);
        }
        addView(completeView);
    }

    private void reportEndTime() {
        // Skips when the ad data model is missing or the item is not ready.
        if (adTemplate == null || adTemplate.getDataSource() == null || !adTemplate.isReady()) {
            return;
        }
        AdDataModel adTemplateDataSource = adTemplate.getDataSource();
        adTemplateDataSource.addExtra("__END_TIME__", String.valueOf(getDuration()));
        // 1 when the position equals the duration, meaning playback reached the last frame.
        adTemplateDataSource.addExtra("__PLAY_LAST_FRAME__", String.valueOf(getDuration() == getPosition() ? 1 : 0));
    }

    /**
     * Writes the start-of-play figures; status is 0 when called from onFirstFramePlay and 2 when
     * called from onVideoError.
     */
    private void setBufferSize(int status) {
        if (adTemplate == null || adTemplate.getDataSource() == null || !adTemplate.isReady()) {
            return;
        }
        AdDataModel adTemplateDataSource = adTemplate.getDataSource();
        int type;
        // Type is 1 when the data model is enabled; otherwise it is 2 if playback has moved past 0
        // and 3 if it is still at the start. Behavior is 2 on a mobile network and 1 otherwise.
        if (adTemplateDataSource.isEnabled()) {
            type = 1;
        } else {
            type = getPosition() > 0 ? 2 : 3;
        }
        adTemplateDataSource.addExtra("__VIDEO_TIME__", String.valueOf(getDuration()));
        adTemplateDataSource.addExtra("__BEGIN_TIME__", String.valueOf(getPosition()));
        adTemplateDataSource.addExtra("__PLAY_FIRST_FRAME__", String.valueOf(getPosition() == 0 ? 1 : 0));
        adTemplateDataSource.addExtra("__TYPE__", String.valueOf(type));
        adTemplateDataSource.addExtra("__BEHAVIOR__", String.valueOf(NetworkUtil.isMobileNetwork(getContext()) ? 2 : 1));
        adTemplateDataSource.addExtra("__STATUS__", String.valueOf(status));
        adTemplateDataSource.addExtra("__SCENE__", String.valueOf(1));
    }

    private void showCoverView2() {
        // Config values replace the field defaults only when playerConfig is non-null.
        if (playerConfig != null) {
            progressHidden = playerConfig.isFullScreen();
            replayEnabled = playerConfig.isLooping();
            autoPlay2 = playerConfig.isAutoPlay();
            pauseIconRes = playerConfig.getBufferSize();
            canClickPauseVideo = playerConfig.isControlsVisible();
        }
        if (pauseIconRes != 0) {
            setPauseIcon(pauseIconRes);
        }

        // With these two calls, taps on this view go to onClick and the player's callbacks go to
        // the on... methods below.
        this.setOnClickListener(this);
        setOnVideoListener(this);
    }

    private void hideCoverView2() {
        if (completeView != null) {
            removeView(completeView);
            completeView = null;
        }
    }

    @Override
    public void onVideoTransUrl() {
        AdLogger.logDebug("WifiAdVideoView onVideoTransUrl");
        EventReporter.getInstance().reportEvent("unifiedad_sdk_transurl", adTemplate, adInfo);
        if (videoListener != null) {
            videoListener.onVideoTransUrl();
        }
    }

    /**
     * Stores the action type even when no overlay exists yet, so showCompleteView can seed a later
     * one.
     */
    public void updateCompleteProgress(long current, long total, int actiontype) {
        this.actionType = actiontype;
        if (completeView != null) {
            completeView.updateProgress(actiontype, current, total);
        }
    }

    @Override
    public void onLoadCoverView(ImageView coverView, String coverImgUrl) {
        AdLogger.logDebug("WifiAdVideoView onLoadCoverView coverUrl = " + coverImgUrl + " imageView = " + coverView);
        AdSdk.getInstance().getConfig().getImageLoader().load(coverView, coverImgUrl);
    }

    @Override
    public void onVideoError(Exception e) {
        AdLogger.logDebug("WifiAdVideoView onVideoError error = " + e.toString());
        setBufferSize(2);
        // Prefers the wrapped cause's message; the code is the ExoPlaybackException type, or 0 for
        // any other exception.
        String cause = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
        int code;
        if (e instanceof ExoPlaybackException) {
            code = ((ExoPlaybackException) e).type;
        } else {
            code = 0;
        }
        EventReporter.getInstance().reportEvent("unifiedad_sdk_playfailvc", new AdEventParams.Builder().setErrorCause(cause).setCode(String.valueOf(code)), adTemplate, adInfo);
        if (videoListener != null) {
            videoListener.onVideoError(e);
        }
    }

    @Override
    public void onVideoParseHead() {
        AdLogger.logDebug("WifiAdVideoView onVideoParseHead");
        EventReporter.getInstance().reportEvent("unifiedad_sdk_parsehead", adTemplate, adInfo);
        if (videoListener != null) {
            videoListener.onVideoParseHead();
        }
    }

    @Override
    public void onFirstFramePlay() {
        // Removing the overlay here hides it as soon as a replay or restart shows video again; the
        // start figures are recorded before the events are sent.
        hideCoverView2();
        AdLogger.logDebug("WifiAdVideoView onFirstFramePlay");
        setBufferSize(0);
        EventReporter.getInstance().reportEvent("unifiedad_sdk_videoS", adTemplate, adInfo);
        AdSdk.getInstance().getConfig().getEventReporter().reportVideoS(adTemplate);
        AdSdk.getInstance().getConfig().getEventReporter().reportVideoAutoS(adTemplate);
        if (videoListener != null) {
            videoListener.onFirstFramePlay();
        }
    }

    @Override
    public void onVideoPlayFluency() {
        AdLogger.logDebug("WifiAdVideoView onVideoPlayFluency");
        if (videoListener != null) {
            videoListener.onVideoPlayFluency();
        }
    }

    @Override
    public void onValidVideoPlay() {
        AdLogger.logDebug("WifiAdVideoView onValidVideoPlay");
        if (videoListener != null) {
            videoListener.onValidVideoPlay();
        }
    }

    @Override
    public void onVideoStopped() {
        AdLogger.logDebug("WifiAdVideoView onVideoStopped");
        EventReporter.getInstance().reportEvent("unifiedad_sdk_videoO", adTemplate, adInfo);

        if (videoListener != null) {
            videoListener.onVideoStopped();
        }
    }

    @Override
    public void onVideoBuffering() {
        AdLogger.logDebug("WifiAdVideoView onVideoBuffering");
        if (videoListener != null) {
            videoListener.onVideoBuffering();
        }
    }

    @Override
    public void onVideoPause() {
        AdLogger.logDebug("WifiAdVideoView onVideoPause");
        if (videoListener != null) {
            videoListener.onVideoPause();
        }
    }

    @Override
    public void onVideoComplete() {
        AdLogger.logDebug("WifiAdVideoView onVideoComplete");
        // End figures are written before the completion events go out; then the overlay is shown,
        // and only then is the listener told.
        reportEndTime();
        EventReporter.getInstance().reportEvent("unifiedad_sdk_videoE", adTemplate, adInfo);
        AdSdk.getInstance().getConfig().getEventReporter().reportVideoE(adTemplate);
        showCompleteView();
        if (videoListener != null) {
            videoListener.onVideoComplete();
        }
    }

    @Override
    public void start() {
        AdLogger.logDebug("WifiAdVideoView start()");
        super.start();
    }

    @Override
    public void stop() {
        AdLogger.logDebug("WifiAdVideoView stop()");
        super.stop();
    }

    @Override
    public void pause() {
        super.pause();
        AdLogger.logDebug("WifiAdVideoView pause()");
    }

    @Override
    public void resume() {
        super.resume();
        AdLogger.logDebug("WifiAdVideoView resume()");
    }

    @Override
    protected boolean isRepeat() {
        // Looping follows playerConfig.isLooping().
        return replayEnabled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLogger.logDebug("WifiAdVideoView onAttachedToWindow autoPlay = " + autoPlay2);
        // With autoPlay2 set, playback begins as soon as the view joins a window.
        if (autoPlay2) {
            start();
        }
    }

    @Override
    public void onClick(View v) {
        String msg = "";
        // When tapping may control playback: a playing video pauses; a completed, failed or idle
        // one starts again; a paused one resumes; any other state is left as it is.
        if (canClickPauseVideo) {
            if (isPlaying()) {
                pause();
                msg = "WifiAdVideoView onClick() state = playing then pause(), canClickPauseVideo = true";
            } else if (isComplete() || isError() || isIdle()) {
                start();
                msg = "WifiAdVideoView onClick() state = " + getCurrentState() + " then pause(), canClickPauseVideo = true";
            } else if (isPaused()) {
                resume();
                msg = "WifiAdVideoView onClick() state = pause then resume(), canClickPauseVideo = true";
            } else {
                msg = "WifiAdVideoView onClick() state = " + getCurrentState() + " do nothing, canClickPauseVideo = true";
            }

        } else {
            // Otherwise the tap counts as an ad click; completeView is still null here if playback
            // has not completed.
            AdLogger.logDebug("WifiAdVideoView onClick() canClickPauseVideo = false");
            if (clickHandler != null) {
                clickHandler.onClick3(completeView);
            }
            msg = "WifiAdVideoView onClick() onVideoViewButtonClick";
        }
        AdLogger.logDebug(msg);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLogger.logDebug("WifiAdVideoView onDetachedFromWindow");
        // stop() runs after the base class has handled the detach.
        stop();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        AdLogger.logDebug("WifiAdVideoView onVisibilityChanged changedView = " + changedView + " visibility = " + visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Runs on every focus change, whatever the current state, so leaving the window pauses and
        // returning resumes.
        if (hasWindowFocus) {
            AdLogger.logDebug("WifiAdVideoView onWindowFocusChanged hasWindowFocus = true resume() ");
            resume();
        } else {
            AdLogger.logDebug("WifiAdVideoView onWindowFocusChanged hasWindowFocus = false pause() ");
            pause();
        }
    }

    @Override
    public void onWindowSystemUiVisibilityChanged(int visible) {
        super.onWindowSystemUiVisibilityChanged(visible);
        AdLogger.logDebug("WifiAdVideoView onWindowSystemUiVisibilityChanged visible = " + visible);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        AdLogger.logDebug("WifiAdVideoView onWindowVisibilityChanged visibility = " + visibility);
    }

    @Override
    protected boolean isVolumeOpen() {
        // Volume is on unless playerConfig asked for full screen.
        return !progressHidden;
    }

    @Override
    public void onReplayClick() {
        AdLogger.logDebug("WifiAdVideoView onReplayClick");
        // Replay from the overlay restarts playback; onFirstFramePlay removes the overlay once a
        // frame shows.
        start();
    }

    @Override
    public void onAdClick() {
        AdLogger.logDebug("WifiAdVideoView onAdButtonClick");
        if (clickHandler != null) {
            // Forwards the overlay view itself, which is null once hideCoverView2 has run.
            clickHandler.onClick3(completeView);
        }
    }

    @Override
    public void setPauseIcon(@DrawableRes int pauseIconRes) {
        super.setPauseIcon(pauseIconRes);
    }

    /**
     * Replaces the listener given to the constructor.
     */
    public void setVideoListener(VideoPlaybackListener listener) {
        videoListener = listener;
    }

    @Override
    public void onVideoPrepared() {
        AdLogger.logDebug("WifiAdVideoView onVideoPrepared");
        EventReporter.getInstance().reportEvent("unifiedad_sdk_informplay", adTemplate, adInfo);
        if (videoListener != null) {
            videoListener.onVideoPrepared();
        }
    }
}
