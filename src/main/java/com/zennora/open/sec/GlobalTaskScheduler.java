/*
 * Gives the storage and process helpers short log calls that forward unchanged to Logger.
 */
package com.zennora.open.sec;

/**
 * Log calls of the storage and process helpers; all go to Logger.
 */
public final class GlobalTaskScheduler {

    /**
     * d sends a throwable to the broadcast tree at debug level with a null message; e sends it at
     * error level.
     */
    public static final TaskLogger logger = new TaskLogger();

    private GlobalTaskScheduler() {
    }

    public static final class TaskLogger {
        public void d(Throwable t) {
            Logger.broadcastTree.debug(t, null);
        }

        public void e(Throwable t) {
            Logger.broadcastTree.e(t);
        }
    }

    /**
     * These static methods pass their message, throwable and format arguments to the Logger method
     * of the same level; warn maps to Logger.w.
     */
    public static void debug(String message) {
        Logger.debug(message);
    }

    public static void debug(Throwable t, String message) {
        Logger.debug(t, message);
    }

    public static void verbose(Throwable t, String message, Object... args) {
        Logger.verbose(t, message, args);
    }

    public static void warn(String message, Object... args) {
        Logger.w(message, args);
    }

    public static void wtf(Throwable t, String message, Object... args) {
        Logger.wtf(t, message, args);
    }
}
