package com.solmetro.player.util.log;

/**
 * Hands out the player library's loggers by tag.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
