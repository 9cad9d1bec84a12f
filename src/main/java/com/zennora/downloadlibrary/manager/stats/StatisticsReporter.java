package com.zennora.downloadlibrary.manager.stats;

import com.zennora.downloadlibrary.manager.log.DownloadLogger;

/**
 * Records user actions on downloads (manual resume, resume on mobile data, ...) in the download
 * log.
 */
public class StatisticsReporter {

    public static void report(String event, long downloadId) {
        DownloadLogger.log("stat " + event + " id=" + downloadId);
    }
}
