/*
 * Converts between byte arrays and hexadecimal text, writing uppercase and reading either case.
 */
package com.zennora.adsdk.utils;

public class HexUtil {
    private final static char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static byte[] fromHex(String hex) {
        // An odd-length string loses its last character, and any non-hex character counts as 0.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < 2 * bytes.length; i += 2) {
            int v = hexValue(hex.charAt(i));
            // For "3a": 3 shifted left 4 is 48, and ORed with 10 it gives 58.
            v = (v << 4) | hexValue(hex.charAt(i + 1));
            bytes[i / 2] = (byte) v;
        }
        return bytes;
    }

    private static int hexValue(char c) {
        return (((c >= '0') && (c <= '9')) ? (c - '0') : (((c >= 'A') && (c <= 'F')) ? (c - 'A' + 10) : ((c >= 'a') && (c <= 'f')) ? (c - 'a' + 10) : 0));
    }

    public static String toHex(byte[] data) {
        return (data == null) ? "" : toHex(data, 0, data.length);
    }

    public static String toHex(byte[] data, int off, int len) {
        char[] retval = new char[len * 2];
        int outIndex = 0;

        for (int i = off; i < len + off; i++) {
            int v = data[i];
            // The unsigned shift and mask undo sign extension: byte -1 becomes int 0xFFFFFFFF,
            // which gives F and F.
            retval[outIndex++] = HEX_DIGITS[(v >>> 4) & 0xf];
            retval[outIndex++] = HEX_DIGITS[v & 0xf];
        }

        return new String(retval);
    }
}
