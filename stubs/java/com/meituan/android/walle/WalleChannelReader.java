/*
 * Stand-in for Walle's channel reader (com.meituan.android.walle.WalleChannelReader; not served
 * by Maven Central). Like the library, it reads the channel that the packaging step wrote into
 * the APK Signing Block (id 0x71777777, a JSON object with a "channel" key) of the installed APK.
 * When there is no APK file or no such block (as under Robolectric) it returns null.
 */
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig Block 42"
    private static final long MAGIC_HI = 0x3234206b636f6c42L;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info == null || info.sourceDir == null) {
                return null;
            }
            File apk = new File(info.sourceDir);
            if (!apk.isFile()) {
                return null;
            }
            String json = readBlock(apk, CHANNEL_BLOCK_ID);
            if (json == null) {
                return null;
            }
            String channel = new JSONObject(json).optString("channel", null);
            return channel == null || channel.length() == 0 ? null : channel;
        } catch (Throwable e) {
            return null;
        }
    }

    private static String readBlock(File apk, int wantedId) throws Exception {
        RandomAccessFile file = new RandomAccessFile(apk, "r");
        try {
            long centralDirOffset = findCentralDirectoryOffset(file);
            if (centralDirOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
                return null;
            }
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockSize < 24 || blockStart < 0) {
                return null;
            }
            // Pairs: uint64 length, uint32 id, value; they sit between the leading size field
            // and the trailing size + magic.
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == wantedId) {
                    return new String(value, "UTF-8");
                }
            }
            return null;
        } finally {
            file.close();
        }
    }

    private static long findCentralDirectoryOffset(RandomAccessFile file) throws Exception {
        long size = file.length();
        int maxComment = 0xffff;
        long from = Math.max(0, size - 22 - maxComment);
        ByteBuffer tail = read(file, from, (int) (size - from));
        for (int i = tail.capacity() - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws Exception {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
