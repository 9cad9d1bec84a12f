/*
 * Wraps a media playback engine behind the Player2 interface, doing all engine work on a dedicated
 * HandlerThread and handing events to the caller on a separate, caller-chosen Looper. Public
 * commands such as prepare, start, pause and seekTo go through runOnPlaybackThread, so they run
 * one after another, in the order they were submitted, on that single thread. prepare chooses a
 * file-backed or a cache-backed source factory from the URI scheme. The engine callbacks
 * registered in addPlayerListeners update shared fields (firstFrameRendered, awaitingFirstFrame,
 * videoWidth, videoHeight) on the playback thread, then send their reports to the listener thread
 * through runOnListenerThread. The position, duration and isPlaying getters read the engine
 * straight from the calling thread.
 */
package com.solmetro.player.cache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.solmetro.player.GoodPlaybackException;
import com.solmetro.player.Player2;
import com.solmetro.player.PlayerListener;
import com.solmetro.player.PlayerLogger;
import com.solmetro.player.VideoSource;
import com.solmetro.player.util.Clamp;
import com.solmetro.player.util.log.Logger;
import com.solmetro.player.util.log.LoggerFactory;
import com.google.internal.exoplayer2.ExoPlaybackException;
import com.google.internal.exoplayer2.Player;
import com.google.internal.exoplayer2.r;
import com.google.internal.exoplayer2.source.o;
import com.google.internal.exoplayer2.source.v;
import com.google.internal.exoplayer2.upstream.FileDataSource;
import com.google.internal.exoplayer2.upstream.k;
import com.google.internal.exoplayer2.upstream.l;
import com.google.internal.exoplayer2.video.i;
import com.google.internal.exoplayer2.w;
import com.google.internal.exoplayer2.x;

import javax.annotation.Nullable;

/**
 * Each instance owns one engine and one playback thread; releasePlayer quits that thread, so
 * commands posted after release are not run.
 */
public class ExoPlayerImpl implements Player2 {

    /**
     * Its looper backs playbackHandler and is also handed to the engine builder, so commands and
     * engine callbacks run on the same thread.
     */
    private final HandlerThread  playbackThread;
    private final Handler        playbackHandler;
    /**
     * Bound to the looper passed to the constructor; every PlayerListener call, and the
     * PlayerLogger calls made for network-source messages, are sent through it.
     */
    private final Handler        listenerHandler;
    private final w       player;
    private final com.google.internal.exoplayer2.upstream.cache.b_2   cacheDataSourceFactory;
    private final FileDataSource.a_2                        fileDataSourceFactory;
    private final Context                                             context;
    private final String                                              logTag;
    private final String                                              playerId;

    /**
     * Written only on the playback thread, by applyListener and resetState. Callbacks copy it into
     * a local before posting, so a posted report keeps the listener seen at that moment even if it
     * is cleared afterwards.
     */
    @Nullable
    private PlayerListener listener;
    @Nullable
    private VideoSource    dataSource;
    @Nullable
    private PlayerLogger   logger;

    /**
     * Set by the first-frame callback and cleared only by resetState. Together with
     * awaitingFirstFrame it decides whether the READY path or the first-frame path reports the
     * start of playback.
     */
    private boolean firstFrameRendered;
    /**
     * Set when READY arrives while playing but before any frame has been rendered; the first-frame
     * callback reads it once and clears it.
     */
    private boolean awaitingFirstFrame;

    /**
     * Holds the last forwarded size. It starts at 0 and resetState sets it back to 0, so the first
     * non-zero size after construction or stop is always forwarded.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Builds the source chain, starts the playback thread, creates the engine on its looper, then
     * posts initListeners. The constructor runs on another thread, so the callbacks are registered
     * asynchronously, but still ahead of any command posted later.
     */
    public ExoPlayerImpl(Context context, String playerId, Looper listenerLooper) {
        this.context = context;
        this.playerId = playerId;
        final CacheHolder cacheHolder = CacheHolder.getInstance(context);

        // Each of the three overrides forwards its message to info, warn or error of the current
        // PlayerLogger on the listener thread. The logger is read when the message arrives, so
        // messages sent before setLogger takes effect, or after stop clears the logger, are
        // dropped.
        final HttpSourceFactory sourceFactory = new HttpSourceFactory(cacheHolder.cacheKey, new l.a_2() {
            @Override
            public void a(String message) {
                final PlayerLogger logger = ExoPlayerImpl.this.logger;
                if (logger != null) {
                    runOnListenerThread(() -> info(logger, message));
                }
            }

            @Override
            public void b(String message) {
                final PlayerLogger logger = ExoPlayerImpl.this.logger;
                if (logger != null) {
                    runOnListenerThread(() -> warn(logger, message));
                }
            }

            @Override
            public void c(String message) {
                final PlayerLogger logger = ExoPlayerImpl.this.logger;
                if (logger != null) {
                    runOnListenerThread(() -> error(logger, message));
                }
            }

            private void error(PlayerLogger logger, String message) {
                logger.error(message);
            }

            private void warn(PlayerLogger logger, String message) {
                logger.warn(message);
            }

            private void info(PlayerLogger logger, String message) {
                logger.info(message);
            }
        });
        final k httpDataSourceFactory = new k(context, sourceFactory);

        // Network reads combine httpDataSourceFactory with the cache, upstream factory, sink and
        // index taken from CacheHolder; prepare uses this factory for every URI scheme other than
        // file.
        cacheDataSourceFactory = new com.google.internal.exoplayer2.upstream.cache.b_2(
                cacheHolder.cache,
                httpDataSourceFactory,
                cacheHolder.upstreamFactory,
                cacheHolder.cacheSink,
                0,
                null,
                cacheHolder.cacheIndex);

        fileDataSourceFactory = new FileDataSource.a_2();

        // The name includes playerId, so threads from different instances can be told apart.
        playbackThread = new HandlerThread("exo_player_impl_" + playerId);
        // Must be started before getLooper is called, because HandlerThread supplies a looper only
        // once the thread is running.
        playbackThread.start();
        playbackHandler = new Handler(playbackThread.getLooper());
        player = new w.a_2(context).a(playbackThread.getLooper()).a();
        listenerHandler = new Handler(listenerLooper);
        runOnPlaybackThread(this::initListeners);
        logTag = "ExoPlayerImpl-" + playerId;
    }

    /**
     * Used only for the state-change log line; codes it does not know map to STATE_UNKNOWN instead
     * of throwing.
     */
    private String stateName(int playbackState) {
        switch (playbackState) {
            case Player.STATE_ENDED:
                return "STATE_ENDED";
            case Player.STATE_IDLE:
                return "STATE_IDLE";
            case Player.STATE_BUFFERING:
                return "STATE_BUFFERING";
            case Player.STATE_READY:
                return "STATE_READY";
            default:
                return "STATE_UNKNOWN";
        }

    }

    /**
     * Runs the action inline when already on the playback looper, for example from an engine
     * callback, and otherwise posts it. A posted command has not yet taken effect when the public
     * method returns, so a getter called right after seekTo may still see the old value.
     */
    private void runOnPlaybackThread(Runnable action) {
        if (playbackHandler.getLooper() == Looper.myLooper()) {
            action.run();
        } else {
            playbackHandler.post(action);
        }
    }

    /**
     * Clamps to the range 0.5 to 3.0 and skips the update when the result is within 0.01 of
     * currentSpeed. For example, 5.0 becomes 3.0 and nothing is sent if currentSpeed is already
     * 3.0; 1.005 against 1.0 differs by 0.005 and is skipped.
     */
    private void applyPlaybackSpeed(float speed) {
        speed = Clamp.clamp(speed, 0.5f, 3.0f);
        float currentSpeed = player.m().b;
        if (Math.abs(speed - currentSpeed) > 0.01f) {
            getLogger().info("setSpeed: %s", speed);
            r parameters = new r(speed);
            player.a(parameters);
        }
    }

    /**
     * The position is passed on unchanged; nothing here clamps it to the duration.
     */
    private void applySeek(long positionUs) {
        getLogger().info("seekTo: %s", positionUs);
        player.a(positionUs);
    }

    private void applyVideoSurface(Surface surface) {
        getLogger().debug("setVideoSurface");
        player.a(surface);
    }

    /**
     * A null source is ignored. A source equal to the current one (by VideoSource.equals) is also
     * ignored, so repeating prepare does not rebuild the media. Otherwise the source's settings
     * are applied, the source is recorded, and a media source is built and handed to the engine.
     */
    private void applyDataSource(@Nullable VideoSource source) {
        if (source != null) {
            if (source.equals(dataSource)) {
                return;
            }
            getLogger().debug("setDataSource");
            // Preparing while the engine is not idle only logs an error, with a new exception for
            // the stack trace; the new source is still applied.
            if (player.d() != Player.STATE_IDLE) {
                getLogger().error(new IllegalStateException(), "setDataSource when player state is ", player.d());
            }
            getLogger().debug("dataSource = %s", source);
            player.a(source.playWhenReady);
            // REPEAT_MODE_ONE is also what the discontinuity callback checks before it reports a
            // loop restart.
            player.a(source.repeat ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            r parameters = new r(source.volume);
            player.a(parameters);
            dataSource = source;
            o.a_2 factory;
            // Sources with the "file" scheme or no scheme read directly from files; every other
            // scheme goes through the cache-backed factory.
            if (source.uri.getScheme() == null || source.uri.getScheme().equals("file")) {
                factory = new o.a_2(fileDataSourceFactory);
            } else {
                factory = new o.a_2(cacheDataSourceFactory);
            }
            o mediaSource = factory.b(source.uri);
            player.a(mediaSource);
            player.a(source.isMute ? 0.0f : 1.0f);
            // Only a positive start position is passed on; 0 or a negative value leaves the
            // position untouched.
            if (source.startPositionMs > 0L) {
                player.a(source.startPositionMs);
            }
        }

    }

    private void applyLogger(@Nullable PlayerLogger logger) {
        this.logger = logger;
    }

    private void applyListener(@Nullable PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Works the same way as runOnPlaybackThread. Callbacks arrive on the playback thread, so
     * unless the two loopers are the same, listener calls are posted and run after the callback
     * has returned; this is why values are copied into finals first.
     */
    private void runOnListenerThread(Runnable action) {
        if (listenerHandler.getLooper() == Looper.myLooper()) {
            action.run();
        } else {
            listenerHandler.post(action);
        }
    }

    /**
     * Called once, on the playback thread, through initListeners. It registers two anonymous
     * callback objects, one for video events and one for player events.
     */
    private void addPlayerListeners() {
        player.a(new i() {
            // On the first rendered frame, playStart is true only if READY had set
            // awaitingFirstFrame and playback is still on. The flag is then cleared, so this path
            // reports the start at most once per wait. Example: READY arrives while playing with
            // no frame yet, so READY passes false; the first frame then arrives and passes true
            // here.
            @Override
            public void a() {
                getLogger().info("player, onRenderedFirstFrame");
                ExoPlayerImpl.this.firstFrameRendered = true;
                final boolean playStart = ExoPlayerImpl.this.awaitingFirstFrame && isPlaying();
                ExoPlayerImpl.this.awaitingFirstFrame = false;
                final PlayerListener listener = ExoPlayerImpl.this.listener;
                if (listener != null) {
                    runOnListenerThread(() -> reportFirstFrame(listener, playStart));
                }
            }

            private void reportFirstFrame(PlayerListener listener, boolean playStart) {
                getLogger().verbose("onRenderedFirstFrame");
                listener.onCompletion();
                if (playStart) {
                    getLogger().verbose("onPlayStart");
                    listener.onRenderedFirstFrame();
                }
            }
            @Override
            public void a(int width, int height) {
            }

            // Forwards the size only when it differs from the stored one, and stores it before
            // posting. For example, 1920x1080 reported twice is forwarded once; a later 1280x720
            // is forwarded again.
            @Override
            public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if (videoWidth != width || videoHeight != height) {
                    videoWidth = width;
                    videoHeight = height;
                    final PlayerListener listener = ExoPlayerImpl.this.listener;
                    if (listener != null) {
                        runOnListenerThread(() -> reportVideoSize(width, height, listener));
                    }
                }
            }

            private void reportVideoSize(int width, int height, PlayerListener listener) {
                getLogger().verbose("onVideoSizeChanged, width = %s, height = %s", width, height);
                listener.onVideoSizeChanged(width, height);

            }
        });
        player.a(new Player.a_2() {
            @Override
            public void a(boolean isLoading) {
            }

            @Override
            public void b(boolean shuffleModeEnabled) {
            }

            // BUFFERING, READY and ENDED each post one report; IDLE and unknown states are only
            // logged. READY passes playStart true only when playing and a frame has already been
            // rendered, so every such READY, for instance after rebuffering, reports the start
            // again.
            @Override
            public void a(boolean playWhenReady, int playbackState) {
                getLogger().info(
                        "onPlayerStateChanged, state = %s",
                        ExoPlayerImpl.this.stateName(playbackState));

                final PlayerListener listener = ExoPlayerImpl.this.listener;
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        if (listener != null) {
                            runOnListenerThread(() -> reportLoading(listener));
                        }
                        break;
                    case Player.STATE_READY:
                        // Playback start is reported only once the first frame has been rendered.
                        if (!ExoPlayerImpl.this.firstFrameRendered && isPlaying()) {
                            getLogger().trace("wait first frame");
                            ExoPlayerImpl.this.awaitingFirstFrame = true;
                        }

                        final boolean playStart = isPlaying() && ExoPlayerImpl.this.firstFrameRendered;
                        if (listener != null) {
                            runOnListenerThread(() -> reportPlayReady(listener, playStart));
                        }
                        break;
                    case Player.STATE_ENDED:
                        if (listener != null) {
                            runOnListenerThread(() -> reportPlayEnd(listener));
                        }
                        break;
                    default:
                }
            }

            private void reportPlayEnd(PlayerListener listener) {
                getLogger().verbose("onPlayEnd");
                listener.onLoadingChanged(false);
            }

            private void reportLoading(PlayerListener listener) {
                getLogger().verbose("onPlayLoading");
                listener.onPlaybackEnded();
            }

            private void reportPlayerError(ExoPlaybackException error, PlayerListener listener) {
                getLogger().error(error,"onPlayerError");
                listener.onPlayerError(new GoodPlaybackException(error));
            }

            private void reportPlayReady(PlayerListener listener, boolean playStart) {
                getLogger().verbose("onPlayReady");
                listener.onPlaybackStarted();
                if (playStart) {
                    getLogger().verbose("onPlayStart");
                    listener.onRenderedFirstFrame();
                }
            }

            private void reportPlayEndRepeat(PlayerListener listener) {
                getLogger().info("onPlayEnd, REPEAT_MODE_ONE");
                listener.onLoadingChanged(true);
            }

            @Override
            public void a(r playbackParameters) {
            }

            @Override
            public void b(int value) {
            }

            @Override
            public void c(int repeatMode) {
            }

            @Override
            public void a(x timeline, int reason) {
            }

            @Override
            @Deprecated
            public void a(x timeline, Object manifest, int reason) {

            }

            @Override
            public void a(v trackGroups, com.google.internal.exoplayer2.d.g trackSelections) {
            }

            // Runs on the playback thread; the error is logged and wrapped in
            // GoodPlaybackException only when it reaches the listener thread.
            @Override
            public void a(ExoPlaybackException error) {
                final PlayerListener listener = ExoPlayerImpl.this.listener;
                if (listener != null) {
                    runOnListenerThread(() -> reportPlayerError(error, listener));
                }
            }

            @Override
            public void b() {
            }

            // Only a period transition while the engine's value equals REPEAT_MODE_ONE posts
            // reportPlayEndRepeat; any other reason is only logged.
            @Override
            public void b_(int reason) {
                getLogger().info("onPositionDiscontinuity, reason = %s", reason);
                final PlayerListener listener = ExoPlayerImpl.this.listener;
                if (reason == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION) {
                    if (ExoPlayerImpl.this.player.k() == Player.REPEAT_MODE_ONE) {
                        if (listener != null) {
                            runOnListenerThread(() -> reportPlayEndRepeat(listener));
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the listener and logger, so nothing is reported or forwarded after stop until
     * addListener and setLogger are called again. Clearing dataSource lets a later prepare with
     * the same source pass the equality check.
     */
    private void resetState() {
        this.dataSource = null;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.listener = null;
        this.logger = null;
        this.firstFrameRendered = false;
        this.firstFrameRendered = false;
        this.awaitingFirstFrame = false;
    }

    @Override
    public String getName() {
        return playerId;
    }

    @Override
    public void setVolume(float volume) {
        runOnPlaybackThread(() -> applyPlaybackSpeed(volume));
    }

    @Override
    public void seekTo(long positionUs) {
        runOnPlaybackThread(() -> applySeek(positionUs));
    }

    @Override
    public void setSurface(Surface surface) {
        runOnPlaybackThread(() -> applyVideoSurface(surface));
    }

    /**
     * Runs asynchronously on the playback thread; a null source is ignored there.
     */
    @Override
    public void prepare(VideoSource source) {
        runOnPlaybackThread(() -> applyDataSource(source));
    }

    @Override
    public void setLogger(PlayerLogger logger) {
        runOnPlaybackThread(() -> applyLogger(logger));
    }

    /**
     * Stores a single listener, so a second call replaces the first rather than adding to it.
     */
    @Override
    public void addListener(PlayerListener listener) {
        runOnPlaybackThread(() -> applyListener(listener));
    }

    /**
     * Looks the logger up again on each call, under one tag per playerId.
     */
    private Logger getLogger() {
        return LoggerFactory.getLogger(logTag);
    }

    /**
     * Runs on the playback thread, so commands queued before release still run first; after quit,
     * later posts to playbackHandler are not delivered.
     */
    private void releasePlayer() {
        getLogger().verbose("release");
        player.p();
        playbackThread.quit();
    }

    /**
     * resetState runs before the engine calls, so any callback that reads listener after this
     * finds null and posts nothing.
     */
    private void stopPlayback() {
        getLogger().debug("stop");
        resetState();
        player.a(false);
        player.b(true);
        player.c();
    }

    /**
     * Acts only when isPlaying would return true, so pausing an already paused player logs
     * nothing.
     */
    private void pausePlayback() {
        if (player.g()) {
            getLogger().debug("pause");
            player.a(false);
        }
    }

    private void resetPlayer() {
        player.j();
    }

    /**
     * A missing source only triggers a warning; the start command is still sent.
     */
    private void startPlayback() {
        if (dataSource == null) {
            getLogger().warn("data source is null");
        }

        if (!player.g()) {
            getLogger().debug("start");
            player.a(true);
        }


    }

    @Override
    public void start() {
        runOnPlaybackThread(this::startPlayback);
    }

    @Override
    public void pause() {
        runOnPlaybackThread(this::pausePlayback);

    }

    @Override
    public void stop() {
        runOnPlaybackThread(this::stopPlayback);
    }

    @Override
    public void release() {
        runOnPlaybackThread(this::releasePlayer);

    }

    @Override
    public void reset() {
        runOnPlaybackThread(this::resetPlayer);
    }

    /**
     * Read directly on the calling thread instead of posted, so commands still queued are not yet
     * reflected.
     */
    @Override
    public long getCurrentPosition() {
        return player.u();
    }

    @Override
    public long getDuration() {
        return player.n();
    }

    /**
     * Returns the playback looper, so callers can post work to the same thread that runs the
     * commands.
     */
    @Override
    public Looper getLooper() {
        return playbackThread.getLooper();
    }

    @Override
    public long getBufferedPosition() {
        // Bandwidth estimate in bits, converted to kilobytes.
        final long bitrateEstimate = com.google.internal.exoplayer2.upstream.i.a(context).b();
        return bitrateEstimate <= 0 ? 0 : (bitrateEstimate / 8 / 1024);
    }

    /**
     * Called by the callbacks and by start and pause on the playback thread, and by callers on any
     * thread without posting.
     */
    public boolean isPlaying() {
        return player.g();
    }

    /**
     * Posted once from the constructor, so the callbacks are registered once per instance.
     */
    private void initListeners() {
        addPlayerListeners();
    }
}
