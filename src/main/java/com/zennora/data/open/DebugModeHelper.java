package com.zennora.data.open;

/**
 * The debug level: above 0 the SDK writes its log (SdkLogger).
 */
final class DebugModeHelper {
    private static volatile int debugLevel;

    private DebugModeHelper() {
    }

    static void setDebugLevel(int level) {
        debugLevel = level;
    }

    static boolean isDebug() {
        return debugLevel > 0;
    }
}
