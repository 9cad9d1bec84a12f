/*
 * Strips a token query parameter from URLs, and throttles ad requests to one per 600 milliseconds.
 */
package com.zennora.adsdk.utils;

import android.text.TextUtils;

public class TokenUtil {

    private static long lastRequestTime = 0;
    private static final long MAX_AD_REQUEST_INTERVAL = 600;

    public static String removeToken(String url) {
        String token = extractToken(url);
        if (!TextUtils.isEmpty(token)) {
            // replace removes every occurrence of the extracted text, not just the first.
            return url.replace(token, "");
        } else {
            return url;
        }
    }

    private static String extractToken(String src) {
        if (!TextUtils.isEmpty(src)) {
            // A ?token= anywhere in the string takes priority; otherwise the &token= form is
            // tried.
            String splitChar = "?token=";
            if (src.indexOf(splitChar) < 0) {
                splitChar = "&token=";
            }
            int begin = src.indexOf(splitChar);
            if (begin != -1) {
                // The cut skips the separator and keeps the next &. In a?token=x&b=1 it cuts
                // token=x&, leaving a?b=1.
                int start = begin + 1;
                int end = src.indexOf("&", start);
                if (end != -1) {
                    end++;
                    return src.substring(start, end);
                } else {
                    // no following parameter: drop the separator together with the token
                    return src.substring(begin);
                }
            }
        }
        return null;
    }

    public static boolean isRequestTooFrequent() {
        try {
            long now = System.currentTimeMillis();
            // Only an accepted call moves the stamp. After a call accepted at 1000, a call at 1500
            // is refused, while one at 1600 passes and becomes the new stamp.
            if (now - lastRequestTime < MAX_AD_REQUEST_INTERVAL) {
                return true;
            }
            lastRequestTime = now;
            return false;
        } catch (Exception e) {
        }
        return false;
    }
}
