package com.zennora.adsdk.download;

import android.text.TextUtils;

import com.zennora.adsdk.utils.Md5Utils;

/**
 * One ad download as the ad views see it: what to fetch and, once it is known to the download
 * library, its id, bytes and state (0 none, 1 pending, 2 downloading, 3 paused, 4 downloaded,
 * 5 installed, 6 failed). The md5 key defaults to the md5 of the download URL.
 */
public class DownloadInfo {
    private String id;
    private String downloadUrl;
    private String actionUrl;
    private String packageName;
    public String name;
    private String trackingCode;
    private String downloadMd5;
    private boolean fromLanding;
    private boolean gdtToNormal;
    private long totalBytes;
    private long downloadedBytes;
    public int currentState;

    private DownloadInfo() {
    }

    public String getId() {
        return id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** A new URL also gives a new md5 key unless one was set explicitly. */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The apk's file name: the tracking code (the app's name), else the package name. */
    public String getName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return !TextUtils.isEmpty(trackingCode) ? trackingCode : packageName;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getDownloadMd5() {
        if (!TextUtils.isEmpty(downloadMd5)) {
            return downloadMd5;
        }
        return TextUtils.isEmpty(downloadUrl) ? null : Md5Utils.md5String(downloadUrl);
    }

    public boolean isFromLanding() {
        return fromLanding;
    }

    /** A GDT ad whose click is already resolved, so it downloads like any other ad. */
    public boolean isGdtToNormal() {
        return gdtToNormal;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** Downloaded share in 0..100, 0 while the total is unknown. */
    public float getProgress() {
        if (totalBytes <= 0) {
            return 0;
        }
        return downloadedBytes * 100f / totalBytes;
    }

    public static class Builder {
        private final DownloadInfo info = new DownloadInfo();

        public Builder setDownloadId(String id) {
            info.id = id;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            info.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setActionUrl(String actionUrl) {
            info.actionUrl = actionUrl;
            return this;
        }

        public Builder setPackageName(String packageName) {
            info.packageName = packageName;
            return this;
        }

        public Builder setName(String name) {
            info.name = name;
            return this;
        }

        public Builder setTrackingCode(String trackingCode) {
            info.trackingCode = trackingCode;
            return this;
        }

        public Builder setDownloadMd5(String downloadMd5) {
            info.downloadMd5 = downloadMd5;
            return this;
        }

        public Builder setFromLanding(boolean fromLanding) {
            info.fromLanding = fromLanding;
            return this;
        }

        public Builder setGdtToNormal(boolean gdtToNormal) {
            info.gdtToNormal = gdtToNormal;
            return this;
        }

        public Builder setTotalBytes(long totalBytes) {
            info.totalBytes = totalBytes;
            return this;
        }

        public Builder setDownloadedBytes(long downloadedBytes) {
            info.downloadedBytes = downloadedBytes;
            return this;
        }

        public Builder setCurrentState(int currentState) {
            info.currentState = currentState;
            return this;
        }

        public DownloadInfo build() {
            return info;
        }
    }
}
