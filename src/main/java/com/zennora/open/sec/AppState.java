package com.zennora.open.sec;

/**
 * Defaults of ConfigSettings before any settings arrive.
 */
public final class AppState {
    public static boolean debug;
    public static boolean defensive;
    public static boolean diffDisable;

    private AppState() {
    }
}
