/*
 * Stand-in for the repackaged ExoPlayer's player (com.google.internal.exoplayer2.w, builder w.a_2),
 * which no registry serves; it renders and decodes nothing. It loads the media's real bytes
 * through the media source's data source (so cache and network do their work), reads duration
 * and video size from the MP4 header (mvhd/tkhd), and then runs the player's state machine on its
 * looper: idle, buffering, ready, ended; the position advances with the clock while playing (at
 * the playback speed); repeat restarts at 0; a first frame counts as rendered once the media is
 * ready and a surface is set. Callbacks run on the player's looper.
 */
package com.google.internal.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.Surface;

import com.google.internal.exoplayer2.source.o;
import com.google.internal.exoplayer2.source.v;
import com.google.internal.exoplayer2.upstream.DataSpec;
import com.google.internal.exoplayer2.upstream.g;
import com.google.internal.exoplayer2.video.i;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class w {

    public static final long TIME_UNSET = x.TIME_UNSET;

    private static final int MSG_END = 1;

    public static final class a_2 {
        private final Context context;
        @Nullable
        private Looper looper;

        public a_2(Context context) {
            this.context = context;
        }

        /** The looper the player runs and calls back on. */
        public a_2 a(Looper looper) {
            this.looper = looper;
            return this;
        }

        public w a() {
            Looper use = looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            return new w(use);
        }
    }

    private final Handler handler;
    private final CopyOnWriteArrayList<Player.a_2> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<i> videoListeners = new CopyOnWriteArrayList<>();

    private volatile int state = Player.STATE_IDLE;
    private volatile boolean playWhenReady;
    private volatile int repeatMode = Player.REPEAT_MODE_OFF;
    private volatile r parameters = r.DEFAULT;
    private volatile float volume = 1f;
    private volatile long durationMs = TIME_UNSET;
    @Nullable
    private Surface surface;
    @Nullable
    private o mediaSource;
    private boolean loading;
    private boolean firstFrameRendered;
    private volatile boolean released;
    /** Bumped on every prepare/stop, so a late load result of an older prepare is dropped. */
    private volatile int generation;

    // position = basePositionMs + (now - baseRealtimeMs) * speed while advancing
    private long basePositionMs;
    private long baseRealtimeMs;

    private w(Looper looper) {
        handler = new Handler(looper, this::handleMessage);
    }

    // ---- listeners ----

    public void a(i videoListener) {
        videoListeners.add(videoListener);
    }

    public void a(Player.a_2 listener) {
        listeners.add(listener);
    }

    // ---- commands ----

    /** Prepares the media: its bytes are loaded, then the player is ready. */
    public void a(o source) {
        if (released) {
            return;
        }
        final int gen = ++generation;
        mediaSource = source;
        handler.removeMessages(MSG_END);
        firstFrameRendered = false;
        durationMs = TIME_UNSET;
        setLoading(true);
        setState(Player.STATE_BUFFERING);
        Thread loader = new Thread(() -> load(gen, source), "exo-standin-loader");
        loader.setDaemon(true);
        loader.start();
    }

    public void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        anchor();
        this.playWhenReady = playWhenReady;
        for (Player.a_2 listener : listeners) {
            listener.a(playWhenReady, state);
        }
        scheduleEnd();
    }

    /** Seeks to positionMs. */
    public void a(long positionMs) {
        synchronized (this) {
            long target = Math.max(0, positionMs);
            if (durationMs != TIME_UNSET) {
                target = Math.min(target, durationMs);
            }
            basePositionMs = target;
            baseRealtimeMs = SystemClock.elapsedRealtime();
        }
        handler.removeMessages(MSG_END);
        for (Player.a_2 listener : listeners) {
            listener.b_(Player.DISCONTINUITY_REASON_SEEK);
        }
        if (state == Player.STATE_READY || state == Player.STATE_ENDED) {
            // the bytes are loaded already: a short buffering, then ready again
            setState(Player.STATE_BUFFERING);
            final int gen = generation;
            handler.post(() -> {
                if (gen == generation && state == Player.STATE_BUFFERING) {
                    setState(Player.STATE_READY);
                    for (Player.a_2 listener : listeners) {
                        listener.b();
                    }
                    scheduleEnd();
                }
            });
        } else {
            for (Player.a_2 listener : listeners) {
                listener.b();
            }
        }
    }

    public void a(int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        for (Player.a_2 listener : listeners) {
            listener.c(repeatMode);
        }
    }

    /** Audio volume (0 = muted); the stand-in plays no sound, it keeps the value. */
    public void a(float volume) {
        this.volume = volume;
    }

    public void a(@Nullable r playbackParameters) {
        r next = playbackParameters == null ? r.DEFAULT : playbackParameters;
        if (next.equals(parameters)) {
            return;
        }
        anchor();
        parameters = next;
        for (Player.a_2 listener : listeners) {
            listener.a(next);
        }
        scheduleEnd();
    }

    public void a(@Nullable Surface surface) {
        if (this.surface == surface) {
            return;
        }
        this.surface = surface;
        firstFrameRendered = false;
        renderFirstFrameIfReady();
    }

    /** Stops; with reset the media and position are dropped as well. */
    public void b(boolean reset) {
        generation++;
        handler.removeMessages(MSG_END);
        anchor();
        if (reset) {
            // No timeline change is reported on reset here, whereas ExoPlayer tells its listeners
            // of an empty timeline with the reset reason.
            mediaSource = null;
            synchronized (this) {
                basePositionMs = 0;
            }
            durationMs = TIME_UNSET;
        }
        firstFrameRendered = false;
        setLoading(false);
        setState(Player.STATE_IDLE);
    }

    /** Stops, keeping the media and position. */
    public void c() {
        b(false);
    }

    public int d() {
        return state;
    }

    public boolean g() {
        return playWhenReady;
    }

    /** Prepares the current media again after an error or a stop (keeps the position). */
    public void j() {
        if (mediaSource != null && state == Player.STATE_IDLE) {
            a(mediaSource);
        }
    }

    public int k() {
        return repeatMode;
    }

    public r m() {
        return parameters;
    }

    /** Duration in ms, or TIME_UNSET before the media is loaded. */
    public long n() {
        return durationMs;
    }

    public void p() {
        b(false);
        released = true;
        listeners.clear();
        videoListeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** Current position in ms; safe from any thread. */
    public long u() {
        synchronized (this) {
            long position = basePositionMs;
            if (isAdvancing()) {
                position += (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * parameters.b);
            }
            if (durationMs != TIME_UNSET) {
                position = Math.min(position, durationMs);
            }
            return position;
        }
    }

    // ---- internals ----

    private boolean isAdvancing() {
        return playWhenReady && state == Player.STATE_READY;
    }

    private void anchor() {
        synchronized (this) {
            long position = u();
            basePositionMs = position;
            baseRealtimeMs = SystemClock.elapsedRealtime();
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        anchor();
        state = newState;
        synchronized (this) {
            baseRealtimeMs = SystemClock.elapsedRealtime();
        }
        for (Player.a_2 listener : listeners) {
            listener.a(playWhenReady, newState);
        }
    }

    private void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        for (Player.a_2 listener : listeners) {
            listener.a(loading);
        }
    }

    private void scheduleEnd() {
        handler.removeMessages(MSG_END);
        if (isAdvancing() && durationMs != TIME_UNSET) {
            long left = (long) Math.ceil((durationMs - u()) / parameters.b);
            handler.sendEmptyMessageDelayed(MSG_END, Math.max(0, left));
        }
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == MSG_END) {
            onEndReached();
            return true;
        }
        return false;
    }

    private void onEndReached() {
        if (!isAdvancing() || durationMs == TIME_UNSET) {
            return;
        }
        if (u() < durationMs) {
            scheduleEnd();
            return;
        }
        if (repeatMode != Player.REPEAT_MODE_OFF) {
            synchronized (this) {
                basePositionMs = 0;
                baseRealtimeMs = SystemClock.elapsedRealtime();
            }
            for (Player.a_2 listener : listeners) {
                listener.b_(Player.DISCONTINUITY_REASON_PERIOD_TRANSITION);
            }
            scheduleEnd();
        } else {
            setState(Player.STATE_ENDED);
        }
    }

    private void renderFirstFrameIfReady() {
        if (!firstFrameRendered && surface != null && state == Player.STATE_READY) {
            firstFrameRendered = true;
            for (i listener : videoListeners) {
                listener.a();
            }
        }
    }

    /** Runs on the loader thread: reads the media's bytes and posts the result. */
    private void load(int gen, o source) {
        g dataSource = source.dataSourceFactory.a();
        try {
            // The whole media is read into memory before the player turns ready; ExoPlayer loads
            // media in chunks and turns ready once only part of it is buffered.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            dataSource.open(new DataSpec(source.uri, 0, DataSpec.LENGTH_UNSET, null));
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = dataSource.read(buffer, 0, buffer.length)) != g.RESULT_END_OF_INPUT) {
                if (gen != generation) {
                    return;
                }
                bytes.write(buffer, 0, read);
            }
            Mp4Header header = Mp4Header.parse(bytes.toByteArray());
            handler.post(() -> onLoaded(gen, header));
        } catch (IOException e) {
            handler.post(() -> onLoadFailed(gen, e));
        } catch (RuntimeException e) {
            handler.post(() -> onLoadFailed(gen, new IOException(e)));
        } finally {
            try {
                dataSource.close();
            } catch (IOException ignored) {
                // nothing more to read
            }
        }
    }

    private void onLoaded(int gen, Mp4Header header) {
        if (gen != generation || released) {
            return;
        }
        durationMs = header.durationMs;
        synchronized (this) {
            basePositionMs = Math.min(basePositionMs, durationMs);
        }
        x timeline = new x(1, durationMs);
        List<String> tracks = new ArrayList<>();
        // Only a video track is ever reported, never an audio one; ExoPlayer lists each track its
        // extractor finds.
        if (header.width > 0 && header.height > 0) {
            tracks.add("video");
        }
        for (Player.a_2 listener : listeners) {
            listener.a(timeline, Player.TIMELINE_CHANGE_REASON_PREPARED);
            listener.a(new v(tracks), new com.google.internal.exoplayer2.d.g(tracks.size()));
        }
        setLoading(false);
        if (header.width > 0 && header.height > 0) {
            for (i listener : videoListeners) {
                // The pixel ratio is fixed at 1 here, whereas ExoPlayer takes it from the media's
                // format.
                listener.a(header.width, header.height, 0, 1f);
            }
        }
        setState(Player.STATE_READY);
        renderFirstFrameIfReady();
        scheduleEnd();
    }

    private void onLoadFailed(int gen, IOException e) {
        if (gen != generation || released) {
            return;
        }
        setLoading(false);
        ExoPlaybackException error = ExoPlaybackException.createForSource(e);
        for (Player.a_2 listener : listeners) {
            listener.a(error);
        }
        setState(Player.STATE_IDLE);
    }

    /** Duration and video size from an MP4 file's moov box. */
    static final class Mp4Header {
        long durationMs;
        int width;
        int height;

        /**
         * Reads mvhd (timescale, duration) and the first video tkhd (width, height). Without an mvhd
         * the duration is the byte length at 1 Mbit/s, at least one second.
         */
        static Mp4Header parse(byte[] data) {
            Mp4Header header = new Mp4Header();
            header.durationMs = -1;
            walk(data, 0, data.length, header);
            if (header.durationMs < 0) {
                // Data without an mvhd, MP4 or not, still gets a guessed duration here; ExoPlayer
                // picks an extractor by format and fails with an unrecognized-input error when
                // none fits.
                header.durationMs = Math.max(1000L, data.length * 8L / 1000L);
            }
            return header;
        }

        private static void walk(byte[] data, int start, int end, Mp4Header header) {
            int pos = start;
            while (pos + 8 <= end) {
                long size = readUInt(data, pos);
                String type = new String(data, pos + 4, 4, java.nio.charset.StandardCharsets.US_ASCII);
                int headerSize = 8;
                if (size == 1 && pos + 16 <= end) {
                    size = readLong(data, pos + 8);
                    headerSize = 16;
                } else if (size == 0) {
                    size = end - pos;
                }
                if (size < headerSize || pos + size > end) {
                    return;
                }
                int body = pos + headerSize;
                int boxEnd = (int) (pos + size);
                if ("moov".equals(type) || "trak".equals(type)) {
                    walk(data, body, boxEnd, header);
                } else if ("mvhd".equals(type) && boxEnd - body >= 20) {
                    int version = data[body] & 0xff;
                    long timescale;
                    long duration;
                    if (version == 1 && boxEnd - body >= 32) {
                        timescale = readUInt(data, body + 20);
                        duration = readLong(data, body + 24);
                    } else {
                        timescale = readUInt(data, body + 12);
                        duration = readUInt(data, body + 16);
                    }
                    if (timescale > 0) {
                        header.durationMs = duration * 1000L / timescale;
                    }
                } else if ("tkhd".equals(type) && header.width == 0) {
                    int version = data[body] & 0xff;
                    int at = body + (version == 1 ? 88 : 76);
                    if (at + 8 <= boxEnd) {
                        header.width = (int) (readUInt(data, at) >> 16);
                        header.height = (int) (readUInt(data, at + 4) >> 16);
                    }
                }
                pos = boxEnd;
            }
        }

        private static long readUInt(byte[] data, int at) {
            return ((data[at] & 0xffL) << 24) | ((data[at + 1] & 0xffL) << 16)
                    | ((data[at + 2] & 0xffL) << 8) | (data[at + 3] & 0xffL);
        }

        private static long readLong(byte[] data, int at) {
            return (readUInt(data, at) << 32) | readUInt(data, at + 4);
        }
    }
}
