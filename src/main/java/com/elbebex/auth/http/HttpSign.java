package com.elbebex.auth.http;

import java.security.MessageDigest;

/**
 * The app id and the AES key and iv of the binary requests (PacketUtil). The key and iv are
 * taken from the MD5 hex of the app id (first and second 16 characters), so the server finds them
 * from the app id in the packet's plain device info.
 */
public class HttpSign {
    public final String mAppId;
    public final String mAESKey;
    public final String mAESIV;

    public HttpSign(String appId) {
        this.mAppId = appId == null ? "" : appId;
        String digest = md5Hex(this.mAppId);
        this.mAESKey = digest.substring(0, 16);
        this.mAESIV = digest.substring(16, 32);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
