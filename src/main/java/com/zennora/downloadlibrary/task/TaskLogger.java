package com.zennora.downloadlibrary.task;

import com.zennora.downloadlibrary.manager.log.DownloadLogger;

/**
 * Log of the task list's actions.
 */
public class TaskLogger {
    public static void log(String message) {
        DownloadLogger.log("task: " + message);
    }
}
