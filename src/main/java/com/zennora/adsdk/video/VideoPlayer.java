/*
 * Runs one shared player from the com.google.android.exoplayer2 library for the SDK, created
 * lazily by getInstance, with playback work done on a dedicated HandlerThread. readyToPlay,
 * refreshSurface, preloadVideo, pause, resume, stop and release post messages, carrying
 * PlayRequest objects where data is needed. They also update surfaceState and playbackState on the
 * caller's thread, while handleMessage runs the matching worker method. Overridden player
 * callbacks keep playbackState current and forward events to one VideoPlayerListener. Release is
 * posted with a short delay, and any play, refresh, pause or resume request cancels it.
 */
package com.zennora.adsdk.video;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.x;
import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.utils.AdLogger;

/**
 * 单例播放器，播放操作在 HandlerThread 中执行
 */
public class VideoPlayer extends VideoEventLogger implements Handler.Callback {

    /**
     * Lazily created in getInstance and never replaced afterwards.
     */
    private static VideoPlayer instance;

    /**
     * Codes dispatched by handleMessage; READY_TO_PLAY, REFRESH_SURFACE and PRELOAD_URL carry a
     * PlayRequest in msg.obj, the others carry nothing.
     */
    private static final int MSG_REFRESH_SURFACE = 1000;
    private static final int MSG_READY_TO_PLAY = 1001;
    private static final int MSG_PAUSE = 1002;
    private static final int MSG_RESUME = 1003;
    private static final int MSG_STOP = 1004;
    private static final int MSG_RELEASE = 1005;
    private static final int MSG_PRELOAD_URL = 1006;

    /**
     * Created by initPlayer and nulled by releaseInThread; prepareInThread calls initPlayer first,
     * so a released player is rebuilt on the next play request.
     */
    private x player;

    private VideoPlayerListener listener;
    private Handler handler;
    /**
     * Written on callers' threads by the public methods and on the worker by
     * refreshSurfaceInThread and releaseInThread.
     */
    private int surfaceState; //0:SURFACE_NONE, 1:SURFACE_READY, 2:SURFACE_PAUSED, 3:SURFACE_STOPPED
    /**
     * Set to -1 by the error callback, to 10 by pause and to STATE_ENDED by stop. State callbacks
     * store it only with playWhenReady true and a listener present; IDLE callbacks never store it.
     */
    private int playbackState; //-1:出错, 1:STATE_IDLE, 2:STATE_BUFFERING, 3:STATE_READY, 4:STATE_ENDED, 10:暂停
    /**
     * The texture currently handed to the player; refreshSurfaceInThread compares by identity so
     * the same texture is not wrapped in a new Surface again.
     */
    private SurfaceTexture surfaceTexture;
    private String currentUrl;
    /**
     * Rebuilt on each initPlayer call from VideoCache.getCache(); both preloadUrl and
     * prepareInThread obtain data sources through it.
     */
    private com.google.android.exoplayer2.upstream.f.a_2 dataSourceFactory;
    private com.google.android.exoplayer2.upstream.cache.i cache = null;

    /**
     * Argument bundle for the worker; each request fills only what its handler reads: preload uses
     * url and speed, surface refresh uses only surfaceTexture.
     */
    private static class PlayRequest {
        String url;
        SurfaceTexture surfaceTexture;
        boolean looping;
        boolean muted;
        float speed;
    }

    /**
     * The player is initialised on the constructing thread before the worker thread exists; later
     * messages use it from the worker.
     */
    private VideoPlayer() {
        playbackState = Player.STATE_IDLE;
        initPlayer();
        HandlerThread thread = new HandlerThread("VideoPlayer");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two racing first callers
     * from each building a player and a thread.
     */
    public static VideoPlayer getInstance() {
        if (instance == null) {
            synchronized (VideoPlayer.class) {
                if (instance == null) {
                    instance = new VideoPlayer();
                }
            }
        }
        return instance;
    }


    /**
     * Rebuilds the data source factory every call but creates the player only when none exists.
     * Any Throwable is printed and swallowed, leaving player null; prepareInThread then fails on
     * its first player call and reports through onPlayError.
     */
    private void initPlayer() {
        try {
            cache = VideoCache.getCache();

            dataSourceFactory = new com.google.android.exoplayer2.upstream.cache.b_2(VideoCache.getCache(),
                new com.google.android.exoplayer2.upstream.j(AdSdk.getInstance().getContext(), "adsdk"));

            if (player == null) {
                AdLogger.logDebug("initMediaPlayer init player");

                com.google.android.exoplayer2.a.a_2.a_3 trackSelectionFactory =
                    new com.google.android.exoplayer2.a.a_2.a_3(new com.google.android.exoplayer2.upstream.h());

                com.google.android.exoplayer2.a.c trackSelector = new com.google.android.exoplayer2.a.c(trackSelectionFactory);

                player = com.google.android.exoplayer2.f.a(AdSdk.getInstance().getContext(), trackSelector);
                // The casts choose which single-letter overload receives this object, once for
                // each interface it implements.
                player.a((com.google.android.exoplayer2.b.g) this);
                player.a((Player.a_2) this);
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * Removing before sending leaves at most one pending release, and the 10 ms delay gives
     * cancelRelease a window to keep the player.
     */
    private void scheduleRelease() {
        if (handler != null) {
            handler.removeMessages(MSG_RELEASE);
            handler.sendEmptyMessageDelayed(MSG_RELEASE, 10);
        }
    }

    private void cancelRelease() {
        if (handler != null) {
            handler.removeMessages(MSG_RELEASE);
        }
    }

    /**
     * Runs on the worker; onPaused is sent only when a player exists.
     */
    private void pauseInThread() {
        if (player != null) {
            AdLogger.logDebug("onPause pauseInThread onPause");

            player.a(false);

            Log.i("VideoPlayer", "暂停播放~" + hashCode());

            if (listener != null) {
                listener.onPaused();
            }
        }
    }

    /**
     * Exceptions from the player call are logged and swallowed; no listener callback is made here.
     */
    private void resumeInThread() {
        if (player != null) {
            try {
                player.a(true);
            } catch (Exception e) {
                e.printStackTrace();
                AdLogger.logDebug("VideoPlayer2 resumeInThread msg = " + e.toString());
            }

            Log.i("VideoPlayer", "恢复播放~" + hashCode());
        }
    }

    /**
     * The listener is cleared after onStopped2, so later player events reach nobody until
     * readyToPlay or setListener installs another.
     */
    private void stopInThread2() {
        if (player != null) {
            player.a(false);

            player.a();
            if (listener != null) {
                AdLogger.logDebug("stopInThread() ---  开始回调");
                listener.onStopped2();
            }
            listener = null;

            Log.i("VideoPlayer", "停止播放~" + hashCode());
        }
    }

    /**
     * Drops the player, texture and listener and resets surfaceState; the HandlerThread keeps
     * running, so a later prepare can build a new player.
     */
    private void releaseInThread() {
        if (player != null) {
            AdLogger.logDebug("releaseInThread release player");

            player.b();
            player = null;
            surfaceTexture = null;

            listener = null;

            surfaceState = 0;

            Log.i("VideoPlayer", "释放播放器~" + hashCode());
        }
    }

    // 播放尺寸变化
    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        super.a(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        if (listener != null) {
            // A rotation that is not a multiple of 180 swaps the sizes: 1920x1080 with 90 degrees
            // is reported as 1080x1920.
            if (unappliedRotationDegrees % 180 == 0) {
                listener.onVideoSizeChanged(width, height);
            } else {
                listener.onVideoSizeChanged(height, width);
            }
        }
    }

    /**
     * Runs on the caller's thread, not the worker, and wraps the texture in a new Surface each
     * time without updating surfaceTexture or surfaceState. Only IllegalStateException is
     * swallowed; other exceptions propagate.
     */
    public void setSurface(SurfaceTexture surfaceTexture) {
        if (player != null) {
            try {
                player.a(new Surface(surfaceTexture));
                player.a(true);
                AdLogger.logDebug("SurfaceTexture start");
            } catch (IllegalStateException e) {
                //忽略跟播放状态相关的异常,
            }
        }
    }

    @Override
    public void a(ExoPlaybackException error) {
        super.a(error);  AdLogger.logDebug("videoPlayer2 onPlayerError");

        // -1 marks an error, so isEnded stays false afterwards.
        this.playbackState = -1;
        if (listener != null) {
            listener.onPlayError(error);
        }
    }

    public VideoPlayerListener getListener() {
        return listener;
    }

    public void setListener(VideoPlayerListener videoPlayerListener) {
        // Compared by identity; setting the same listener again only logs.
        if (this.listener == videoPlayerListener) {
            String debugMsg = "VideoPlayer2 listener is the same listener";
            AdLogger.logDebug(debugMsg);
        } else {
            this.listener = videoPlayerListener;
            String debugMsg = "VideoPlayer2 new videoPlayerListener=" + videoPlayerListener;
            AdLogger.logDebug(debugMsg);
        }
    }

    public void readyToPlay(VideoPlayerListener videoPlayerListener, String url, SurfaceTexture surfaceTexture, boolean muted, boolean looping) {
        // With no handler, the error goes to the previous listener, because the new one has not
        // been installed yet.
        if (handler == null) {
            if (listener != null) {
                listener.onPlayError(new NullPointerException("mHandler is null"));
            }
        } else {
            cancelRelease();

            int newSurfaceState = 0;
            AdLogger.logDebug("readyToPlay");

            setListener(videoPlayerListener);
            // A null texture queues nothing and leaves surfaceState at 0; otherwise it becomes 1
            // before the worker has run the prepare.
            if (surfaceTexture != null) {
                PlayRequest playRequest = new PlayRequest();
                playRequest.looping = looping;
                playRequest.muted = muted;
                playRequest.surfaceTexture = surfaceTexture;
                playRequest.url = url;
                AdLogger.logDebug("readyToPlay MSG_READY_TO_PLAY");
                handler.obtainMessage(MSG_READY_TO_PLAY, playRequest).sendToTarget();
                newSurfaceState = 1;
            }
            surfaceState = newSurfaceState;
        }
    }

    //预载视频
    public void preloadVideo(String url, float speed) {
        // Null or empty urls are ignored; the request waits behind any playback work already
        // queued on the worker.
        if (!TextUtils.isEmpty(url)) {
            if (handler != null) {
                PlayRequest playRequest = new PlayRequest();
                playRequest.url = url;
                playRequest.speed = speed;
                handler.obtainMessage(MSG_PRELOAD_URL, playRequest).sendToTarget();
            }
        }
    }

    public void refreshSurface(String url, SurfaceTexture surfaceTexture, boolean muted, boolean looping) {
        // Queues a full prepare when surfaceState is 0 or there is no player; otherwise only the
        // surface is swapped. Either way surfaceState becomes 1 at once, while a null texture
        // posts nothing and sets it to 0.
        if (surfaceTexture != null) {
            if (handler != null) {
                cancelRelease();
                if (surfaceState == 0) {
                    sendPrepareMessage(url, surfaceTexture, muted, looping);
                    Log.i("VideoPlayer", "refreshSurface:readyToPlay:" + hashCode());
                } else {
                    if (player == null) {
                        sendPrepareMessage(url, surfaceTexture, muted, looping);
                    } else {
                        PlayRequest playRequest = new PlayRequest();
                        playRequest.surfaceTexture = surfaceTexture;
                        handler.obtainMessage(MSG_REFRESH_SURFACE, playRequest).sendToTarget();
                        Log.i("VideoPlayer", "refreshSurface:refrehsSurface:" + hashCode());
                    }
                }
                surfaceState = 1;
            }
            Log.i("VideoPlayer", "refreshSurface~" + hashCode());
        } else {
            Log.i("VideoPlayer", "refreshSurface:surface null:" + surfaceState + ", " + hashCode());
            surfaceState = 0;
        }
    }

    /**
     * Builds the same request as readyToPlay but leaves the listener untouched.
     */
    private void sendPrepareMessage(String url, SurfaceTexture surfaceTexture, boolean muted, boolean looping) {
        PlayRequest prepareRequest = new PlayRequest();
        prepareRequest.looping = looping;
        prepareRequest.muted = muted;
        prepareRequest.surfaceTexture = surfaceTexture;
        prepareRequest.url = url;

        handler.obtainMessage(MSG_READY_TO_PLAY, prepareRequest).sendToTarget();
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // super runs first, so the log line is written before the listener reacts.
        super.a(playWhenReady, playbackState);
          AdLogger.logDebug("videoPlayer2 onPlayerStateChanged playbackState = " + playbackState);
        // BUFFERING, READY and ENDED are stored and forwarded only while playWhenReady is true;
        // IDLE is forwarded regardless and never stored.
        switch (playbackState) {
            case Player.STATE_IDLE:
                if (listener != null) {
                    listener.onPlayIdle();
                }
                break;
            case Player.STATE_BUFFERING:
                // 正在加载
                if (listener != null && playWhenReady) {
                    this.playbackState = playbackState;
                    listener.onBuffering();
                }
                break;
            case Player.STATE_READY:
                // 准备就绪
                if (listener != null && playWhenReady) {
                    this.playbackState = playbackState;
                    AdLogger.logDebug("WifiAdDrawFeedView on Player.STATE_READY onPlayFluency");
                    listener.onPlayFluency();
                }
                break;
            case Player.STATE_ENDED:
                // 播放完成
                if (listener != null && playWhenReady) {
                    this.playbackState = playbackState;
                    AdLogger.logDebug("WifiAdDrawFeedView  playWhenReady=" + playWhenReady);
                    listener.onPlayComplete();
                }
                break;
        }
    }

    @Override
    public void b() {
        // Logged as the first rendered frame by the parent, then forwarded as onPlaying.
        super.b();
        if (listener != null)
            listener.onPlaying();
    }

    /**
     * Runs on the worker. Only a different texture gets a new Surface; with a null texture
     * surfaceState becomes 0, and with no player nothing changes at all.
     */
    private void refreshSurfaceInThread(PlayRequest playRequest) {

        Log.e("VideoPlayer", "刷新Surface:" + (playRequest.surfaceTexture != null) + ", " + hashCode());

        if (player != null) {
            if (playRequest.surfaceTexture != null) {
                if (playRequest.surfaceTexture != surfaceTexture) {
                    surfaceTexture = playRequest.surfaceTexture;
                    player.a(new Surface(surfaceTexture));
                    Log.i("VideoPlayer", "刷新Surface1:" + hashCode());
                } else {
                    Log.i("VideoPlayer", "刷新Surface2:" + hashCode());
                }
                player.a(true);
                surfaceState = 1;
            } else {
                surfaceState = 0;
            }
        }

    }

    /**
     * Caches the start of the video: the DataSpec asks for offset 0 and length speed * 1024 bytes,
     * so speed 500 requests 512000 bytes. The work runs inside handleMessage, so later messages
     * wait for it, and exceptions are printed and swallowed.
     */
    private void preloadUrl(PlayRequest playRequest) {
        if (playRequest == null) {
            return;
        }
        String videoUrl = playRequest.url;
        float speed = playRequest.speed;
        DataSpec dataSpec = new DataSpec(Uri.parse(videoUrl), 0, (long) (speed * 1024), null);
        com.google.android.exoplayer2.upstream.cache.e.a_2 progressListener =
            new com.google.android.exoplayer2.upstream.cache.e.a_2();
        try {
            com.google.android.exoplayer2.upstream.cache.e.a(dataSpec, cache, dataSourceFactory.a(), progressListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initPlayer runs first, so a player released earlier is rebuilt before any call on it.
     * Volume, repeat mode and surface are set before the media source is passed in. Any exception,
     * including one from a null player, goes to onPlayError.
     */
    private void prepareInThread(PlayRequest playRequest) {
        try {
            initPlayer();

            currentUrl = playRequest.url;

            com.google.android.exoplayer2.source.f.a_2 factory =
                new com.google.android.exoplayer2.source.f.a_2(dataSourceFactory);
            // Passes VideoCache's key for this url to the factory before the source is built from
            // it.
            factory.a(VideoCache.getCacheKey(currentUrl));
            com.google.android.exoplayer2.source.f mediaSource = factory.a(Uri.parse(currentUrl));

            if (playRequest.muted) {
                // 0.0 when muted, 1.0 otherwise, the same values setMuted passes later.
                player.a(0.0f);
            } else {
                player.a(1.0f);
            }

            if (playRequest.looping) {
                player.a(Player.REPEAT_MODE_ALL);
            } else {
                player.a(Player.REPEAT_MODE_OFF);
            }

            AdLogger.logDebug("Prepare ----------- ");
            // On success this also sets surfaceState to 1, matching what the caller already
            // stored.
            refreshSurfaceInThread(playRequest);

            player.a(true);

            player.a(mediaSource);

            Log.i("VideoPlayer", "Prepare开始~" + hashCode());
            AdLogger.logDebug("Prepare开始");

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("VideoPlayer", "Prepare出错" + hashCode(), e);
            AdLogger.logDebug("Prepare出错");
            if (listener != null) {
                listener.onPlayError(e);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A missing or wrongly typed obj falls through to return false.
        switch (msg.what) {
            case MSG_REFRESH_SURFACE: {
                if (msg.obj instanceof PlayRequest) {
                    PlayRequest playRequest = (PlayRequest) msg.obj;
                    refreshSurfaceInThread(playRequest);
                    return true;
                }
                break;
            }
            case MSG_READY_TO_PLAY: {
                if (msg.obj instanceof PlayRequest) {
                    PlayRequest playRequest = (PlayRequest) msg.obj;
                    prepareInThread(playRequest);
                    return true;
                }
                break;
            }
            case MSG_PRELOAD_URL: {
                if (msg.obj instanceof PlayRequest) {
                    PlayRequest playRequest = (PlayRequest) msg.obj;
                    preloadUrl(playRequest);
                    return true;
                }
                break;
            }
            case MSG_PAUSE: {
                pauseInThread();
                return true;
            }
            case MSG_STOP: {
                stopInThread2();
                return true;
            }
            case MSG_RELEASE: {
                releaseInThread();
                return true;
            }
            case MSG_RESUME: {
                resumeInThread();
                return true;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * State fields change on the caller's thread immediately, before the worker pauses; 10 is this
     * class's own paused marker.
     */
    public void pause() {
          AdLogger.logDebug("videoPlayer2 pause");
        if (handler != null) {
            cancelRelease();
            handler.sendEmptyMessage(MSG_PAUSE);
            surfaceState = 2;
            playbackState = 10;
        }
    }

    /**
     * Unlike pause and resume, stop does not cancel a pending release; storing STATE_ENDED makes
     * isEnded true at once.
     */
    public void stop() {
        AdLogger.logDebug("videoPlayer2 stop");
        if (handler != null) {
            handler.sendEmptyMessage(MSG_STOP);
            surfaceState = 3;
            playbackState = Player.STATE_ENDED;
        }
    }

    /**
     * Deferred through scheduleRelease; a play, refresh, pause or resume within 10 ms cancels it.
     */
    public void release() {
        AdLogger.logDebug("videoPlayer2 release");
        scheduleRelease();
    }

    public void resume() {
        AdLogger.logDebug("videoPlayer2 resume");
        if (handler != null) {
            cancelRelease();
            handler.sendEmptyMessage(MSG_RESUME);
            // Reads surfaceTexture, which the worker writes, to choose 1 or 0; it is null after a
            // release.
            surfaceState = (surfaceTexture != null) ? 1 : 0;
        }
    }

    public boolean isEnded() {
        // True after stop or an ENDED callback with playWhenReady, until another value is stored.
        return playbackState == Player.STATE_ENDED;
    }

    /**
     * This setter and the ones below call the player on the caller's thread and silently ignore
     * any exception.
     */
    public void setMuted(boolean muted) {
        try {
            if (player != null) {
                player.a(muted ? 0.0f : 1.0f);
            }
        } catch (Exception e) {
        }
    }

    public void seekTo(int position) {
        try {
            if (player != null) {
                player.a((long) position);
            }
        } catch (Exception e) {
        }
    }

    public void setLooping(boolean looping) {
        try {
            if (player != null) {
                player.a(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the setters, there is no try/catch here, and playbackState is left unchanged.
     */
    public void reset() {
        if (player != null) {
            player.c();
            surfaceState = 0;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        try {
            if (player != null) {
                player.a(playWhenReady);
            }
        } catch (Exception e) {
        }
    }

    public int getSurfaceState() {
        return surfaceState;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Returns -1 when there is no player or the call throws; the long result is narrowed to int.
     */
    public int getCurrentPosition() {
        try {
            if (player != null) {
                return (int) player.e();
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public int getDuration() {
        try {
            if (player != null) {
                return (int) player.f();
            }
        } catch (Exception e) {
        }
        return -1;
    }
}
