/*
 * Static helpers for lenient number parsing, display formatting of sizes and counts, resource
 * string lookup, stream reading, and null-tolerant comparing and closing. The three DecimalFormat
 * fields are shared static instances that several formatters reuse.
 */
package com.jaltabex.utils;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.Locale;

public class StringUtils {
    static DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");
    static DecimalFormat twoDecimalFormat = new DecimalFormat("#.##");
    static DecimalFormat dollarFormat = new DecimalFormat("$#.###");

    /**
     * Returns def for null or empty input, and also for anything Integer.valueOf rejects, such as
     * "12a" or a value beyond int range, because every Throwable is caught.
     */
    public static int parseIntOrDefault(String str, int def) {
        try {
            if (TextUtils.isEmpty(str)) {
                return def;
            } else {
                return Integer.valueOf(str);
            }
        } catch (Throwable e) {
            return def;
        }
    }

    /**
     * Follows the same rules as parseIntOrDefault, but for the long range.
     */
    public static long parseLongOrDefault(String str, long def) {
        try {
            if (TextUtils.isEmpty(str)) {
                return def;
            } else {
                return Long.valueOf(str);
            }
        } catch (Throwable e) {
            return def;
        }
    }

    public static String formatFloat(float f) {
        return oneDecimalFormat.format(f);
    }

    public static String getResourceString(int resId) {
        return AppEnvironment.getAppContext().getResources().getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return AppEnvironment.getAppContext().getResources().getString(resId, args);
    }

    /**
     * Values below 1000 print as bytes, and values up to just under 1000 KiB print as rounded KB.
     * For example, 1500 gives 1500>>10 = 1 and round(1.46) = 1, so "1KB". 2,000,000 gives 1953
     * KiB, which is at least 1000, so it becomes 2000000/1048576 = 1.907 and prints as "1.91MB".
     */
    public static String formatFileSize(long fileSize) {
        if (fileSize < 1000) {
            return fileSize + "B";
        }
        if ((fileSize >> 10) < 1000) {
            return (Math.round(fileSize / 1024f)) + "KB";
        }
        return twoDecimalFormat.format(fileSize / (1024f * 1024)) + "MB";
    }

    public static String getContextString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Reads to the end of the stream with the platform default charset, 2048 chars at a time. The
     * stream is not closed here, so the caller still owns it.
     */
    public static String readStream(InputStream is) throws IOException {
        InputStreamReader isr = new InputStreamReader(is);
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(isr);
        char[] buffer = new char[2048];
        int count = 0;
        while ((count = br.read(buffer, 0, buffer.length)) > 0) {
            sb.append(buffer, 0, count);
        }
        return sb.toString();
    }

    public static String toSafeString(Object obj) {
        if (obj == null) {
            return "";
        }
        return String.valueOf(obj);
    }

    /**
     * Returns true when the cursor is null or close succeeded, and false when close threw.
     */
    public static boolean closeCursor(Cursor cursor) {
        if (cursor == null) {
            return true;
        }
        try {
            cursor.close();
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    public static final String formatFloatPrecise(float f) {
        return twoDecimalFormat.format(f);
    }

    /**
     * Follows the same contract as closeCursor: true for null or a successful close, false when
     * close threw.
     */
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return true;
        }
        try {
            closeable.close();
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * A zero or negative num gives an empty string.
     */
    public static String spaces(int num) {
        StringBuilder sb = new StringBuilder();
        while (num-- > 0) {
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Below 10,000 the count prints as is. Below 100 million it is shown in units of ten thousand,
     * for example 12345 gives 1.2345 and prints "1.2W". Larger counts use units of 100 million,
     * for example 150000000 gives "1.5亿".
     */
    public static String formatCount(long cnt) {
        if (cnt < 10000) {
            return String.valueOf(cnt);
        }
        if (cnt < 100000000) {
            return oneDecimalFormat.format(cnt / 10000f) + "W";
        }
        return oneDecimalFormat.format(cnt*1f / 100000000) + "亿";
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.toLowerCase();
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * Two nulls count as equal, and a null against a non-null is unequal.
     */
    public static boolean equalsIgnoreCaseSafe(String lsh, String rsh) {
        if (lsh == null) {
            return rsh == null;
        }
        return lsh.equalsIgnoreCase(rsh);
    }

    /**
     * Returns true when any of '<', '>' or '/' appears anywhere in content.
     */
    public static boolean containsHtmlTag(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        return content.contains("<") || content.contains(">") || content.contains("/");
    }

    /**
     * Drops the decimal when the thousands digit is zero. 30500 gives 30500 % 10000 = 500, which
     * is below 1000, so it prints "3万". 25000 gives 5000, so it prints "2.5万".
     */
    public static String formatWan(int count) {
        if (count < 10000) {
            return "" + count;
        }
        if (count % 10000 < 1000) {
            return String.format(Locale.getDefault(), "%d万", count / 10000);
        }
        return String.format(Locale.getDefault(), "%.1f万", count / 10000f);
    }

    public static boolean equalsSafe(String lsh, String rsh) {
        if (lsh == null) {
            return rsh == null;
        }
        return lsh.equals(rsh);
    }
}
