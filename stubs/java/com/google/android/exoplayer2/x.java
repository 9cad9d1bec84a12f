/*
 * Stand-in for the old, obfuscated build of the ExoPlayer video engine that the ad SDK calls
 * (com.google.android.exoplayer2 with its short class names); no registry serves that build. It
 * keeps only the members the ad SDK calls. The player simulates playback on a clock (no
 * decoding); the cache really fetches and keeps bytes.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.b.g;
import com.google.android.exoplayer2.source.f;
import com.google.android.exoplayer2.source.r;

import java.util.ArrayList;
import java.util.List;

/**
 * The simulated player. prepare (a(source)) goes to BUFFERING and, one tick later, to READY with
 * a clip of SIMULATED_DURATION_MS; while READY with playWhenReady the position runs on the clock,
 * and at the end the player loops (repeat all/one) or goes to ENDED. A source without a URI fails
 * with a source error. Events come on the thread that created the player (its looper, else the
 * main looper).
 */
public final class x {
    public static final long SIMULATED_DURATION_MS = 15000;
    private static final int VIDEO_WIDTH = 720;
    private static final int VIDEO_HEIGHT = 1280;

    private final Handler handler;
    private final List<Player.a_2> listeners = new ArrayList<>();
    private final List<g> videoListeners = new ArrayList<>();
    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            onClockTick();
        }
    };

    private int state = Player.STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = Player.REPEAT_MODE_OFF;
    private float volume = 1f;
    private Surface surface;
    private f source;
    private long durationMs;
    private long basePositionMs;
    private long clockStartMs = -1;
    private boolean firstFrameRendered;
    private boolean released;

    x() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Adds an event listener. */
    public synchronized void a(Player.a_2 listener) {
        listeners.add(listener);
    }

    /** Adds a video listener. */
    public synchronized void a(g listener) {
        videoListeners.add(listener);
    }

    /** Sets the volume, 0..1. */
    public synchronized void a(float volume) {
        this.volume = volume;
    }

    /** Sets the repeat mode. */
    public synchronized void a(int repeatMode) {
        this.repeatMode = repeatMode;
        for (final Player.a_2 l : copy(listeners)) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.a(x.this.repeatMode);
                }
            });
        }
    }

    /** Sets the surface to render to; the first frame shows once one is set and the clip is ready. */
    public synchronized void a(Surface surface) {
        this.surface = surface;
        maybeRenderFirstFrame();
    }

    /** Plays (true) or pauses (false). */
    public synchronized void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        basePositionMs = e();
        this.playWhenReady = playWhenReady;
        clockStartMs = playWhenReady ? SystemClock.uptimeMillis() : -1;
        notifyState();
        scheduleEnd();
    }

    /** Prepares the source: BUFFERING now, READY (or an error) on the next tick. */
    public synchronized void a(f mediaSource) {
        this.source = mediaSource;
        durationMs = 0;
        basePositionMs = 0;
        clockStartMs = -1;
        firstFrameRendered = false;
        state = Player.STATE_BUFFERING;
        notifyState();
        post(new Runnable() {
            @Override
            public void run() {
                onPrepared();
            }
        });
    }

    /** Seeks to the position in ms. */
    public synchronized void a(long positionMs) {
        basePositionMs = Math.max(0, durationMs > 0 ? Math.min(positionMs, durationMs) : positionMs);
        clockStartMs = playWhenReady ? SystemClock.uptimeMillis() : -1;
        if (state == Player.STATE_ENDED) {
            state = Player.STATE_READY;
            notifyState();
        }
        for (final Player.a_2 l : copy(listeners)) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.a();
                }
            });
        }
        scheduleEnd();
    }

    /** Stops: back to IDLE, the source stays until the next prepare. */
    public synchronized void a() {
        basePositionMs = e();
        clockStartMs = -1;
        handler.removeCallbacks(endCheck);
        state = Player.STATE_IDLE;
        notifyState();
    }

    /** Stops and forgets the source and position. */
    public synchronized void c() {
        a();
        source = null;
        basePositionMs = 0;
        durationMs = 0;
    }

    /** Releases the player; it sends nothing afterwards. */
    public synchronized void b() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoListeners.clear();
        surface = null;
    }

    /** Current position in ms. */
    public synchronized long e() {
        long position = basePositionMs;
        if (clockStartMs >= 0 && state == Player.STATE_READY) {
            position += SystemClock.uptimeMillis() - clockStartMs;
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    /** Duration in ms, 0 until the clip is ready. */
    public synchronized long f() {
        return durationMs;
    }

    public synchronized float getVolume() {
        return volume;
    }

    private synchronized void onPrepared() {
        if (released || source == null) {
            return;
        }
        if (source.uri == null || source.uri.toString().isEmpty()) {
            final ExoPlaybackException error = new ExoPlaybackException(
                    ExoPlaybackException.TYPE_SOURCE, "no media uri", null);
            state = Player.STATE_IDLE;
            for (final Player.a_2 l : copy(listeners)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        l.a(error);
                    }
                });
            }
            return;
        }
        durationMs = SIMULATED_DURATION_MS;
        final y timeline = new y(durationMs);
        for (final Player.a_2 l : copy(listeners)) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.a(timeline, null, 0);
                    l.a(new r(1), new com.google.android.exoplayer2.a.g(1));
                }
            });
        }
        state = Player.STATE_READY;
        clockStartMs = playWhenReady ? SystemClock.uptimeMillis() : -1;
        notifyState();
        for (final g l : copy(videoListeners)) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.a(VIDEO_WIDTH, VIDEO_HEIGHT, 0, 1f);
                }
            });
        }
        maybeRenderFirstFrame();
        scheduleEnd();
    }

    private void maybeRenderFirstFrame() {
        if (firstFrameRendered || surface == null || state != Player.STATE_READY) {
            return;
        }
        firstFrameRendered = true;
        for (final g l : copy(videoListeners)) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.b();
                }
            });
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        if (state == Player.STATE_READY && playWhenReady && durationMs > 0) {
            handler.postDelayed(endCheck, Math.max(0, durationMs - e()));
        }
    }

    private synchronized void onClockTick() {
        if (released || state != Player.STATE_READY || !playWhenReady || e() < durationMs) {
            scheduleEnd();
            return;
        }
        if (repeatMode != Player.REPEAT_MODE_OFF) {
            basePositionMs = 0;
            clockStartMs = SystemClock.uptimeMillis();
            for (final Player.a_2 l : copy(listeners)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        l.b(0);
                    }
                });
            }
            scheduleEnd();
            return;
        }
        basePositionMs = durationMs;
        clockStartMs = -1;
        state = Player.STATE_ENDED;
        notifyState();
    }

    private void notifyState() {
        final boolean when = playWhenReady;
        final int s = state;
        for (final Player.a_2 l : copy(listeners)) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.a(when, s);
                }
            });
        }
    }

    private void post(Runnable runnable) {
        if (!released) {
            handler.post(runnable);
        }
    }

    private static <T> List<T> copy(List<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
