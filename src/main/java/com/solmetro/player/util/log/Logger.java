package com.solmetro.player.util.log;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Tagged logger of the player library. Messages are String.format patterns (%s) with their
 * arguments; they go to android.util.Log under the logger's tag.
 */
public final class Logger {

    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void trace(String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    public void verbose(String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    public void debug(String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public void info(String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public void warn(String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public void error(Throwable error, String format, Object... args) {
        Log.e(tag, format(format, args), error);
    }

    /**
     * Arguments the pattern has no place for are appended, so none is lost.
     */
    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            String text = String.format(Locale.US, format, args);
            int placeholders = countPlaceholders(format);
            if (placeholders >= args.length) {
                return text;
            }
            StringBuilder builder = new StringBuilder(text);
            for (int i = placeholders; i < args.length; i++) {
                builder.append(' ').append(args[i]);
            }
            return builder.toString();
        } catch (IllegalFormatException e) {
            StringBuilder builder = new StringBuilder(format);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            return builder.toString();
        }
    }

    private static int countPlaceholders(String format) {
        int count = 0;
        for (int i = 0; i < format.length() - 1; i++) {
            if (format.charAt(i) == '%') {
                char next = format.charAt(i + 1);
                if (next == '%') {
                    i++;
                } else if (next != 'n') {
                    count++;
                }
            }
        }
        return count;
    }
}
