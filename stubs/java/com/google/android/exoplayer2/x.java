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
 * The simulated player. prepare (a(source)) goes to BUFFERING, reads the head of the media through
 * the source's data source chain (network and cache do their work) on a worker thread and takes
 * the duration and video size from its MP4 header (mvhd, tkhd), then goes to READY; while READY
 * with playWhenReady the position runs on the clock, and at the end the player loops (repeat
 * all/one) or goes to ENDED. A source without a URI, or media that cannot be read, fails with a
 * source error. Events come on the thread that created the player (its looper, else the main
 * looper).
 */
public final class x {
    /** How much of the media's head is read for its header. */
    private static final int HEAD_BYTES = 64 * 1024;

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
    private int videoWidth;
    private int videoHeight;
    private int prepareCount;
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
        final int prepare = ++prepareCount;
        if (mediaSource == null || mediaSource.uri == null || mediaSource.uri.toString().isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    onFailed(prepare, "no media uri");
                }
            });
            return;
        }
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                final long[] header;
                try {
                    header = readHeader(mediaSource);
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onFailed(prepare, String.valueOf(e));
                        }
                    });
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        onPrepared(prepare, header[0], (int) header[1], (int) header[2]);
                    }
                });
            }
        }, "ad-player-loader");
        loader.setDaemon(true);
        loader.start();
    }

    /** Duration (ms), width and height from the head of the media, read through its source. */
    private static long[] readHeader(f mediaSource) throws java.io.IOException {
        com.google.android.exoplayer2.upstream.f source = mediaSource.dataSourceFactory.a();
        java.io.ByteArrayOutputStream head = new java.io.ByteArrayOutputStream();
        try {
            source.open(new com.google.android.exoplayer2.upstream.DataSpec(mediaSource.uri, 0, HEAD_BYTES,
                    mediaSource.cacheKey));
            byte[] buffer = new byte[8192];
            int n;
            while (head.size() < HEAD_BYTES && (n = source.read(buffer, 0, buffer.length)) != -1) {
                head.write(buffer, 0, n);
            }
        } finally {
            source.close();
        }
        byte[] data = head.toByteArray();
        long[] header = {-1, 0, 0};
        walk(data, 0, data.length, header);
        if (header[0] <= 0) {
            throw new java.io.IOException("no mp4 header in " + mediaSource.uri);
        }
        return header;
    }

    /** Walks the boxes: moov and trak are opened, mvhd gives the duration, tkhd the size. */
    private static void walk(byte[] data, int start, int end, long[] header) {
        int pos = start;
        while (pos + 8 <= end) {
            long size = readInt(data, pos);
            String type = new String(data, pos + 4, 4, java.nio.charset.StandardCharsets.US_ASCII);
            if (size < 8 || pos + size > end) {
                return;
            }
            int body = pos + 8;
            int boxEnd = (int) (pos + size);
            if ("moov".equals(type) || "trak".equals(type)) {
                walk(data, body, boxEnd, header);
            } else if ("mvhd".equals(type) && boxEnd - body >= 20 && data[body] == 0) {
                long timescale = readInt(data, body + 12);
                long duration = readInt(data, body + 16);
                if (timescale > 0) {
                    header[0] = duration * 1000 / timescale;
                }
            } else if ("tkhd".equals(type) && boxEnd - body >= 84 && data[body] == 0 && header[1] == 0) {
                header[1] = readInt(data, body + 76) >> 16;
                header[2] = readInt(data, body + 80) >> 16;
            }
            pos = boxEnd;
        }
    }

    private static long readInt(byte[] data, int at) {
        return ((data[at] & 0xffL) << 24) | ((data[at + 1] & 0xffL) << 16) | ((data[at + 2] & 0xffL) << 8)
                | (data[at + 3] & 0xffL);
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

    private synchronized void onFailed(int prepare, String message) {
        if (released || prepare != prepareCount) {
            return;
        }
        final ExoPlaybackException error = new ExoPlaybackException(
                ExoPlaybackException.TYPE_SOURCE, message, null);
        state = Player.STATE_IDLE;
        for (final Player.a_2 l : copy(listeners)) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.a(error);
                }
            });
        }
    }

    private synchronized void onPrepared(int prepare, long duration, int width, int height) {
        if (released || source == null || prepare != prepareCount) {
            return;
        }
        durationMs = duration;
        videoWidth = width;
        videoHeight = height;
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
                    l.a(videoWidth, videoHeight, 0, 1f);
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
