/*
 * Gives the config and storage classes short log calls, each forwarding to the Logger method of
 * the matching level.
 */
package com.zennora.open.sec;

/**
 * Log calls of the config and storage classes; all go to Logger.
 */
public final class Log2 {

    /**
     * LOGGER logs a throwable alone, without a message: verbose goes to the broadcast tree's
     * verbose level and error to its e level.
     */
    public static final ThrowableLogger LOGGER = new ThrowableLogger();

    private Log2() {
    }

    public static final class ThrowableLogger {
        public void verbose(Throwable t) {
            Logger.broadcastTree.verbose(t);
        }

        public void error(Throwable t) {
            Logger.broadcastTree.e(t);
        }
    }

    public static void verbose(String message, Object... args) {
        Logger.verbose(message, args);
    }

    public static void verbose(Throwable t, String message) {
        Logger.verbose(t, message);
    }

    public static void debug(String message, Object... args) {
        Logger.debug(message, args);
    }

    public static void debug(Throwable t, String message) {
        Logger.debug(t, message);
    }

    /**
     * info forwards to Logger.i, the only call here whose Logger method name is abbreviated.
     */
    public static void info(String message, Object... args) {
        Logger.i(message, args);
    }

    /**
     * wtf forwards to Logger.wtf, with or without a throwable.
     */
    public static void wtf(String message) {
        Logger.wtf(message);
    }

    public static void wtf(Throwable t, String message) {
        Logger.wtf(t, message);
    }
}
