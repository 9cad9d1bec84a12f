/*
 * String helpers: md5 returns the hex form of the MD5 digest of the UTF-8 bytes, and encode
 * returns Base64 text.
 */
package com.zennora.open.sec;

import java.security.MessageDigest;

public final class StringCodec {
    public static String md5(String text) {
        // Any failure, including a null text, returns "" instead of throwing.
        String str = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(text.getBytes("UTF-8"));
            str = HexUtil.toHexString(instance.digest());
            return str;
        } catch (Throwable th) {
            return str;
        }
    }

    /**
     * Base64 (no line breaks) of the UTF-8 bytes; null stays null.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return android.util.Base64.encodeToString(text.getBytes("UTF-8"), android.util.Base64.NO_WRAP);
        } catch (Throwable th) {
            // On failure the input comes back unencoded.
            return text;
        }
    }
}
