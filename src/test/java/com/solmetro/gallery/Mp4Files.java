/*
 * Writes a small MP4 file for the tests, assembling it in memory before one write to disk. box()
 * runs a Body into its own buffer first, so the 32-bit size (8 plus the content length) is known
 * before the type and content are written to the parent; nested boxes work by calling box() inside
 * a Body. write() fills moov with mvhd, then a video trak when width is above 0 and a sound trak
 * when audio is set, then writes ftyp, moov and a zero-filled mdat. tkhd and mvhd share matrix()
 * for the rotation.
 */
package com.solmetro.gallery;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes MP4 files for the tests: ftyp, moov {mvhd, a video trak (tkhd with size and rotation,
 * mdia/hdlr "vide"; none when the width is 0), an optional sound trak}, and an mdat that fills the file to the given size.
 */
public final class Mp4Files {

    private Mp4Files() {
    }

    /**
     * The mdat is sized to bring the file to fileSize: with 400 header bytes and fileSize 1000 it
     * is 600 bytes, 592 of them zeros; it is never under 8, so headers larger than fileSize give a
     * larger file.
     */
    public static File write(File file, long durationMs, int width, int height, int rotation, boolean audio, int fileSize)
            throws IOException {
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        DataOutputStream m = new DataOutputStream(moov);
        // mvhd version 0: timescale 1000
        box(m, "mvhd", body -> {
            // Version and flags, creation and modification time all 0; timescale 1000 makes the
            // duration field count milliseconds, cut to 32 bits.
            body.writeInt(0);
            body.writeInt(0);
            body.writeInt(0);
            body.writeInt(1000);
            body.writeInt((int) durationMs);
            // Rate 1.0 in 16.16 fixed point, volume 1.0 in 8.8, 10 reserved bytes, identity
            // matrix, then 24 pre-defined bytes.
            body.writeInt(0x00010000);
            body.writeShort(0x0100);
            body.write(new byte[10]);
            matrix(body, 0);
            body.write(new byte[24]);
            // Next track id: 3 when the sound track takes id 2, else 2.
            body.writeInt(audio ? 3 : 2);
        });
        if (width > 0) {
            box(m, "trak", trak -> {
                tkhd(trak, 1, durationMs, rotation, width, height);
                mdia(trak, "vide");
            });
        }
        if (audio) {
            box(m, "trak", trak -> {
                tkhd(trak, 2, durationMs, 0, 0, 0);
                mdia(trak, "soun");
            });
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        // ftyp is 24 bytes: size, type, major brand "isom", minor version 0x200 and the compatible
        // brands isom and mp41.
        d.writeInt(24);
        d.writeBytes("ftypisom");
        d.writeInt(0x200);
        d.writeBytes("isommp41");
        d.writeInt(8 + moov.size());
        d.writeBytes("moov");
        d.write(moov.toByteArray());
        // out holds ftyp and moov at this point, so subtracting it leaves room for the mdat header
        // and padding.
        int mdat = Math.max(8, fileSize - out.size());
        d.writeInt(mdat);
        d.writeBytes("mdat");
        d.write(new byte[mdat - 8]);
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(out.toByteArray());
        }
        return file;
    }

    /**
     * A Body may throw IOException, which the lambdas need because DataOutputStream writes declare
     * it.
     */
    private interface Body {
        void write(DataOutputStream body) throws IOException;
    }

    private static void box(DataOutputStream parent, String type, Body content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        content.write(new DataOutputStream(bytes));
        parent.writeInt(8 + bytes.size());
        parent.writeBytes(type);
        parent.write(bytes.toByteArray());
    }

    private static void tkhd(DataOutputStream trak, int id, long durationMs, int rotation, int width, int height) throws IOException {
        box(trak, "tkhd", body -> {
            // Version 0 with flags 3 (track enabled and in movie), then creation, modification,
            // track id, a reserved word and the duration in the mvhd's millisecond timescale.
            body.writeInt(3);
            body.writeInt(0);
            body.writeInt(0);
            body.writeInt(id);
            body.writeInt(0);
            body.writeInt((int) durationMs);
            // Reserved bytes, then layer, alternate group, volume and a reserved short, all 0.
            body.write(new byte[8]);
            body.writeShort(0);
            body.writeShort(0);
            body.writeShort(0);
            body.writeShort(0);
            matrix(body, rotation);
            // Width and height in 16.16 fixed point: 640 becomes 0x02800000; the sound track
            // passes 0 for both.
            body.writeInt(width << 16);
            body.writeInt(height << 16);
        });
    }

    private static void mdia(DataOutputStream trak, String handler) throws IOException {
        // An mdia holding only an hdlr: version and flags, pre-defined 0, the four-letter handler
        // type, 12 reserved bytes and an empty name ended by a zero byte.
        box(trak, "mdia", mdia -> box(mdia, "hdlr", body -> {
            body.writeInt(0);
            body.writeInt(0);
            body.writeBytes(handler);
            body.write(new byte[12]);
            body.writeByte(0);
        }));
    }

    /**
     * Writes the 3x3 matrix as a, b, u, c, d, v, x, y, w; a to d are 16.16 fixed point and w is
     * 1.0 in 2.30 (0x40000000). For 90 degrees a=0, b=1, c=-1, d=0; any rotation other than 90,
     * 180 or 270 gives the identity.
     */
    private static void matrix(DataOutputStream body, int rotation) throws IOException {
        int one = 0x00010000;
        int a = one, b = 0, c = 0, dd = one;
        if (rotation == 90) {
            a = 0; b = one; c = -one; dd = 0;
        } else if (rotation == 180) {
            a = -one; dd = -one;
        } else if (rotation == 270) {
            a = 0; b = -one; c = one; dd = 0;
        }
        int[] values = {a, b, 0, c, dd, 0, 0, 0, 0x40000000};
        for (int v : values) {
            body.writeInt(v);
        }
    }
}
