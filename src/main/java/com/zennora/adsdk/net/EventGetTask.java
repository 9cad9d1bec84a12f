/*
 * Sends a GET request for each non-empty URL in the list, one after another, on the thread that
 * runs the task.
 */
package com.zennora.adsdk.net;

import android.text.TextUtils;

import com.zennora.adsdk.utils.AdLogger;

import java.util.List;

public class EventGetTask implements Runnable {
    private List<String> urls;
    private final String host = "tracking.example";

    public EventGetTask(List<String> list) {
        urls = list;
    }

    @Override
    public void run() {
        if (urls != null && urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                if (!TextUtils.isEmpty(url)) {
                    // A URL containing the host constant gets &curtime= plus the current
                    // milliseconds appended once; the & assumes the URL already has a query part.
                    // Other URLs are sent unchanged.
                    if (url.contains(host)) {
                        if (!url.contains("&curtime=")) {
                            url = url + "&curtime=" + System.currentTimeMillis();
                        }
                    }
                    // A failure is printed and the loop moves on to the next URL.
                    try {
                        HttpGetRequest httpRequest = new HttpGetRequest(url);
                        boolean t = httpRequest.execute();
                        AdLogger.logDebug("AdEventHttpGetTask url post is success = " + t + " url = " + url);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }
}
