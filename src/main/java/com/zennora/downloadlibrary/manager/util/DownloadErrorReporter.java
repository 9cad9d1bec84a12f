package com.zennora.downloadlibrary.manager.util;

import com.zennora.downloadlibrary.manager.log.DownloadLogger;
import com.zennora.downloadlibrary.manager.model.DownloadRequest;

/**
 * Records a download error event with its reason and the request's URI in the download log.
 */
public class DownloadErrorReporter {

    public static void report(String event, DownloadRequest request, String reason) {
        DownloadLogger.log(event + " " + reason + " " + (request != null ? request.getUri() : null));
    }
}
