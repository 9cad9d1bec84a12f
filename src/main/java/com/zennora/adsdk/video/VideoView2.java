/*
 * Displays one video inside a stack of child views (a texture surface, a cover image, a centred
 * pause icon and a loading spinner), while playback itself runs on the shared VideoPlayer
 * singleton. A view counts as current while the player's listener is this very view; play, pause,
 * resume and stop act only on the current view, so several views can share one player. Player
 * callbacks may arrive off the main thread, so each is wrapped in a Runnable run on the main
 * thread that sets child visibility, updates the stopped flag and forwards to the
 * VideoViewListener. bindVideo sets the model whose URL startVideo later plays, reattaches,
 * resumes or restarts.
 */
package com.zennora.adsdk.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.video.ImageModel;
import com.zennora.adsdk.video.model.VideoModel;
import com.zennora.downloadlibrary.util.DisplayUtils;

public class VideoView2 extends DoubleClickFrameLayout implements TextureView.SurfaceTextureListener, VideoPlayerListener{

    private boolean autoPlay;

    /**
     * Starts as a fresh model rather than null, so getUrl and the same-video comparison have an
     * object before the first bind.
     */
    private VideoModel videoModel = new VideoModel();
    private PersistentTextureView textureView;
    private ScaleImageView coverImageView;
    private ImageView pauseIcon;
    private CircleProgressBar2 loadingProgress;
    private VideoLayoutHelper controller;

    private VideoViewListener listener;

    /**
     * By default the pause icon stays hidden over the cover, and the spinner may show while
     * buffering.
     */
    private boolean showPlayButton = false, showLoadingByBuffering = true;
    /**
     * These defaults are what playVideo and refreshSurface2 pass to the player until startVideo,
     * setMute or setLoop change them.
     */
    private boolean mute = true;
    private boolean loop = false;
    /**
     * Read through isAliveView, which gates startVideo and the same-video branch of bindVideo.
     */
    private boolean activityResumed ;


    public VideoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public VideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoView2(Context context) {
        super(context);
        initViews(context);

    }

    /**
     * The order of addView sets the stacking: the texture is at the bottom, then the cover over
     * it, the pause icon, and the spinner on top.
     */
    private void initViews(Context context) {
        activityResumed = true;
        textureView = new PersistentTextureView(getContext());
        addView(textureView, VideoLayoutHelper.createMatchParentLayoutParams());
        textureView.setSurfaceTextureListener(this);

        coverImageView = new ScaleImageView(context);
        addView(coverImageView, VideoLayoutHelper.createMatchParentLayoutParams());
        coverImageView.setBackgroundColor(Color.TRANSPARENT);

        pauseIcon = new ImageView(context);
        FrameLayout.LayoutParams pauseIconLayoutParams = VideoLayoutHelper.createWrapContentLayoutParams();
        pauseIconLayoutParams.gravity = Gravity.CENTER;
        addView(pauseIcon, pauseIconLayoutParams);

        loadingProgress = new CircleProgressBar2(context);
        // The spinner is a 60 dp square, centred, and hidden until buffering lasts long enough to
        // show it.
        int defaultSize = DisplayUtils.dp2px(context, 60);
        FrameLayout.LayoutParams loadingProgressLayoutParams = new LayoutParams(defaultSize, defaultSize);
        loadingProgressLayoutParams.gravity = Gravity.CENTER;
        addView(loadingProgress, loadingProgressLayoutParams);
        loadingProgress.setVisibility(GONE);

        // Created last because the helper is built around this view after its children exist.
        controller = new VideoLayoutHelper(this);
    }

    private void refreshSurface2(SurfaceTexture surfaceTexture) {
        // Reapplies the texture's current transform before handing its surface to the player.
        textureView.setTransform(textureView.getTransform(null));
        // With no surface passed in, the texture's own surface is used if available; otherwise
        // null goes to the player.
        if( null == surfaceTexture ){
            if (textureView.isAvailable()) {
                surfaceTexture = textureView.getSurfaceTexture();
            }
        }

        VideoPlayer.getInstance().refreshSurface(videoModel.getUrl(), surfaceTexture, mute, loop);
    }

    /**
     * Null-safe, and calls setVisibility only when the value actually changes.
     */
    public static void setViewVisibility(View view, int visible) {
        if (view != null && view.getVisibility()!=visible){
            view.setVisibility(visible);
        }

    }

    private void runOnMainThread(Runnable runnable) {
        // Off the main thread the runnable is queued through post; on it, the runnable runs at
        // once.
        if(Thread.currentThread() != Looper.getMainLooper().getThread()){
            post(runnable);
        }else {
            runnable.run();
        }
    }

    private void handleError(Exception e) {
    }

    private void playVideo(boolean mute, boolean loop) {
        this.mute = mute;
        this.loop = loop;
        // Clearing this lets the first onPlaying of the new playback start a fresh valid-play
        // poller.
        validPlayChecked = false;
        textureView.setTransform(textureView.getTransform(null));
        SurfaceTexture surfaceTexture = null;
        // The surface may not exist yet; if so, onSurfaceTextureAvailable later supplies it
        // through refreshSurface2.
        if (textureView.isAvailable()) {
            surfaceTexture = textureView.getSurfaceTexture();
        }
        VideoPlayer.getInstance().readyToPlay(this,videoModel.getUrl(), surfaceTexture, mute, loop);
    }

    /**
     * Stops the shared player only if this view owns it, so another view's playback is left alone.
     */
    private void stopIfCurrentVideo() {
        if(isCurrentVideo2()){
            VideoPlayer.getInstance().stop();
        }
    }

    private  boolean isCurrentVideo2() {

        // An identity check: this view is current only while the singleton's listener is this
        // exact object.
        return  VideoPlayer.getInstance().getListener() == this;
    }

    private boolean isAliveView() {

        AdLogger.logDebug("isAliveView isActivityResume=" + activityResumed);
        return activityResumed;
    }

    /**
     * These three fields debounce onBuffering: bufferingPending is true while a delayed buffering
     * post is queued, and bufferLock guards it together with the post and its removal.
     */
    private Runnable bufferingRunnable;
    private Object bufferLock = new Object();
    private boolean bufferingPending = false;
    private void cancelBufferingCallback() {
        // Before the first onBuffering nothing has ever been posted, so there is nothing to
        // remove.
        if(null != bufferingRunnable){
            synchronized (bufferLock) {
                // Clearing the flag under the lock lets the next onBuffering post again.
                bufferingPending = false;
                removeCallbacks(bufferingRunnable);
            }
        }
    }

    /**
     * Polls the shared player position on the SDK executor until it reaches 3000 ms or stopped is
     * set. onValidPlay is then posted to the main thread. The condition is checked again after the
     * loop because the loop also exits on stop. Only the first onPlaying after playVideo starts a
     * poller, so one playback reports a valid play at most once.
     */
    private void startValidPlayChecking() {
        if (validPlayChecked) {
            return;
        }
        validPlayChecked = true;

        // Runs on the SDK's executor, so the polling loop never blocks the main thread.
        AdSdk.getInstance().getConfig().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AdLogger.logDebug("startValidPlayChecking getPosition() = " + getPosition() + " mStop = " + stopped);
                while (getPosition() < 3000 && !stopped) {
                    synchronized (positionLock) {
                        try {
                            // Gives a pause of about 10 ms between position reads.
                            positionLock.wait(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                AdLogger.logDebug("startValidPlayChecking 3s arrived");
                if (null != listener && getPosition()>=3000 && !stopped) {
                    // listener.onValidPlay runs on the main thread, like the other callbacks.
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            AdLogger.logDebug("startValidPlayChecking after 3s getPosition() = " + getPosition() + " mStop = " + stopped);
                            listener.onValidPlay();
                        }
                    });
                } else {
                    AdLogger.logDebug("startValidPlayChecking after 3s ， check fail ， not a valid play");
                }
            }
        });

    }

    /**
     * Each callback Runnable is created on first use and then reused, so repeated callbacks
     * allocate nothing new.
     */
    private Runnable fluencyRunnable;
    @Override
    public void onPlayFluency() {
        if(null == fluencyRunnable){
            fluencyRunnable = new Runnable() {
                @Override
                public void run() {
                    stopped = false;
                    Log.i("VideoView", "onPlayFluency:" + VideoView2.this.hashCode());
                    setViewVisibility(loadingProgress, GONE);
                    setViewVisibility(pauseIcon, GONE);
                    setViewVisibility(coverImageView, GONE);
                    if (null != listener) {
                        listener.onPlayFluency();
                    }
                }
            };
        }
        // Dropping any pending buffering post keeps the spinner from appearing after playback has
        // already recovered.
        cancelBufferingCallback();
        runOnMainThread(fluencyRunnable);

    }

    @Override
    public void onVideoSizeChanged(final int width, final int height) {
        // A new Runnable is built each time because it captures this call's width and height.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.i("VideoView", "onVideoSizeChanged:" + VideoView2.this.hashCode());
                if (null != listener) {
                    listener.onVideoSizeChanged();
                }

                // The transform is recomputed only when the reported size differs from the model's
                // stored dimensions.
                if (null != videoModel && (videoModel.getHeight() != height || videoModel.getWidth() != width)) {
                    controller.updateTransform(width, height);
                }
            }
        });
    }

    /**
     * Updates the view for a new or repeated model; the model and autoPlay are stored at the end,
     * so comparisons inside still see the previous model.
     */
    public void bindVideo(VideoModel videoModel, int viewWidth, int viewHeight, boolean autoPlay) {
        // A null model hides the view and stops its playback, then returns without storing
        // anything or notifying the listener.
        if(null == videoModel) {
            setVisibility(GONE);
            stopIfCurrentVideo();
            return;
        }else {
            // An empty URL also hides the view and stops it, but falls through, so the model is
            // still stored and onVideoChanged fires.
            if (TextUtils.isEmpty(videoModel.getUrl())) {
                setVisibility(GONE);
                stopIfCurrentVideo();
            } else {
                setVisibility(VISIBLE);
                controller.updateVideoSize(viewWidth, viewHeight, videoModel.getWidth(), videoModel.getHeight(), autoPlay);
                boolean isCached = VideoCache.isCached(videoModel.getUrl());
                // A fully cached video never shows the buffering spinner; an uncached one shows it
                // and is preloaded by the fraction set in setVideoCacheSize.
                setShowLoadingProgressByBuffering(!isCached);
                if(!isCached) {
                    VideoPlayer.getInstance().preloadVideo(videoModel.getUrl(), videoCacheSize);
                }
                // For a different video, this view's old playback stops and the cover, with its
                // thumbnail, is shown again.
                if(!VideoLayoutHelper.isSameVideo(this.videoModel, videoModel)){
                    stopIfCurrentVideo();

                    setViewVisibility(loadingProgress, GONE);
                    setViewVisibility(coverImageView, VISIBLE);
                    setViewVisibility(pauseIcon, showPlayButton ? VISIBLE : GONE);
                    ImageModel imageModel = videoModel.getCoverImage();
                    controller.loadCoverImage(imageModel != null ? imageModel.getThumbnailUrl() : null);
                } else {
                    Log.i("VideoView", "同一个视频~" + hashCode());
                    // For the same video, nothing changes unless isAliveView allows it.
                    if (isAliveView()) {
                        Log.i("VideoView", "同一个视频~:" + hashCode() + ", " + isCurrentVideo2());
                       // When another view owns the player, this one falls back to its cover
                       // state.
                       if(!isCurrentVideo2()){
                            setViewVisibility(loadingProgress, GONE);
                            setViewVisibility(coverImageView, VISIBLE);
                            setViewVisibility(pauseIcon, showPlayButton ? VISIBLE : GONE);
                        }else {
                            // The icon is hidden while playing or with no surface; otherwise it
                            // shows only if showPlayButton is set.
                            setViewVisibility(pauseIcon, isPlaying()||isNoSurface() ? GONE : showPlayButton ? VISIBLE : GONE);
                            // When this view still owns the player, its surface is restored and
                            // passed back to the player so playback can continue here.
                            textureView.restoreSurface();
                            refreshSurface2(null);
                        }
                    }
                }

            }
        }
        this.autoPlay = autoPlay;
        this.videoModel = videoModel;
        if(null != listener) {
            listener.onVideoChanged();
        }
    }


    private Runnable errorRunnable;

    @Override
    public void onPlayError(final Exception error) {

        if(null == errorRunnable) {
            errorRunnable = new Runnable() {
                @Override
                public void run() {
                    // Error, like stop and completion, sets stopped, which ends any running
                    // valid-play poller.
                    stopped = true;
                    Log.i("VideoView", "onPlayError:" + VideoView2.this.hashCode());
                    setViewVisibility(loadingProgress, GONE);
                    setViewVisibility(coverImageView, VISIBLE);
                    // The cover comes back; the pause icon shows over it only if showPlayButton is
                    // set.
                    if (showPlayButton) setViewVisibility(pauseIcon, VISIBLE);
                    if (null != listener) {
                        listener.onPlayError(error);
                        handleError(error);
                    }
                }
            };
        }
        cancelBufferingCallback();
        runOnMainThread(errorRunnable);

    }


    /**
     * If isAliveView is false, stops instead. A view that is not current starts a fresh playback.
     * The current view does nothing while playing, gets its surface back when the player has none,
     * resumes when paused, and in any other state starts over.
     */
    public void startVideo(boolean mute, boolean loop) {
        if (isAliveView()) {
            if (!isCurrentVideo2()) {
                AdLogger.logDebug("startVideo !isCurrentVideo()");
                playVideo(mute, loop);
            } else {
                if (isPlaying()) {
                    return;
                }
                // Surface states are 0 for no surface, 1 for playing and 2 for paused, as read by
                // isNoSurface, isPlaying and isPaused.
                if (isNoSurface()){
                    AdLogger.logDebug("startVideo isNoSurface");
                    refreshSurface2(null);
                } else if(isPaused())  {
                    AdLogger.logDebug("startVideo isPaused");
                    resumeVideo();
                } else {
                    AdLogger.logDebug("startVideo other");
                    playVideo(mute, loop);
                }

            }

        }else {
            stopVideo();
        }
    }

    private Runnable playingRunnable;
    @Override
    public void onPlaying() {
        if(null == playingRunnable){
            playingRunnable = new Runnable() {
                @Override
                public void run() {
                    stopped = false;
                    Log.i("VideoView", "onPlaying:" + VideoView2.this.hashCode());
                    setViewVisibility(loadingProgress, GONE);
                    setViewVisibility(pauseIcon, GONE);
                    setViewVisibility(coverImageView, GONE);
                    if (null != listener) {
                        listener.onPlaying();
                    }
                    // Starts the valid-play poller unless this playback already has one.
                    startValidPlayChecking();
                }
            };
        }
        cancelBufferingCallback();
        runOnMainThread(playingRunnable);

    }

    private Runnable pausedRunnable;
    /**
     * The cover is hidden so the paused frame stays visible under the pause icon, which shows here
     * whatever showPlayButton says.
     */
    @Override
    public void onPaused() {

        if(null == pausedRunnable){
            pausedRunnable = new Runnable() {
                @Override
                public void run() {
                    stopped = false;
                    Log.i("VideoView", "onPaused:" + VideoView2.this.hashCode());
                    setViewVisibility(loadingProgress, GONE);
                    setViewVisibility(coverImageView, GONE);
                    setViewVisibility(pauseIcon, VISIBLE);
                    if (null != listener) {
                        listener.onPaused();
                    }
                }
            };
        }
        cancelBufferingCallback();
        runOnMainThread(pausedRunnable);

    }

    @Override
    public void onBuffering() {
        Log.i("VideoView", "onBuffering start:" + VideoView2.this.hashCode());

        if(null == bufferingRunnable){
            bufferingRunnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (bufferLock){
                        bufferingPending = false;
                        stopped = false;
                        Log.i("VideoView", "onBuffering ui:" + VideoView2.this.hashCode());
                        // Skipped when bindVideo found the video already cached, since
                        // setShowLoadingProgressByBuffering then turned it off.
                        setViewVisibility(loadingProgress, showLoadingByBuffering ? VISIBLE : GONE);
                        setViewVisibility(pauseIcon, GONE);
                        if (null != listener) {
                            listener.onBuffering();
                        }
                    }
                }
            };
        }

        // show the buffering state only if it lasts longer than 200 ms
        synchronized (bufferLock){
            // Only one delayed post is queued at a time. For example, if buffering is reported at
            // 0 ms and playing at 120 ms, cancelBufferingCallback removes the post and the spinner
            // never appears.
            if(!bufferingPending) {
                bufferingPending = true;
                postDelayed(bufferingRunnable, 200);
            }
        }

    }

    private Runnable stoppedRunnable;

    @Override
    public void onStopped2() {
        if(null == stoppedRunnable){
            stoppedRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.i("VideoView", "onStopped:" + VideoView2.this.hashCode());
                    setViewVisibility(loadingProgress, GONE);
                    // Unlike error and completion, stopping hides the cover rather than showing
                    // it.
                    setViewVisibility(coverImageView, GONE);
                    if (showPlayButton) setViewVisibility(pauseIcon, VISIBLE);
                    // stopped is set after the views are updated; the poller reads it on its own
                    // thread, which is why the field is volatile.
                    stopped = true;
                    if (null != listener) {
                        AdLogger.logDebug("onStopped() ---  开始回调onStop");
                        listener.onStopped3();
                    }
                }
            };
        }
        cancelBufferingCallback();
        runOnMainThread(stoppedRunnable);
    }

    private Runnable completeRunnable;
    @Override
    public void onPlayComplete() {

        // Like stop and error, completion sets stopped.
        if(null == completeRunnable){
            completeRunnable = new Runnable() {
                @Override
                public void run() {
                    stopped = true;
                    Log.i("VideoView", "onPlayComplete:" + VideoView2.this.hashCode());
                    setViewVisibility(loadingProgress, GONE);
                    setViewVisibility(coverImageView, VISIBLE);
                    if (showPlayButton) setViewVisibility(pauseIcon, VISIBLE);
                    if (null != listener) {
                        listener.onPlayComplete();
                    }
                }
            };
        }
        cancelBufferingCallback();
        runOnMainThread(completeRunnable);

    }
    /**
     * Only logs; no view state changes.
     */
    @Override
    public void onPlayIdle() {
        AdLogger.logDebug("onPlayIdle");
    }


    public ScaleImageView getCoverImage() {
        return coverImageView;
    }

    public CircleProgressBar2 getLoadingProgress() {
        return loadingProgress;
    }


    /**
     * The shared player's position, so it belongs to whichever view is current, not necessarily
     * this one.
     */
    public int getPosition() {
        return VideoPlayer.getInstance().getCurrentPosition();
    }


    public PersistentTextureView getTextureView() {
        return textureView;
    }

    /**
     * pauseVideo, resumeVideo and stopVideo act only when this view is current; otherwise they
     * only log.
     */
    public void pauseVideo() {
        if(  isCurrentVideo2() ){
            VideoPlayer.getInstance().pause();
        }
        else {
            AdLogger.logDebug("pauseVideo not current video cannot pause currentListener = " + VideoPlayer.getInstance().getListener());
        }
    }

    public void resumeVideo() {
        if( isCurrentVideo2() ){
            VideoPlayer.getInstance().resume();
        }
        else {
            AdLogger.logDebug("resumeVideo not current video cannot resume");
        }
    }

    public void stopVideo() {
        if( isCurrentVideo2() ){
            // Stops only in the no-surface, playing or paused states.
            if(isPlaying() || isPaused() || isNoSurface())
                VideoPlayer.getInstance().stop();
        }
        else {
            AdLogger.logDebug("stopVideo not current video cannot stop");
        }
    }

    /**
     * Unlike pause, resume and stop, this does not check isCurrentVideo2, so it releases the
     * player for every view sharing it.
     */
    public void releasePlayer() {
        VideoPlayer.getInstance().release();
    }

    public boolean isPaused()
    {
        return (VideoPlayer.getInstance().getSurfaceState()  == 2 );
    }

    public boolean isPlaying()
    {
        return (VideoPlayer.getInstance().getSurfaceState()  == 1 );
    }

    public boolean isNoSurface()
    {
        return (VideoPlayer.getInstance().getSurfaceState()  == 0 );
    }

    public int getDuration() {
        return VideoPlayer.getInstance().getDuration();
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

    }


    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();

    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        // For the current view, a player without a surface is refreshed with the new one;
        // otherwise the surface is only swapped.
        if (isCurrentVideo2()) {
            if (isNoSurface()) {
                AdLogger.logDebug("onSurfaceTextureAvailable refreshSurface() " + isNoSurface());
                refreshSurface2(surface);
            } else {
                AdLogger.logDebug("onSurfaceTextureAvailable reStartPlayBySurface() " + isNoSurface());
                VideoPlayer.getInstance().setSurface(surface);
            }
        }

        // The listener is notified whether or not this view owns the player.
        if(null != listener){
            listener.onSurfaceAvailable();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if(isCurrentVideo2()){
            // Resets the shared player only if this view owns it.
            VideoPlayer.getInstance().reset();
        }
        // Returning true tells TextureView that it may release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    /**
     * Returns the shared player's isEnded value.
     */
    public boolean isPlayerReady() {
        return VideoPlayer.getInstance().isEnded();
    }


    public void setCoverBackgroundColor(@ColorInt int color) {
        if (null != coverImageView) {
            coverImageView.setBackgroundColor(color);
        }
    }

    /**
     * setLoop and setMute store the value for later playVideo and refreshSurface2 calls, and also
     * apply it to the shared player at once, even when another view owns it.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
        VideoPlayer.getInstance().setLooping(loop);

    }

    public void setMute(boolean mute) {
        this.mute = mute;
        VideoPlayer.getInstance().setMuted(mute);
    }

    public void setOnVideoListener(VideoViewListener videoChangerListener) {
        this.listener = videoChangerListener;
    }

    public void setPauseIcon(@DrawableRes int drawableId) {
        // A drawable id of 0 is ignored and the current icon is kept.
        if(0 != drawableId)
            pauseIcon.setImageResource(drawableId);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        VideoPlayer.getInstance().setPlayWhenReady(playWhenReady);
    }

    public void setPosition(int position) {
        VideoPlayer.getInstance().seekTo(position);
    }

    public void setShowLoadingProgressByBuffering(boolean showLoadingByBuffering) {
        this.showLoadingByBuffering = showLoadingByBuffering;
        // Turning it off also hides a spinner that is already showing.
        if (!showLoadingByBuffering && (loadingProgress.getVisibility()==VISIBLE)) {
            setViewVisibility(loadingProgress, GONE);
        }
    }

    public void setShowPlayButtonOnCoverImage(boolean showPlayButton) {
        this.showPlayButton = showPlayButton;
        // When enabled, the icon takes the cover's current visibility, so it appears only while
        // the cover is visible.
        setViewVisibility(pauseIcon, this.showPlayButton ? coverImageView.getVisibility() : GONE);
    }

    public interface VideoViewListener {

        void onVideoChanged();

        void onPlaying();
        void onPaused();
        void onStopped3();
        void onValidPlay();
        void onPlayComplete();
        void onPlayError(Exception e);
        void onBuffering();
        void onSurfaceAvailable();
        void onPlayFluency();
        void onVideoSizeChanged();
    }

    /**
     * Passed to preloadVideo in bindVideo; the annotation limits it to between 0.1 and 3.
     */
    private float videoCacheSize = 0.2f;
    public void setVideoCacheSize(@FloatRange(from = 0.1, to = 3)float size) {
        videoCacheSize = size;
    }

    /**
     * Set by the error, stop and completion callbacks and cleared by the playing, paused,
     * buffering and fluency callbacks. The valid-play poller exits when it is true.
     */
    private volatile boolean stopped = false;
    /**
     * Set when a valid-play poller starts and cleared by playVideo, which begins a new playback.
     */
    private boolean validPlayChecked = false;
    /**
     * Monitor the valid-play poller waits on between position reads.
     */
    private Object positionLock = new Object();
}
