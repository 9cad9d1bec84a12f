package com.jaltabex.modules.upload;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A small MP4 file for the upload tests: ftyp, moov {mvhd (duration), trak {tkhd (size and the
 * rotation matrix), mdia {hdlr "vide"}}} and an mdat of payload bytes, as a phone's recorder
 * leaves the header of a clip.
 */
final class Mp4File {

    private Mp4File() {
    }

    static File write(File file, int seconds, int width, int height, int rotate, int payload) throws IOException {
        ByteArrayOutputStream tkhd = new ByteArrayOutputStream();
        DataOutputStream t = new DataOutputStream(tkhd);
        t.writeInt(3);
        t.writeInt(0);
        t.writeInt(0);
        t.writeInt(1);
        t.writeInt(0);
        t.writeInt(seconds * 1000);
        t.write(new byte[8]);
        t.writeShort(0);
        t.writeShort(0);
        t.writeShort(0);
        t.writeShort(0);
        int[] matrix = rotate == 90 ? new int[]{0, 0x10000, 0, -0x10000, 0, 0}
                : rotate == 270 ? new int[]{0, -0x10000, 0, 0x10000, 0, 0}
                : new int[]{0x10000, 0, 0, 0, 0x10000, 0};
        for (int value : matrix) {
            t.writeInt(value);
        }
        t.writeInt(0);
        t.writeInt(0);
        t.writeInt(0x40000000);
        t.writeInt(width << 16);
        t.writeInt(height << 16);

        ByteArrayOutputStream hdlr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(hdlr);
        h.writeInt(0);
        h.writeInt(0);
        h.writeBytes("vide");
        h.write(new byte[12]);
        h.writeByte(0);

        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream m = new DataOutputStream(mvhd);
        m.writeInt(0);
        m.writeInt(0);
        m.writeInt(0);
        m.writeInt(1000);
        m.writeInt(seconds * 1000);
        m.writeInt(0x00010000);
        m.writeShort(0x0100);
        m.write(new byte[10]);
        for (int value : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            m.writeInt(value);
        }
        m.write(new byte[24]);
        m.writeInt(2);

        byte[] trak = box("trak", concat(box("tkhd", tkhd.toByteArray()), box("mdia", box("hdlr", hdlr.toByteArray()))));
        byte[] moov = box("moov", concat(box("mvhd", mvhd.toByteArray()), trak));
        byte[] data = new byte[payload];
        for (int i = 0; i < payload; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(box("ftyp", "isom\u0000\u0000\u0002\u0000isommp41".getBytes("ISO-8859-1")));
        out.write(moov);
        out.write(box("mdat", data));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(out.toByteArray());
        }
        return file;
    }

    private static byte[] box(String type, byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(8 + body.length);
        data.writeBytes(type);
        data.write(body);
        return out.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
