/*
 * Formats dates as short relative or calendar text for display, and parses timestamps, using one
 * cache of SimpleDateFormat objects keyed by pattern. The two relative formatters compare the
 * current time with the date in the default time zone. They pick a pattern or a string resource by
 * year, by day and by elapsed time. The cache is a plain HashMap whose formatters are shared
 * across all calls.
 */
package com.jaltabex.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.jaltabex.modules.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DateUtil {

    /**
     * Keyed by pattern string. Entries are created on first use and never removed, each using the
     * default locale in effect when it was created.
     */
    private static HashMap<String, SimpleDateFormat> formatterCache = new HashMap<String, SimpleDateFormat>();

    public static String formatFriendlyDate(Context context, Date date) {
        if (date == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        long duration = now - date.getTime();
        // A date later than now gets the full year-to-minute form.
        if (duration < 0) {
            return formatDate("yyyy年MM月dd日HH:mm", date);
        }

        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(now);
        Calendar dateTime = Calendar.getInstance();
        dateTime.setTimeInMillis(date.getTime());
        boolean isSameYear = nowTime.get(Calendar.YEAR) == dateTime.get(Calendar.YEAR);

        if (!isSameYear) {
            return formatDate("yyyy年MM月dd日HH:mm", date);
        }

        // Checked only after the years match, so day-of-year alone identifies the day.
        boolean isSameDay = nowTime.get(Calendar.DAY_OF_YEAR) == dateTime.get(Calendar.DAY_OF_YEAR);
        if (isSameDay) {
            //一分钟以内
            if (duration <= 60 * 1000) {
                // Up to 60 000 ms old on the same day shows the just-now string; anything later
                // that day shows hours and minutes.
                return context.getString(R.string.videosdk_common_just_now);
            } else {
                return formatDate("HH:mm", date);
            }
        } else if (nowTime.get(Calendar.DAY_OF_YEAR) - dateTime.get(Calendar.DAY_OF_YEAR) == 1) {
            // A day-of-year difference of 1 means yesterday. Across a year end, such as 31 Dec
            // seen on 1 Jan, the years differ, and the full form was already returned above.
            return formatDate("昨天HH:mm", date);
        } else {
            return formatDate("MM月dd日HH:mm", date);
        }
    }

    public static final String formatDate(String format, Date date) {
        SimpleDateFormat formatter = getFormatter(format);
        return formatter.format(date);
    }

    /**
     * Expects yyyy-MM-dd HH:mm:ss. Null, blank or unparsable input returns null, and a parse
     * failure is printed, not thrown.
     */
    public static Date parseDate(String date) {
        if (date != null) {
            if (date.trim().equals("")) return null;
            try {
                SimpleDateFormat formatter = getFormatter("yyyy-MM-dd HH:mm:ss");
                return formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Rejects gaps over 24 hours first, then compares only the day of month. Two times at most a
     * day apart share a day of month only when they fall on the same calendar day.
     */
    public static boolean isSameDay(long time1, long time2) {
        long timeDuration = Math.abs(time1 - time2);
        if (timeDuration > DateUtils.DAY_IN_MILLIS) {
            return false;
        }

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);

        return calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static String formatSocialTime(Context context, Date date) {
        if (date == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        long duration = now - date.getTime();

        // Future dates give an empty string here, unlike formatFriendlyDate.
        if (duration < 0) return "";

        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(now);
        Calendar dateTime = Calendar.getInstance();
        dateTime.setTimeInMillis(date.getTime());

        boolean isSameYear = nowTime.get(Calendar.YEAR) == dateTime.get(Calendar.YEAR);

        // 不是同一年
        if (!isSameYear) {
            return formatDate("yyyy年MM月dd日", date);
        }
        // 一分钟以内
        if (duration <= 60 * DateUtils.SECOND_IN_MILLIS) {
            return context.getString(R.string.videosdk_common_just_now);
        } else if (duration < 60 * DateUtils.MINUTE_IN_MILLIS) {
            // Integer division truncates, so 150 000 ms gives 2 followed by the minutes-ago
            // suffix.
            return (duration / DateUtils.MINUTE_IN_MILLIS) + context.getString(R.string.videosdk_common_before_min);
        } else if (duration < DateUtils.DAY_IN_MILLIS) {
            // Anything under 24 hours counts whole hours, so 5.9 hours shows 5. This branch
            // ignores whether the calendar day changed.
            return (duration / DateUtils.HOUR_IN_MILLIS) + context.getString(R.string.videosdk_common_before_hour);
        } else if (duration < DateUtils.WEEK_IN_MILLIS) {
            return (duration / DateUtils.DAY_IN_MILLIS) + context.getString(R.string.videosdk_common_before_day);
        } else if (duration < (DateUtils.WEEK_IN_MILLIS + DateUtils.DAY_IN_MILLIS)) {
            // From 7 days up to just under 8 days shows the one-week string. Older dates in the
            // same year fall back to month and day.
            return context.getString(R.string.videosdk_common_before_week);
        } else {
            return formatDate("MM月dd日", date);
        }
    }

    /**
     * Builds a formatter on the first request for a pattern and reuses it afterwards.
     */
    private static SimpleDateFormat getFormatter(String pattern) {
        SimpleDateFormat formatter = formatterCache.get(pattern);
        if (formatter == null) {
            formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            formatterCache.put(pattern, formatter);
        }
        return formatter;
    }
}
