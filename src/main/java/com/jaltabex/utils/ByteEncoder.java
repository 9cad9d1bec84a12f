/*
 * Encodes a byte array as lower-case hex, two characters per byte; null gives an empty string.
 */
package com.jaltabex.utils;

/**
 * Writes bytes as text: two lower-case hex digits per byte.
 */
public class ByteEncoder {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking makes negative bytes unsigned: (byte) -1 becomes 255, written "ff".
            int v = data[i] & 0xFF;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }
}
