package com.zennora.data.open;

/**
 * With high privacy on, uploads leave out the Android id.
 */
public final class WKDataConfig {
    private static volatile boolean highPrivacy;

    private WKDataConfig() {
    }

    public static void setHighPrivacy(boolean on) {
        highPrivacy = on;
    }

    public static boolean isHighPrivacy() {
        return highPrivacy;
    }
}
