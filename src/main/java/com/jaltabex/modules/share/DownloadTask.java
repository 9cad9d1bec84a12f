/*
 * Holds the mutable progress of one download, keyed by a fixed id, and prints it readably through
 * toString.
 */
package com.jaltabex.modules.share;

import java.util.ArrayList;

public class DownloadTask {

    public final String id;
    public int state;
    public String url;
    public long totalSize;
    public float percent;
    public int retryCount;
    public long downloadedSize;

    public ArrayList<String> extras = new ArrayList<>();

    /**
     * Every scalar field is copied, but extras is not, so the copy starts with its own empty list.
     */
    public DownloadTask(DownloadTask task) {
        this.id = task.id;
        this.state = task.state;
        this.url = task.url;
        this.totalSize = task.totalSize;
        this.percent = task.percent;
        this.retryCount = task.retryCount;
        this.downloadedSize = task.downloadedSize;
    }

    public DownloadTask(String id) {
        this.id = id;
    }

    /**
     * Maps state codes to names for toString only: 1 to 3 are the watermark stages, 10 to 12 are
     * the download stages and 0 is none. Any other value prints as UNKNOWN.
     */
    private String stateName(int state) {
        switch (state) {
            case 1:
                return "WATERMARK_REQ";
            case 3:
                return "WATERMARK_SUC";
            case 2:
                return "WATERMARK_FAIL";
            case 11:
                return "DOWNLOADING";
            case 10:
                return "DOWNLOAD_SUC";
            case 12:
                return "DOWNLOAD_FAIL";
            case 0:
                return "NONE";
            default:
                return "UNKNOWN";
        }
    }

    @Override
    public String toString() {
        return "id: " + id +
                ", state: " + stateName(state) +
                ", percent: " + percent +
                ", totalSize: " + totalSize +
                ", downloadSize: " + downloadedSize +
                ", retry: " + retryCount +
                ", url: " + url;
    }
}
