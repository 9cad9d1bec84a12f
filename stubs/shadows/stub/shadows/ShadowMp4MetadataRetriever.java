/*
 * Stand-in for the platform's media retriever behind android.media.MediaMetadataRetriever (its
 * demuxers and video decoders are native and absent under Robolectric). A Robolectric shadow that
 * reads the MP4 boxes of the real file: duration from mvhd, each track's kind from mdia/hdlr,
 * the video track's size and rotation from its tkhd; the bitrate is the file's average
 * (bytes * 8 over the duration), as the platform reports it. Data that holds no MP4 movie header
 * fails in setDataSource with IllegalArgumentException, as on a phone. It decodes nothing: a frame
 * is a plain bitmap of the video's display size (or the asked size) whose colour follows the
 * frame's time in the clip, and a file without a video track gives no frame.
 * Register it with Robolectric (robolectric.properties "shadows=...,stub.shadows.ShadowMp4MetadataRetriever"
 * or @Config(shadows = ShadowMp4MetadataRetriever.class)).
 */
package stub.shadows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@Implements(MediaMetadataRetriever.class)
public class ShadowMp4MetadataRetriever {

    /** What the movie's boxes say; null until a data source is set. */
    private Movie movie;

    @Implementation
    protected void setDataSource(String path) {
        if (path == null) {
            throw new IllegalArgumentException("null path");
        }
        try (FileInputStream in = new FileInputStream(path)) {
            movie = Movie.parse(readAll(in));
        } catch (IOException e) {
            throw new IllegalArgumentException("setDataSource failed: " + e.getMessage());
        }
    }

    @Implementation
    protected void setDataSource(String uri, Map<String, String> headers) {
        setDataSource(uri);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("null uri");
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            setDataSource(uri.getPath());
            return;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IllegalArgumentException("no data for " + uri);
            }
            movie = Movie.parse(readAll(in));
        } catch (IOException e) {
            throw new IllegalArgumentException("setDataSource failed: " + e.getMessage());
        }
    }

    /** setDataSource(fd) comes here with offset 0 and the largest length. */
    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) {
        if (fd == null || !fd.valid()) {
            throw new IllegalArgumentException("invalid file descriptor");
        }
        // A stream over the caller's descriptor: read from the offset, not closed (the caller owns it).
        FileChannel channel = new FileInputStream(fd).getChannel();
        try {
            long size = Math.min(channel.size() - offset, length);
            if (size < 0 || size > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("setDataSource failed: bad range");
            }
            ByteBuffer buffer = ByteBuffer.allocate((int) size);
            long at = offset;
            while (buffer.hasRemaining()) {
                int read = channel.read(buffer, at);
                if (read < 0) {
                    break;
                }
                at += read;
            }
            movie = Movie.parse(buffer.array());
        } catch (IOException e) {
            throw new IllegalArgumentException("setDataSource failed: " + e.getMessage());
        }
    }

    @Implementation
    protected String extractMetadata(int keyCode) {
        if (movie == null) {
            throw new IllegalStateException("no data source");
        }
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                return String.valueOf(movie.durationMs);
            case MediaMetadataRetriever.METADATA_KEY_MIMETYPE:
                return "video/mp4";
            case MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS:
                return String.valueOf(movie.tracks);
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO:
                return movie.hasAudio ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO:
                return movie.hasVideo ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return movie.hasVideo ? String.valueOf(movie.width) : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return movie.hasVideo ? String.valueOf(movie.height) : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
                return movie.hasVideo ? String.valueOf(movie.rotation) : null;
            case MediaMetadataRetriever.METADATA_KEY_BITRATE:
                return movie.durationMs > 0 ? String.valueOf(movie.fileSize * 8L * 1000L / movie.durationMs) : null;
            default:
                return null;
        }
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        if (movie == null || !movie.hasVideo) {
            return null;
        }
        boolean quarterTurn = movie.rotation == 90 || movie.rotation == 270;
        return frame(timeUs, quarterTurn ? movie.height : movie.width, quarterTurn ? movie.width : movie.height);
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs) {
        return getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    @Implementation
    protected Bitmap getFrameAtTime() {
        return getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    @Implementation
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight) {
        if (movie == null || !movie.hasVideo || dstWidth <= 0 || dstHeight <= 0) {
            return null;
        }
        return frame(timeUs, dstWidth, dstHeight);
    }

    @Implementation
    protected void release() {
        movie = null;
    }

    /** A frame of the size; a negative time is the clip's start, a time past the end its last frame. */
    private Bitmap frame(long timeUs, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        long durationUs = movie.durationMs * 1000L;
        long at = Math.max(0, Math.min(timeUs, durationUs));
        float share = durationUs > 0 ? (float) at / durationUs : 0f;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[]{300f * share, 0.6f, 0.8f}));
        return bitmap;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[64 * 1024];
        int n;
        while ((n = in.read(chunk)) > 0) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    /** The parts of an MP4 file that the retriever reports. */
    static final class Movie {
        long fileSize;
        long durationMs = -1;
        int tracks;
        boolean hasVideo;
        boolean hasAudio;
        int width;
        int height;
        int rotation;

        static Movie parse(byte[] data) {
            Movie movie = new Movie();
            movie.fileSize = data.length;
            try {
                movie.walk(ByteBuffer.wrap(data), 0, data.length);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("setDataSource failed: damaged MP4 boxes");
            }
            if (movie.durationMs < 0) {
                throw new IllegalArgumentException("setDataSource failed: no MP4 movie header");
            }
            return movie;
        }

        private void walk(ByteBuffer buffer, int from, int to) {
            int pos = from;
            while (pos + 8 <= to) {
                long size = buffer.getInt(pos) & 0xffffffffL;
                String type = type(buffer, pos + 4);
                int header = 8;
                if (size == 1) {
                    size = buffer.getLong(pos + 8);
                    header = 16;
                } else if (size == 0) {
                    size = to - pos;
                }
                if (size < header || pos + size > to) {
                    return;
                }
                int body = pos + header;
                int end = (int) (pos + size);
                if ("moov".equals(type)) {
                    walk(buffer, body, end);
                } else if ("mvhd".equals(type)) {
                    int version = buffer.get(body);
                    long timescale = buffer.getInt(body + (version == 1 ? 20 : 12)) & 0xffffffffL;
                    long length = version == 1 ? buffer.getLong(body + 24) : buffer.getInt(body + 16) & 0xffffffffL;
                    durationMs = timescale > 0 ? length * 1000L / timescale : 0;
                } else if ("trak".equals(type)) {
                    track(buffer, body, end);
                }
                pos = end;
            }
        }

        private void track(ByteBuffer buffer, int from, int to) {
            tracks++;
            int tkhd = find(buffer, from, to, "tkhd");
            int mdia = find(buffer, from, to, "mdia");
            String handler = "";
            if (mdia >= 0) {
                int mdiaEnd = (int) (mdia - 8 + (buffer.getInt(mdia - 8) & 0xffffffffL));
                int hdlr = find(buffer, mdia, mdiaEnd, "hdlr");
                if (hdlr >= 0) {
                    handler = type(buffer, hdlr + 8);
                }
            }
            if ("soun".equals(handler)) {
                hasAudio = true;
            } else if ("vide".equals(handler) && tkhd >= 0 && !hasVideo) {
                hasVideo = true;
                int version = buffer.get(tkhd);
                int matrix = tkhd + (version == 1 ? 52 : 40);
                int sizeAt = tkhd + (version == 1 ? 88 : 76);
                int a = buffer.getInt(matrix);
                int b = buffer.getInt(matrix + 4);
                if (a == 0 && b == 0x10000) {
                    rotation = 90;
                } else if (a == -0x10000 && b == 0) {
                    rotation = 180;
                } else if (a == 0 && b == -0x10000) {
                    rotation = 270;
                }
                width = buffer.getInt(sizeAt) >>> 16;
                height = buffer.getInt(sizeAt + 4) >>> 16;
            }
        }

        /** The body position of the first child box of that type, or -1. */
        private static int find(ByteBuffer buffer, int from, int to, String wanted) {
            int pos = from;
            while (pos + 8 <= to) {
                long size = buffer.getInt(pos) & 0xffffffffL;
                if (size < 8 || pos + size > to) {
                    return -1;
                }
                if (wanted.equals(type(buffer, pos + 4))) {
                    return pos + 8;
                }
                pos += (int) size;
            }
            return -1;
        }

        private static String type(ByteBuffer buffer, int at) {
            return new String(new byte[]{buffer.get(at), buffer.get(at + 1), buffer.get(at + 2), buffer.get(at + 3)},
                    StandardCharsets.ISO_8859_1);
        }
    }
}
