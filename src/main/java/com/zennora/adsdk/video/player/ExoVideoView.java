/*
 * Plays one video ad in a view, with all player work on a private HandlerThread and all view
 * changes on the main looper. The constructor creates both handlers and queues player setup on the
 * worker. setUp stores the URL and queues a partial cache preload. start adds the TextureView, and
 * once its surface is available the worker opens the video. Player callbacks are relayed to
 * MainHandler, which toggles the cover and play button, updates the shared volatile state and
 * notifies the PlayerButtonListener; each first rendered frame also starts a thread that reports a
 * valid play after 3000 ms of position.
 */
package com.zennora.adsdk.video.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.b.g;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.i;
import com.google.android.exoplayer2.upstream.h;
import com.google.android.exoplayer2.upstream.j;
import com.google.android.exoplayer2.x;
import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.video.api.AspectRatioTextureView;
import com.zennora.adsdk.video.api.VideoPlayerCallback;
import com.zennora.adsdk.video.player.core.PlayerManager;
import com.zennora.adsdk.video.player.event.PlayerEventAdapter;

import java.lang.ref.WeakReference;

/**
 * Subclasses decide muting and looping through isVolumeOpen and isRepeat, which are read each time
 * a video is opened on the worker thread.
 */
public abstract class ExoVideoView extends FrameLayout implements Handler.Callback,
        TextureView.SurfaceTextureListener,
        g ,
        VideoPlayerCallback {

    // messages handled on the worker thread and on the main thread
    private static final int MSG_PRELOAD = 1;
    /**
     * MSG_PRELOAD, MSG_INIT, MSG_OPEN_VIDEO, MSG_PAUSE, MSG_RESUME, MSG_STOP and MSG_RELEASE go to
     * threadHandler; MSG_TEXTURE_SIZE, MSG_PLAY_COMPLETE, MSG_RENDER_FIRST_FRAME, MSG_READY and
     * MSG_BUFFERING go to mainHandler, and each handler ignores the other set.
     */
    private static final int MSG_INIT = 2;
    private static final int MSG_TEXTURE_SIZE = 3;
    private static final int MSG_PLAY_COMPLETE = 4;
    private static final int MSG_RENDER_FIRST_FRAME = 5;
    private static final int MSG_RESUME = 6;
    private static final int MSG_PAUSE = 7;
    private static final int MSG_READY = 8;
    private static final int MSG_STOP = 9;
    private static final int MSG_RELEASE = 10;
    private static final int MSG_OPEN_VIDEO = 11;
    private static final int MSG_BUFFERING = 12;

    // playback states
    private static final int STATE_ERROR = -1;
    /**
     * updateCurrentState writes these values with no transition checks, so any state can follow
     * any other; pause() and resume() are the only callers that gate on them.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTED = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_COMPLETE = 6;
    private static final int STATE_BUFFERING = 7;

    // control
    private FrameLayout container;
    /**
     * Created lazily by start() and kept across repeated starts; release() removes it from the
     * container and nulls it.
     */
    private AspectRatioTextureView textureView;

    //background
    private VideoCoverView backgroundImage;
    /**
     * Covers the video surface until the first frame or a ready state hides it, and is shown again
     * on completion or error.
     */
    private VideoControlView coverImage;
    private ImageView playButton;

    //video & audio
    private volatile int currentState = 0;
    private AudioManager audioManager;
    /**
     * Created once on the worker by initMediaPlayer and nulled by releaseVideoInThread; getters
     * copy it into a local before use.
     */
    private x player;
    /**
     * Kept from onSurfaceTextureAvailable so the worker can wrap it in a Surface when opening, and
     * released by this class in releaseVideoInThread.
     */
    private SurfaceTexture surfaceTexture;
    private Handler threadHandler;
    private MainHandler mainHandler;
    private HandlerThread handlerThread;
    private String videoUrl;
    /**
     * Both are set on the worker in initMediaPlayer; MSG_INIT is queued in the constructor ahead
     * of any preload or open message, so they are set before either reads them unless
     * initMediaPlayer threw.
     */
    private i cache = null;
    private com.google.android.exoplayer2.upstream.f.a_2 cacheDataSourceFactory;
    /**
     * Passed by setUp as the preload ratio; preloadInThread turns it into a byte count.
     */
    private float preloadSize = 0.5f;

    /**
     * Ends the valid-play wait loop. It is set true by stop, release and player errors, and reset to
     * false by pause, resume, ready, buffering and the first rendered frame.
     */
    private volatile boolean stopped = false;
    /**
     * Only used as the monitor for the timed waits in checkValidPlayInThread.
     */
    private Object mLock = new Object();

    /**
     * May be null; every callback site checks it first, and some callbacks run on the worker or
     * player threads rather than the main thread.
     */
    private PlayerButtonListener listener;

    public ExoVideoView(@NonNull Context context) {
        this(context, null);
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * All three constructors end here, so every instance starts its worker thread and builds its
     * child views during construction.
     */
    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Receives the video's width and height; they are sent to the main looper through
     * adaptTextureSize, while onVideoPrepared is called directly on the calling thread.
     */
    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        AdLogger.logDebug("ExoVideoView onVideoSizeChanged width = " + width + " height=" + height);
        adaptTextureSize(width, height);
        if (null != listener) {
            listener.onVideoPrepared();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        AdLogger.logDebug("ExoVideoView onSurfaceTextureAvailable width = " + width + " height = " + height + " surface = " + surface);
        surfaceTexture = surface;
        sendOpenVideoToThread();
        if (null != listener) {
            listener.onVideoParseHead();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        AdLogger.logDebug("ExoVideoView onSurfaceTextureSizeChanged width = " + width + " height = " + height + " surface = " + surface);
        // Passes the view's new size, not the video's, to the TextureView.
        textureView.setVideoSize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        AdLogger.logDebug("ExoVideoView onSurfaceTextureDestroyed surface = " + surface + " mSurfaceTexture == " + surfaceTexture);
        // Returning false keeps the SurfaceTexture alive for this class to release later; once
        // releaseVideoInThread has cleared the field it returns true and the TextureView releases
        // it.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    // init
    private void init() {
        // setupHandlers must run before sendInitToThread, otherwise threadHandler is still null
        // and the init message is dropped; the child views are then stacked background, cover,
        // play button from bottom to top.
        long start = System.currentTimeMillis();
        setupHandlers();
        sendInitToThread();
        initBackground();
        addContainerView();
        addBackgroundView();
        addCoverView();
        addPlayButtonView();
        AdLogger.logDebug("ExoVideoView init() " + this.hashCode() + " time = " + (System.currentTimeMillis() - start));
    }

    private void initBackground() {
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Runs on the worker thread. A null info or a URL that VideoCacheHelper reports as fully
     * cached returns at once.
     */
    private void preloadInThread(@Nullable MediaInfo2 mediaInfo) {
        if (mediaInfo == null) {
            return;
        }

        if (VideoCacheHelper.isFullyCached(mediaInfo.url)) {
            AdLogger.logDebug("ExoVideoView preloadInThread() " + mediaInfo.url + " already cached");
            return;
        }

        // Reads from byte 0 for (long)(1024 * ratio) bytes; with the default ratio of 0.5 that is
        // 512 bytes.
        DataSpec dataSpec = new DataSpec(Uri.parse(mediaInfo.url), 0, (long) (1024 * mediaInfo.ratio), null);
        com.google.android.exoplayer2.upstream.cache.e.a_2 cacheKeyFactory = new com.google.android.exoplayer2.upstream.cache.e.a_2();

        try {
            com.google.android.exoplayer2.upstream.cache.e.a(dataSpec, cache, cacheDataSourceFactory.a(), cacheKeyFactory);
        } catch (Exception e) {
            // A failed read is only logged; nothing retries it, and playback later opens the URL
            // the same way.
            e.printStackTrace();
            AdLogger.logDebug("ExoVideoView preloadInThread() error = " + e.toString());
            return;
        }
    }

    private void addContainerView() {
        AdLogger.logDebug("ExoVideoView addContainerView()");

        container = new FrameLayout(getContext());
        // Keeps the screen on while this container is shown.
        container.setKeepScreenOn(true);
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(container, containerParams);
    }

    // background

    private void addBackgroundView() {
        if (null != container) {
            AdLogger.logDebug("ExoVideoView addBackgroundView()");
            container.removeView(coverImage);
            backgroundImage = new VideoCoverView(getContext());
            backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            backgroundImage.setVisibility(View.VISIBLE);
            LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Index 0 puts the background below every other child, including the TextureView later
            // inserted at index 1.
            container.addView(backgroundImage, 0, imageParams);
        } else {
            AdLogger.logDebug("ExoVideoView addBackgroundView() fail mContainer = null");
        }
    }

    private void addCoverView() {
        if (null != container) {
            AdLogger.logDebug("ExoVideoView addCoverView()");
            container.removeView(coverImage);
            coverImage = new VideoControlView(getContext());
            // Black and visible at first, so nothing of the surface shows until playback hides the
            // cover.
            coverImage.setBackgroundColor(Color.BLACK);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverImage.setVisibility(View.VISIBLE);
            LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            container.addView(coverImage, imageParams);
        } else {
            AdLogger.logDebug("ExoVideoView addCoverView() fail mContainer = null");
        }
    }

    private void addPlayButtonView() {
        if (null != container) {
            AdLogger.logDebug("ExoVideoView addPlayButtonView()");
            container.removeView(playButton);
            playButton = new ImageView(getContext());
            // Stays hidden until pause() shows it; the ready state hides it again.
            playButton.setVisibility(View.GONE);
            LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            container.addView(playButton, buttonParams);
        } else {
            AdLogger.logDebug("ExoVideoView addPlayButtonView() fail mContainer = null");
        }
    }


    private void addTextureView() {
        if (null != container) {
            long start = System.currentTimeMillis();
            // Removing first lets start() run more than once without adding the same view twice;
            // index 1 sits above the background and below the cover and play button.
            container.removeView(textureView);
            LayoutParams textureParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            container.addView(textureView, 1, textureParams);
            AdLogger.logDebug("ExoVideoView addTextureView() time = " + (System.currentTimeMillis() - start));
        } else {
            AdLogger.logDebug("ExoVideoView addTextureView() fail mContainer = null");
        }
    }

    // worker thread
    private void sendInitToThread() {
        if (null != threadHandler) {
            Message msg = threadHandler.obtainMessage(MSG_INIT);
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView initVideoAndAudio mThreadHandler = null");
        }
    }

    private void sendOpenVideoToThread() {
        if (null != threadHandler) {
            Message msg = threadHandler.obtainMessage(MSG_OPEN_VIDEO);
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView sendToThreadOpenVideo mThreadHandler = null");
        }
    }

    private void sendResumeToThread() {
        if (null != threadHandler) {
            Message msg = threadHandler.obtainMessage(MSG_RESUME);
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView sendToThreadResumeVideo mThreadHandler = null");
        }
    }

    private void sendPauseToThread() {
        if (null != threadHandler) {
            Message msg = threadHandler.obtainMessage(MSG_PAUSE);
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView sendToThreadPauseVideo mThreadHandler = null");
        }
    }

    private void sendStopToThread() {
        if (null != threadHandler) {
            Message msg = threadHandler.obtainMessage(MSG_STOP);
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView sendToThreadStopVideo mThreadHandler = null");
        }
    }

    private void sendReleaseToThread() {
        if (null != threadHandler) {
            Message msg = threadHandler.obtainMessage(MSG_RELEASE);
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView sendToThreadReleaseVideo mThreadHandler = null");
        }
    }

    /**
     * Requests audio focus before creating the player; both steps are skipped on later calls once
     * their fields are set.
     */
    private void initVideoAndAudioInThread() {
        requestAudioFocus();
        initMediaPlayer();
    }

    /**
     * Runs on the worker after the surface appears. It needs a player and a non-empty URL, builds
     * a cached media source and moves the state to STATE_LOADING.
     */
    private void openVideoInThread() {
        String logStr;
        if (null != player && !TextUtils.isEmpty(videoUrl)) {
            AdLogger.logDebug("ExoVideoView openVideoInThread mMediaPlayer != null");
            long start = System.currentTimeMillis();
            com.google.android.exoplayer2.source.f.a_2 msFactory = new com.google.android.exoplayer2.source.f.a_2(cacheDataSourceFactory);
            // The cache key comes from VideoCacheHelper.getCacheKey for this URL.
            msFactory.a(VideoCacheHelper.getCacheKey(videoUrl));
            com.google.android.exoplayer2.source.f mediaSource = msFactory.a(Uri.parse(videoUrl));
            // Passes 1f when isVolumeOpen() is true and 0f otherwise, then 2 or 0 depending on
            // isRepeat(), then a new Surface over the stored SurfaceTexture.
            player.a(isVolumeOpen() ? 1f : 0f);
            player.a(isRepeat() ? 2 : 0);
            player.a(new Surface(surfaceTexture));
            player.a(true);
            player.a(mediaSource);

            updateCurrentState(STATE_LOADING);
            logStr = "ExoVideoView openVideoInThread mMediaPlayer != null" + " isVolumeOpen = " + isVolumeOpen() + " isRepeat = " + isRepeat() + " time = " + (System.currentTimeMillis() - start);
        } else {
            logStr = "ExoVideoView openVideoInThread mMediaPlayer = null" + " mVideoURL = " + videoUrl;
        }
        AdLogger.logDebug(logStr);
    }

    private void pauseVideoInThread() {
        if (null != player) {
            AdLogger.logDebug("ExoVideoView pauseVideoInThread() " + this.hashCode());
            player.a(false);
            // Clearing the flag here keeps a running valid-play check waiting through the pause
            // instead of ending it.
            stopped = false;
            updateCurrentState(STATE_PAUSED);
        } else {
            AdLogger.logDebug("ExoVideoView pauseVideoInThread() mediaPlayer is null");
        }
    }

    private void resumeVideoInThread() {
        String logStr;
        if (null != player) {
            player.a(true);
            stopped = false;
            updateCurrentState(STATE_PLAYING);

            logStr = "ExoVideoView resumeVideoInThread() " + this.hashCode();
        } else {
            logStr = "ExoVideoView resumeVideoInThread() mediaPlayer is null";
        }

        AdLogger.logDebug(logStr);
    }

    /**
     * Sets stopped to true so a pending valid-play check exits without reporting.
     */
    private void stopVideoInThread() {
        if (null != player) {
            AdLogger.logDebug("ExoVideoView stopVideoInThread() " + this.hashCode());
            player.a(false);
            player.a();
            stopped = true;
            updateCurrentState(STATE_STOPPED);
        } else {
            AdLogger.logDebug("ExoVideoView stopVideoInThread() mediaPlayer is null");
        }
    }

    /**
     * Runs on the worker thread and tears down in order: audio focus, player, surface texture,
     * both handlers, then the thread itself. With both handler fields null, every later send
     * method only logs.
     */
    private void releaseVideoInThread() {
        AdLogger.logDebug("ExoVideoView releaseVideoInThread() " + this.hashCode());
        stopped = true;
        if (null != audioManager) {
            // Abandons with a null listener to match the null listener passed to
            // requestAudioFocus.
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
        if (null != player) {
            player.b();
            player = null;
        }
        if (null != surfaceTexture) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (null != mainHandler) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (null != threadHandler) {
            threadHandler.removeCallbacksAndMessages(null);
            threadHandler = null;
        }
        if (null != handlerThread) {
            // quitSafely exists only from API 18, so older devices fall back to quit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
    }

    private void requestAudioFocus() {
        // The AudioManager is fetched only once; focus is requested on STREAM_MUSIC with
        // AUDIOFOCUS_GAIN and no change listener.
        if (null == audioManager) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Builds the player once; any Throwable is logged and swallowed, leaving player null so every
     * later worker action logs and skips.
     */
    private void initMediaPlayer() {
        try {
            if (null == player) {
                long start = System.currentTimeMillis();

                cache = VideoCacheHelper.getCache();
                // The data source factory wraps the shared cache from VideoCacheHelper, the same
                // cache stored in the field above.
                cacheDataSourceFactory = new com.google.android.exoplayer2.upstream.cache.b_2(VideoCacheHelper.getCache(), new j(getContext(), "adsdk"));

                com.google.android.exoplayer2.a.a_2.a_3 factory = new com.google.android.exoplayer2.a.a_2.a_3(new h());
                com.google.android.exoplayer2.a.c trackSelector = new com.google.android.exoplayer2.a.c(factory);
                player = com.google.android.exoplayer2.f.a(getContext(), trackSelector);
                // Passes this view, which implements g, and a new PlayerEventListener to the
                // player.
                player.a(this);
                player.a(new PlayerEventListener());

                AdLogger.logDebug("ExoVideoView initMediaPlayer() time = " + (System.currentTimeMillis() - start));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdLogger.logDebug("ExoVideoView initMediaPlayer() error = " + e.toString());
        }
    }

    // waits until 3 seconds have played, then reports a valid play
    private void checkValidPlayInThread() {
        AdLogger.logDebug("checkValidPlayInThread getPosition() = " + getPosition() + " mStop = " + stopped);
        // Polls every 10 ms until the position reaches 3000 ms or stopped becomes true. No code
        // here notifies mLock, so each wait runs its full timeout; an interrupt is printed and the
        // loop goes on.
        while (getPosition() < 3000 && !stopped) {
            synchronized (mLock) {
                try {
                    mLock.wait(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        AdLogger.logDebug("checkValidPlayInThread 3s arrived");
        // The loop exits for either reason, so both conditions are tested again; at 3005 ms with
        // stopped false it reports, while a stop at 1200 ms reports nothing.
        if (null != listener && getPosition() >= 3000 && !stopped) {
            AdLogger.logDebug("checkValidPlayInThread after 3s getPosition() = " + getPosition() + " mStop = " + stopped);
            listener.onValidVideoPlay();
        } else {
            AdLogger.logDebug("checkValidPlayInThread after 3s ， check fail ， not a valid play");
        }

    }

    // main thread

    private void sendRenderFirstFrameToMain() {
        if (null != mainHandler) {
            Message msg = mainHandler.obtainMessage(MSG_RENDER_FIRST_FRAME);
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView sendToMainRenderFirstFrame mMainHandler = null");
        }
    }

    private void sendBufferingToMain() {
        if (null != mainHandler) {
            Message msg = mainHandler.obtainMessage(MSG_BUFFERING);
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView sendToMainOnVideoBuffering mMainHandler = null");
        }
    }

    private void sendPlayReadyToMain() {
        if (null != mainHandler) {
            Message msg = mainHandler.obtainMessage(MSG_READY);
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView sendToMainOnVideoPlayReady mMainHandler = null");
        }
    }


    private void sendPlayCompleteToMain() {
        if (null != mainHandler) {
            Message msg = mainHandler.obtainMessage(MSG_PLAY_COMPLETE);
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView onVideoPlayComplete mMainHandler = null");
        }
    }

    /**
     * Runs every UI update on the main looper. It holds the view weakly so queued messages do not
     * keep it alive, and each handler skips work when the view is gone.
     */
    static class MainHandler extends Handler {
        private final WeakReference<ExoVideoView> ownerRef;

        public MainHandler(Looper looper, ExoVideoView ownerRef) {
            super(looper);
            this.ownerRef = new WeakReference<ExoVideoView>(ownerRef);
        }

        private void handlePlayComplete(ExoVideoView owner) {
            if (null != owner) {
                // Shows the cover and reports completion after the state moves to STATE_COMPLETE.
                owner.updateCurrentState(STATE_COMPLETE);
                owner.showCoverView();

                if (null != owner.listener) {
                    owner.listener.onVideoComplete();
                    AdLogger.logDebug("ExoVideoView onVideoPlayComplete playbackState = STATE_ENDED");
                }
            }
        }

        private void handleReady(ExoVideoView owner) {
            if (null != owner) {
                owner.hideCoverView();
                owner.hidePlayButton();

                owner.updateCurrentState(STATE_PLAYING);
                // A ready state clears the stopped flag so a valid-play check still waiting can
                // continue.
                owner.stopped = false;
                if (null != owner.listener) {
                    owner.listener.onVideoPlayFluency();
                    AdLogger.logDebug("ExoVideoView onVideoReady playbackState = STATE_READY");
                }
            }
        }

        /**
         * Applies the video width and height packed by adaptTextureSize.
         */
        private void handleTextureSize(ExoVideoView owner, MediaInfo2 mediaInfo) {
            if (null != owner && mediaInfo != null && owner.textureView != null) {
                if (null == mediaInfo) return;

                owner.textureView.setVideoSize(mediaInfo.width, mediaInfo.height);
            }
        }

        private void handleFirstFrame(ExoVideoView owner) {
            if (null != owner) {
                // The first frame hides the cover but leaves the state as it is.
                owner.hideCoverView();

                if (null != owner.listener) {
                    owner.listener.onFirstFramePlay();
                }
            }
        }

        private void handleBuffering(ExoVideoView owner) {
            if (null != owner) {
                // Buffering also clears stopped, so a stall does not end the valid-play check.
                owner.updateCurrentState(STATE_BUFFERING);
                if (null != owner.listener) {
                    owner.listener.onVideoBuffering();
                    AdLogger.logDebug("ExoVideoView onVideoBuffering playbackState = STATE_BUFFERING");
                }
                owner.stopped = false;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            AdLogger.logDebug("ExoVideoView handleMessage msg = " + msg.what);
            Object obj = msg.obj;
            MediaInfo2 mediaInfo = null;
            // Only MSG_TEXTURE_SIZE carries a MediaInfo2 to this handler; other messages leave
            // mediaInfo null.
            if (obj != null && obj instanceof MediaInfo2) {
                mediaInfo = (MediaInfo2) obj;
            }

            ExoVideoView owner = null;
            // owner is null once the view has been garbage collected, and each handle method then
            // does nothing.
            if (ownerRef != null) {
                owner = ownerRef.get();
            }
            switch (what) {
                case MSG_PLAY_COMPLETE:
                    handlePlayComplete(owner);
                    break;
                case MSG_TEXTURE_SIZE:
                    handleTextureSize(owner, mediaInfo);
                    break;
                case MSG_RENDER_FIRST_FRAME:
                    handleFirstFrame(owner);
                    break;
                case MSG_BUFFERING:
                    handleBuffering(owner);
                    break;
                case MSG_READY:
                    handleReady(owner);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        Object obj = msg.obj;
        MediaInfo2 mediaInfo = null;
        if (obj != null && obj instanceof MediaInfo2) {
            mediaInfo = (MediaInfo2) obj;
        }
        switch (what) {
            case MSG_INIT:
                initVideoAndAudioInThread();
                break;
            case MSG_OPEN_VIDEO:
                openVideoInThread();
                break;
            case MSG_PAUSE:
                pauseVideoInThread();
                break;
            case MSG_RESUME:
                resumeVideoInThread();
                break;
            case MSG_STOP:
                stopVideoInThread();
                break;
            case MSG_RELEASE:
                releaseVideoInThread();
                break;
            case MSG_PRELOAD:
                preloadInThread(mediaInfo);
                break;
            default:
                break;
        }
        return false;
    }

    // control

    protected abstract boolean isVolumeOpen();

    protected abstract boolean isRepeat();

    /**
     * Registers this view as the surface listener, which is what triggers opening once the surface
     * exists.
     */
    private void ensureTextureView() {
        if (textureView == null) {
            textureView = new AspectRatioTextureView(getContext());
            textureView.setSurfaceTextureListener(this);
        }
    }

    /**
     * The worker's handler uses this view as its Callback, so worker messages land in
     * handleMessage(Message) below.
     */
    private void setupHandlers() {
        handlerThread = new HandlerThread("ExoVideoView");
        handlerThread.start();
        threadHandler = new Handler(handlerThread.getLooper(), this);
        mainHandler = new MainHandler(Looper.getMainLooper(), this);
    }

    /**
     * Moves video size changes onto the main looper, since the TextureView must be resized there.
     */
    private void adaptTextureSize(int width, int height) {
        if (null != mainHandler) {
            Message msg = mainHandler.obtainMessage(MSG_TEXTURE_SIZE, new MediaInfo2(width, height));
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView adaptTextureSize mMainHandler = null");
        }
    }

    /**
     * An empty URL returns early, keeping any earlier URL and firing no listener call. Otherwise
     * it stores the URL, loads the cover and queues a preload of preloadSize.
     */
    public void setUp(String videoUrl, String coverImageUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            AdLogger.logDebug("ExoVideoView setUp() " + this.hashCode());
            return;
        }

        this.videoUrl = videoUrl;

        setCoverImageDrawable(coverImageUrl);
        preload(this.videoUrl, preloadSize);

        if (null != listener) {
            listener.onVideoTransUrl();
        }
    }

    /**
     * Queues a worker preload for any URL and ratio; the ratio scales a 1024-byte base, so 2.0
     * reads 2048 bytes.
     */
    public void preload(String videoUrl, float ratio) {
        if (null != threadHandler) {
            Message msg = threadHandler.obtainMessage(MSG_PRELOAD, new MediaInfo2(videoUrl, ratio));
            msg.sendToTarget();
        } else {
            AdLogger.logDebug("ExoVideoView preload mThreadHandler = null");
        }
    }

    /**
     * Worker teardown is queued while the TextureView is removed at once on the caller's thread.
     */
    public void release() {
        sendReleaseToThread();
        if (null != textureView) {
            container.removeView(textureView);
            textureView = null;
        }
    }

    /**
     * The listener hears about the stop before the worker has handled MSG_STOP.
     */
    public void stop() {
        sendStopToThread();
        hideCoverView();
        if (null != listener) {
            listener.onVideoStopped();
        }
    }

    /**
     * Only acts in STATE_PAUSED. Because that state is set only when the worker handles MSG_PAUSE,
     * a resume() right after pause() can be logged and ignored.
     */
    public void resume() {
        if (getCurrentState() == STATE_PAUSED) {
            sendResumeToThread();
        } else {
            AdLogger.logDebug("ExoVideoView resume() fail getCurrentState() != ExoState.STATE_PAUSED");
        }
    }

    /**
     * Only acts in STATE_PLAYING; the cover is hidden and the play button shown at once, while the
     * player is paused later on the worker.
     */
    public void pause() {
        if (getCurrentState() == STATE_PLAYING) {
            sendPauseToThread();
            hideCoverView();
            showPlayButton();
            if (null != listener) {
                listener.onVideoPause();
            }
        } else {
            AdLogger.logDebug("ExoVideoView pause() fail getCurrentState() != ExoState.STATE_PLAYING");
        }
    }

    /**
     * Adds the TextureView and marks the state STARTED; playback itself begins when the surface
     * callback fires.
     */
    public void start() {
        long start = System.currentTimeMillis();
        ensureTextureView();
        addTextureView();
        updateCurrentState(STATE_STARTED);
        PlayerManager.getInstance().setCurrentPlayer(this);

        AdLogger.logDebug("ExoVideoView start() " + this.hashCode() + " time = " + (System.currentTimeMillis() - start));
    }


    /**
     * The cover image is loaded only through the listener's onLoadCoverView, so without a listener
     * the cover stays black; the background is loaded through the SDK's configured image loader.
     */
    public void setCoverImageDrawable(String coverImageUrl) {
        VideoControlView coverView = getCoverView();
        if (!TextUtils.isEmpty(coverImageUrl) && null != coverView) {
            if (null != listener) {
                listener.onLoadCoverView(coverView, coverImageUrl);
            }
        }

        if (!TextUtils.isEmpty(coverImageUrl) && null != getBackgroundImage()) {
            AdSdk.getInstance().getConfig().getImageLoader().load(getBackgroundImage(), coverImageUrl, true, null);
        }
    }

    public void setOnVideoListener(PlayerButtonListener listener) {
        this.listener = listener;
    }

    /**
     * A resId of 0 is ignored, leaving the current image.
     */
    public void setPauseIcon(int resId) {
        if (resId != 0) {
            playButton.setImageResource(resId);
        }
    }

    private void showPlayButton() {
        if (null != playButton) {
            AdLogger.logDebug("ExoVideoView showPlayButton()");
            playButton.setVisibility(View.VISIBLE);
        } else {
            AdLogger.logDebug("ExoVideoView showPlayButton() fail mPlayButton = null");
        }
    }

    private void hidePlayButton() {
        if (null != playButton) {
            AdLogger.logDebug("ExoVideoView hidePlayButton()");
            playButton.setVisibility(View.GONE);
        } else {
            AdLogger.logDebug("ExoVideoView hidePlayButton() fail mPlayButton = null");
        }
    }


    private void showCoverView() {
        if (null != coverImage) {
            AdLogger.logDebug("ExoVideoView showCoverView()");
            coverImage.setVisibility(View.VISIBLE);
        } else {
            AdLogger.logDebug("ExoVideoView showCoverView() fail mCoverImage = null");
        }
    }

    private void hideCoverView() {
        if (null != coverImage) {
            AdLogger.logDebug("ExoVideoView hideCoverView()");
            coverImage.setVisibility(View.GONE);
        } else {
            AdLogger.logDebug("ExoVideoView hideCoverView() fail mCoverImage = null");
        }
    }

    public VideoCoverView getBackgroundImage() {
        return backgroundImage;
    }

    private VideoControlView getCoverView() {
        return coverImage;
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Reads the player once into a local so the null check and the call use the same reference,
     * and returns 0 without a player.
     */
    public long getDuration() {
        x currentPlayer = player;
        return null != currentPlayer ? (int) currentPlayer.f() : 0;
    }

    /**
     * Same value as getCurrentState, with a debug log on every call.
     */
    public int getPlayState() {
        AdLogger.logDebug("ExoVideoView getPlayState() mCurrentState = " + currentState);
        return currentState;
    }

    /**
     * Returns 0 without a player, which keeps the valid-play loop waiting until stopped is set.
     */
    public long getPosition() {
        x currentPlayer = player;
        return null != currentPlayer ? (int) currentPlayer.e() : 0;
    }


    public boolean isComplete() {
        boolean b = getCurrentState() == STATE_COMPLETE;
        AdLogger.logDebug("ExoVideoView isComplete() = " + b);
        return b;
    }

    public boolean isError() {
        boolean b = getCurrentState() == STATE_ERROR;
        AdLogger.logDebug("ExoVideoView isError() = " + b);
        return b;
    }

    public boolean isIdle() {
        boolean b = getCurrentState() == STATE_IDLE;
        AdLogger.logDebug("ExoVideoView isIdle() = " + b);
        return b;
    }


    public boolean isPaused() {
        boolean b = getCurrentState() == STATE_PAUSED;
        AdLogger.logDebug("ExoVideoView isPaused() = " + b);
        return b;
    }


    public boolean isPlaying() {
        boolean b = getCurrentState() == STATE_PLAYING;
        AdLogger.logDebug("ExoVideoView isPlaying() = " + b);
        return b;
    }


    /**
     * Any caller thread may write here.
     */
    private void updateCurrentState(int state) {
        currentState = state;
        AdLogger.logDebug("ExoVideoView updateCurrentState() " + currentState);

    }

    /**
     * Called when the first frame is rendered. Each call starts a new check thread, so another
     * first frame after a stop or reopen starts another check.
     */
    @Override
    public void b() {
        AdLogger.logDebug("ExoVideoView onRenderedFirstFrame()");
        stopped = false;
        startPlaybackCheck();
        sendRenderFirstFrameToMain();
    }

    /**
     * A separate thread is used because the check blocks with timed waits and would stall the
     * worker queue.
     */
    private void startPlaybackCheck() {
        Thread thread = new Thread(new PlaybackCheckTask());
        thread.start();
        AdLogger.logDebug("ExoVideoView sendToThreadCheckValidPlay()");
    }

    class PlaybackCheckTask implements Runnable {
        @Override
        public void run() {
            checkValidPlayInThread();
        }
    }

    class PlayerEventListener extends PlayerEventAdapter {

        /**
         * Only forwards changes when the first argument is true, so a ready state with it false
         * sends nothing, leaving the cover and the state as they were.
         */
        @Override
        public void a(boolean playWhenReady, int playbackState) {
            // playbackState: 1 idle, 2 buffering, 3 ready, 4 ended
            switch (playbackState) {
                case 1:
                    break;
                case 2:
                    if (playWhenReady) {
                        sendBufferingToMain();
                    }
                    break;
                case 3:
                    if (playWhenReady) {
                        sendPlayReadyToMain();
                    }
                    break;
                case 4:
                    if (playWhenReady) {
                        sendPlayCompleteToMain();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * The cover is shown through View.post on the view's thread, while the state, the stopped
         * flag and the listener call happen directly on the calling thread; setting stopped ends
         * any valid-play check without a report.
         */
        @Override
        public void a(ExoPlaybackException error) {
            ExoVideoView.this.post(new Runnable() {
                @Override
                public void run() {
                    showCoverView();
                }
            });
            updateCurrentState(STATE_ERROR);
            stopped = true;
            AdLogger.logDebug("ExoVideoView onPlayerError = " + error.toString());
            if (null != listener) {
                listener.onVideoError(error);
            }
        }
    }
}
