/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as hex through HexUtil.
 */
package com.zennora.open.sec;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Helper {
    /**
     * Returns an empty string if MD5 or UTF-8 is unavailable. A null input throws
     * NullPointerException, which is not caught here.
     */
    public static String md5(String input) {
        String hexStr = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes("UTF-8"));
            byte[] bytes = md.digest();
            hexStr = HexUtil.toHexString(bytes);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }

        return hexStr;
    }
}
