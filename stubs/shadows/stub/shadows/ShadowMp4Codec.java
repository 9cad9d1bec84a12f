/*
 * Stand-in for the platform's media codecs, GPU surfaces and MP4 muxer (native, absent under
 * Robolectric), as Robolectric shadows, so that a transcode (MediaExtractor -> decoder -> GL ->
 * encoder input surface -> MediaMuxer) runs. It decodes and encodes nothing:
 * - Extractor: a real file's MP4 header (Mp4Header) gives the tracks
 *   (video/avc of the tkhd size and rotation, audio/mp4a-latm 44.1 kHz stereo) and the clip's
 *   length; the samples are a timeline over that length (video 25 a second, a sync sample each
 *   second; audio frames of 1024 samples; each sample ends within the length), each a few bytes
 *   naming its track and time.
 * - Codec: Robolectric's codec shadow (input copied to output) plus what a surface pipeline
 *   needs: an encoder's input surface, whose swapped EGL frames become encoder input at the
 *   frame's presentation time; the end of input; a decoder output buffer released with render
 *   on an output surface reaching that surface's SurfaceTexture as a new frame.
 * - Texture: SurfaceTexture keeps its frame listener and calls it when such a frame arrives. A
 *   Surface made from a SurfaceTexture bears its name (Surface.mName), which finds the texture in
 *   LEGACY and NATIVE graphics alike (ShadowSurface or ShadowNativeSurface, neither shadowed here).
 * - Egl / EglExt: Robolectric's EGL14 shadow plus which Surface a window surface draws to and the
 *   presentation time set for its next frame.
 * - Muxer: writes an MP4 file: ftyp, moov {mvhd with the samples' length, a trak per track with
 *   tkhd (video size) and mdia/hdlr}, mdat with the samples' bytes.
 * Register all of them together with ShadowMp4MetadataRetriever (robolectric.properties or @Config(shadows = ...)).
 */
package stub.shadows;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.IBinder;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stub.server.Mp4Header;

public final class ShadowMp4Codec {

    private ShadowMp4Codec() {
    }

    static final long VIDEO_FRAME_US = 40_000;
    static final long AUDIO_FRAME_US = 1024L * 1_000_000L / 44_100;
    static final int SAMPLE_BYTES = 64;

    // ------------------------------------------------------------------ extractor

    @Implements(MediaExtractor.class)
    public static class Extractor {

        private final List<Track> tracks = new ArrayList<>();

        /** One track of the file and where its reading stands. */
        private static final class Track {
            final MediaFormat format;
            final long frameUs;
            final int syncEvery;
            final int count;
            boolean selected;
            int next;

            Track(MediaFormat format, long durationUs, long frameUs, int syncEvery) {
                this.format = format;
                this.frameUs = frameUs;
                this.syncEvery = syncEvery;
                this.count = (int) (durationUs / frameUs);
            }

            long time() {
                return next * frameUs;
            }
        }

        @Implementation
        protected void setDataSource(String path) throws IOException {
            Mp4Header movie;
            try {
                movie = Mp4Header.parse(Files.readAllBytes(Paths.get(path)));
            } catch (IllegalArgumentException e) {
                throw new IOException("Failed to instantiate extractor: " + e.getMessage());
            }
            long durationUs = movie.durationMs * 1000L;
            tracks.clear();
            if (movie.hasVideo) {
                MediaFormat video = MediaFormat.createVideoFormat("video/avc", movie.width, movie.height);
                video.setLong(MediaFormat.KEY_DURATION, durationUs);
                video.setInteger(MediaFormat.KEY_FRAME_RATE, (int) (1_000_000L / VIDEO_FRAME_US));
                video.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, SAMPLE_BYTES);
                if (movie.rotation != 0) {
                    video.setInteger(MediaFormat.KEY_ROTATION, movie.rotation);
                }
                tracks.add(new Track(video, durationUs, VIDEO_FRAME_US, (int) (1_000_000L / VIDEO_FRAME_US)));
            }
            if (movie.hasAudio) {
                MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44_100, 2);
                audio.setLong(MediaFormat.KEY_DURATION, durationUs);
                audio.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, SAMPLE_BYTES);
                tracks.add(new Track(audio, durationUs, AUDIO_FRAME_US, 1));
            }
        }

        @Implementation
        protected void setDataSource(String path, Map<String, String> headers) throws IOException {
            setDataSource(path);
        }

        @Implementation
        protected int getTrackCount() {
            return tracks.size();
        }

        /** A copy: callers may change it. */
        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            return new MediaFormat(tracks.get(index).format);
        }

        @Implementation
        protected void selectTrack(int index) {
            tracks.get(index).selected = true;
        }

        @Implementation
        protected void unselectTrack(int index) {
            tracks.get(index).selected = false;
        }

        /** The selected track whose next sample comes first, or -1 at the end. */
        @Implementation
        protected int getSampleTrackIndex() {
            int best = -1;
            for (int i = 0; i < tracks.size(); i++) {
                Track track = tracks.get(i);
                if (track.selected && track.next < track.count
                        && (best < 0 || track.time() < tracks.get(best).time())) {
                    best = i;
                }
            }
            return best;
        }

        @Implementation
        protected long getSampleTime() {
            int index = getSampleTrackIndex();
            return index < 0 ? -1 : tracks.get(index).time();
        }

        @Implementation
        protected int getSampleFlags() {
            int index = getSampleTrackIndex();
            if (index < 0) {
                return 0;
            }
            Track track = tracks.get(index);
            return track.next % track.syncEvery == 0 ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
        }

        @Implementation
        protected long getSampleSize() {
            return getSampleTrackIndex() < 0 ? -1 : SAMPLE_BYTES;
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            int index = getSampleTrackIndex();
            if (index < 0) {
                return -1;
            }
            byte[] sample = new byte[SAMPLE_BYTES];
            byte[] label = ("t" + index + "@" + tracks.get(index).time()).getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(label, 0, sample, 0, Math.min(label.length, sample.length));
            buffer.clear();
            buffer.position(offset);
            buffer.put(sample);
            buffer.limit(offset + SAMPLE_BYTES);
            buffer.position(offset);
            return SAMPLE_BYTES;
        }

        @Implementation
        protected boolean advance() {
            int index = getSampleTrackIndex();
            if (index < 0) {
                return false;
            }
            tracks.get(index).next++;
            return getSampleTrackIndex() >= 0;
        }

        /** Every selected track goes to the sample the mode names for the time (microseconds). */
        @Implementation
        protected void seekTo(long timeUs, int mode) {
            for (Track track : tracks) {
                if (!track.selected) {
                    continue;
                }
                int at = (int) Math.max(0, Math.min(track.count, timeUs / track.frameUs));
                if (mode == MediaExtractor.SEEK_TO_PREVIOUS_SYNC) {
                    at -= at % track.syncEvery;
                } else if (mode == MediaExtractor.SEEK_TO_NEXT_SYNC && at % track.syncEvery != 0) {
                    at += track.syncEvery - at % track.syncEvery;
                }
                track.next = Math.min(at, track.count);
            }
        }

        @Implementation
        protected void release() {
            tracks.clear();
        }
    }

    // ------------------------------------------------------------------ codec

    @Implements(MediaCodec.class)
    public static class Codec extends ShadowMediaCodec {

        /** Input surfaces of encoders. */
        private static final Map<Surface, Codec> INPUT_SURFACES = new ConcurrentHashMap<>();

        @RealObject
        private MediaCodec codec;
        private Surface outputSurface;
        private long lastFrameUs;

        static Codec forInputSurface(Object surface) {
            return surface == null ? null : INPUT_SURFACES.get(surface);
        }

        @Override
        @Implementation
        protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto, int flags) {
            outputSurface = surface;
            super.native_configure(keys, values, surface, crypto, flags);
        }

        @Override
        @Implementation
        protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
                                        IBinder descramblerBinder, int flags) {
            outputSurface = surface;
            super.native_configure(keys, values, surface, crypto, descramblerBinder, flags);
        }

        @Override
        @Implementation
        protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
                                        Object descramblerBinder, int flags) {
            outputSurface = surface;
            super.native_configure(keys, values, surface, crypto, descramblerBinder, flags);
        }

        @Implementation
        protected Surface createInputSurface() {
            Surface surface = new Surface(new SurfaceTexture(false));
            INPUT_SURFACES.put(surface, this);
            return surface;
        }

        /** A frame drawn into the input surface: encoder input at its presentation time. */
        void frame(long presentationUs) {
            lastFrameUs = presentationUs;
            queue(SAMPLE_BYTES, presentationUs, 0);
        }

        @Implementation
        protected void signalEndOfInputStream() {
            queue(0, lastFrameUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        private void queue(int size, long presentationUs, int flags) {
            int index = codec.dequeueInputBuffer(100_000);
            if (index < 0) {
                throw new IllegalStateException("encoder input is full");
            }
            ByteBuffer buffer = codec.getInputBuffer(index);
            buffer.clear();
            for (int i = 0; i < size; i++) {
                buffer.put((byte) (presentationUs >> (8 * (i % 8))));
            }
            codec.queueInputBuffer(index, 0, size, presentationUs, flags);
        }

        @Override
        @Implementation
        protected void releaseOutputBuffer(int index, boolean render) {
            super.releaseOutputBuffer(index, render);
            Texture texture = render && outputSurface != null ? Texture.of(outputSurface) : null;
            if (texture != null) {
                texture.frameArrived();
            }
        }

        @Override
        @Implementation
        protected void releaseOutputBuffer(int index, long renderTimestampNs) {
            releaseOutputBuffer(index, true);
        }
    }

    // ------------------------------------------------------------------ surface texture

    @Implements(SurfaceTexture.class)
    public static class Texture {

        /** Textures with a frame listener, by name. */
        private static final Map<String, Texture> LISTENING = new ConcurrentHashMap<>();

        @RealObject
        private SurfaceTexture texture;
        private volatile SurfaceTexture.OnFrameAvailableListener listener;

        /** The texture a surface was made from, if it has a frame listener. */
        static Texture of(Surface surface) {
            String name = ReflectionHelpers.getField(surface, "mName");
            return name == null ? null : LISTENING.get(name);
        }

        @Implementation
        protected void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener, Handler handler) {
            this.listener = listener;
            LISTENING.put(texture.toString(), this);
        }

        @Implementation
        protected void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
            setOnFrameAvailableListener(listener, null);
        }

        @Implementation
        protected void release() {
            LISTENING.remove(texture.toString(), this);
        }

        void frameArrived() {
            SurfaceTexture.OnFrameAvailableListener current = listener;
            if (current != null) {
                current.onFrameAvailable(texture);
            }
        }
    }

    // ------------------------------------------------------------------ EGL

    @Implements(android.opengl.EGL14.class)
    public static class Egl extends ShadowEGL14 {

        private static final Map<EGLSurface, Object> WINDOWS = new ConcurrentHashMap<>();
        static final Map<EGLSurface, Long> PRESENTATION_NS = new ConcurrentHashMap<>();

        @Implementation
        protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window,
                                                           int[] attributes, int offset) {
            EGLSurface surface = ShadowEGL14.eglCreateWindowSurface(display, config, window, attributes, offset);
            if (window != null) {
                WINDOWS.put(surface, window);
            }
            return surface;
        }

        @Implementation
        protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            Codec encoder = Codec.forInputSurface(WINDOWS.get(surface));
            if (encoder != null) {
                Long ns = PRESENTATION_NS.get(surface);
                encoder.frame(ns == null ? 0 : ns / 1000);
            }
            return ShadowEGL14.eglSwapBuffers(display, surface);
        }
    }

    @Implements(EGLExt.class)
    public static class EglExt {

        @Implementation
        protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long nsecs) {
            Egl.PRESENTATION_NS.put(surface, nsecs);
            return true;
        }
    }

    // ------------------------------------------------------------------ muxer

    @Implements(MediaMuxer.class)
    public static class Muxer extends ShadowMediaMuxer {

        private static final Map<Long, Movie> MOVIES = new ConcurrentHashMap<>();

        @RealObject
        private MediaMuxer muxer;

        /** What the muxer was given for one file. */
        private static final class Movie {
            final String path;
            final List<MediaFormat> formats = new ArrayList<>();
            final List<long[]> times = new ArrayList<>();
            final ByteArrayOutputStream data = new ByteArrayOutputStream();

            Movie(String path) {
                this.path = path;
            }
        }

        @Override
        @Implementation
        protected void __constructor__(String path, int format) throws IOException {
            super.__constructor__(path, format);
            long id = ReflectionHelpers.getField(muxer, "mNativeObject");
            MOVIES.put(id, new Movie(path));
        }

        @Implementation
        protected static int nativeAddTrack(long id, String[] keys, Object[] values) {
            MediaFormat format = new MediaFormat();
            for (int i = 0; i < keys.length; i++) {
                if (values[i] instanceof Integer) {
                    format.setInteger(keys[i], (Integer) values[i]);
                } else if (values[i] instanceof Long) {
                    format.setLong(keys[i], (Long) values[i]);
                } else if (values[i] instanceof String) {
                    format.setString(keys[i], (String) values[i]);
                }
            }
            Movie movie = MOVIES.get(id);
            synchronized (movie) {
                movie.formats.add(format);
                movie.times.add(new long[]{Long.MAX_VALUE, Long.MIN_VALUE, 0});
            }
            return ShadowMediaMuxer.nativeAddTrack(id, keys, values);
        }

        @Implementation
        protected static void nativeWriteSampleData(long id, int track, ByteBuffer buffer, int offset, int size,
                                                    long presentationUs, int flags) {
            Movie movie = MOVIES.get(id);
            synchronized (movie) {
                if (size > 0) {
                    long[] times = movie.times.get(track);
                    times[0] = Math.min(times[0], presentationUs);
                    times[1] = Math.max(times[1], presentationUs);
                    times[2]++;
                    byte[] bytes = new byte[size];
                    ByteBuffer view = buffer.duplicate();
                    view.position(offset);
                    view.get(bytes);
                    movie.data.write(bytes, 0, size);
                }
            }
        }

        @Implementation
        protected static void nativeStop(long id) {
            ShadowMediaMuxer.nativeStop(id);
            Movie movie = MOVIES.remove(id);
            try (FileOutputStream out = new FileOutputStream(movie.path)) {
                out.write(mp4(movie));
            } catch (IOException e) {
                throw new IllegalStateException("muxer could not write " + movie.path, e);
            }
        }

        /** The length of a track: first to last sample plus one sample's share. */
        private static long lengthUs(long[] times) {
            if (times[2] == 0) {
                return 0;
            }
            long span = times[1] - times[0];
            return times[2] > 1 ? span + span / (times[2] - 1) : span;
        }

        private static byte[] mp4(Movie movie) throws IOException {
            long durationMs = 0;
            for (long[] times : movie.times) {
                durationMs = Math.max(durationMs, lengthUs(times) / 1000);
            }
            ByteArrayOutputStream moov = new ByteArrayOutputStream();
            DataOutputStream m = new DataOutputStream(moov);
            byte[] mvhd = new byte[100];
            ByteBuffer.wrap(mvhd).putInt(12, 1000).putInt(16, (int) durationMs).putInt(20, 0x00010000)
                    .putShort(24, (short) 0x0100).putInt(36, 0x00010000).putInt(52, 0x00010000)
                    .putInt(68, 0x40000000).putInt(96, movie.formats.size() + 1);
            box(m, "mvhd", mvhd);
            for (int i = 0; i < movie.formats.size(); i++) {
                MediaFormat format = movie.formats.get(i);
                boolean video = format.getString(MediaFormat.KEY_MIME).startsWith("video/");
                byte[] tkhd = new byte[84];
                ByteBuffer t = ByteBuffer.wrap(tkhd);
                t.putInt(0, 3).putInt(12, i + 1).putInt(20, (int) (lengthUs(movie.times.get(i)) / 1000))
                        .putInt(40, 0x00010000).putInt(56, 0x00010000).putInt(72, 0x40000000);
                if (video) {
                    t.putInt(76, format.getInteger(MediaFormat.KEY_WIDTH) << 16);
                    t.putInt(80, format.getInteger(MediaFormat.KEY_HEIGHT) << 16);
                }
                byte[] hdlr = new byte[25];
                System.arraycopy((video ? "vide" : "soun").getBytes(StandardCharsets.US_ASCII), 0, hdlr, 8, 4);
                ByteArrayOutputStream trak = new ByteArrayOutputStream();
                DataOutputStream tr = new DataOutputStream(trak);
                box(tr, "tkhd", tkhd);
                ByteArrayOutputStream mdia = new ByteArrayOutputStream();
                box(new DataOutputStream(mdia), "hdlr", hdlr);
                box(tr, "mdia", mdia.toByteArray());
                box(m, "trak", trak.toByteArray());
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            DataOutputStream f = new DataOutputStream(file);
            box(f, "ftyp", "isom\u0000\u0000\u0002\u0000isommp41".getBytes(StandardCharsets.ISO_8859_1));
            box(f, "moov", moov.toByteArray());
            box(f, "mdat", movie.data.toByteArray());
            return file.toByteArray();
        }

        private static void box(DataOutputStream out, String type, byte[] body) throws IOException {
            out.writeInt(8 + body.length);
            out.writeBytes(type);
            out.write(body);
        }
    }
}
