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
import java.util.Map;

import stub.server.Mp4Header;

@Implements(MediaMetadataRetriever.class)
public class ShadowMp4MetadataRetriever {

    /** What the movie's boxes say; null until a data source is set. */
    private Mp4Header movie;

    @Implementation
    protected void setDataSource(String path) {
        if (path == null) {
            throw new IllegalArgumentException("null path");
        }
        try (FileInputStream in = new FileInputStream(path)) {
            movie = Mp4Header.parse(readAll(in));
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
            movie = Mp4Header.parse(readAll(in));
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
            movie = Mp4Header.parse(buffer.array());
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
}
