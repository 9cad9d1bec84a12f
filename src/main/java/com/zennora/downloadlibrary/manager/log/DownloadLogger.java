package com.zennora.downloadlibrary.manager.log;

import android.util.Log;

/**
 * Debug log of the download library.
 */
public class DownloadLogger {
    private static final String TAG = "AdDownload";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
