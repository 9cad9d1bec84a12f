/*
 * Part of the stand-ins (the backend's Qiniu upload host and the media shadows): reads the MP4
 * boxes of a file, as a phone's demuxer would: duration from mvhd, each track's kind from
 * mdia/hdlr, the first video track's size and rotation from its tkhd. Data that holds no MP4
 * movie header (or damaged boxes) gives IllegalArgumentException.
 */
package stub.server;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Parses an MP4 byte array into movie facts: parse walks the top-level boxes, descends into moov,
 * reads the duration from mvhd and hands each trak to track, which counts it and sorts it by its
 * hdlr handler. Only the first video track that has a tkhd sets width, height and rotation. Any
 * runtime error while reading becomes IllegalArgumentException, and so does a missing mvhd.
 */
public final class Mp4Header {
    public long fileSize;
    public long durationMs = -1;
    public int tracks;
    public boolean hasVideo;
    public boolean hasAudio;
    public int width;
    public int height;
    public int rotation;

    public static Mp4Header parse(byte[] data) {
        Mp4Header movie = new Mp4Header();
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
