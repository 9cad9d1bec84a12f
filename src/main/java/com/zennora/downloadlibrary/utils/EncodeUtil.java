package com.zennora.downloadlibrary.utils;

import java.security.MessageDigest;

/**
 * Turns a text into a stable name that is safe in file names: the lowercase hex MD5 of its UTF-8
 * bytes ("" for null).
 */
public class EncodeUtil {

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
