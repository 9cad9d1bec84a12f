/*
 * Drives the in-app upgrade: it reads a JSON upgrade config, compares its version code with the
 * installed one and shows UpgradeDialog. A confirm tap lands in handleDialogAction, which either
 * enqueues the APK with the system DownloadManager or opens the package installer. A broadcast
 * receiver, registered when the download starts, checks the stored download id; on success it
 * relabels the dialog and starts installation. The singleton holds the download id, the
 * DownloadManager and a flag that tells stopListening whether the receiver still needs
 * unregistering.
 */
package com.jaltabex.videosdkdemo.upgrade;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.util.AppVersion;

import java.io.File;

public class UpgradeManager {
    private boolean downloading;
    private long downloadId;
    DownloadManager downloadManager;
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            queryDownloadStatus(context);

        }
    };

    public static UpgradeManager getInstance() {
        return InstanceHolder.instance;
    }

    public void checkUpgrade(Activity activity) {
        String json = ConfigController.getInstance().getLyAppUpgradeConfig();
        Gson gson = new Gson();
        try {
            UpgradeInfo info = gson.fromJson(json, UpgradeInfo.class);
            // Skips when the config's version is not newer, or when the installed code is 0. An
            // unparsable config version also reads as 0 and is skipped. A null or malformed json
            // throws and ends in the catch.
            if (info.getVersionCode() <= AppVersion.getAppVersionCode(activity)
                    || AppVersion.getAppVersionCode(activity) == 0) return;

            long lastShowTime = PreferenceUtils.getLong2("APP_UPGRADE_LAST_SHOW_TIME", 0);
            // Forced upgrades show on every check. Optional ones show only if more than 6 hours
            // (6*60*60*1000 = 21,600,000 ms) have passed since the last showing. The time is
            // stored only after a dialog has been shown.
            if (info.isForce()) {
                showUpgradeDialog(activity, info);
            } else if (System.currentTimeMillis() - lastShowTime > 6 * 60 * 60 * 1000) {
                //升级不频繁弹出
                showUpgradeDialog(activity, info);
            } else return;

            PreferenceUtils.putLong("APP_UPGRADE_LAST_SHOW_TIME", System.currentTimeMillis());

        } catch (Throwable e) {
        }
    }

    public void showUpgradeDialog(final Activity activity, final UpgradeInfo info) {
        UpgradeDialog.showUpgradeDialog(activity, info, (which) -> {
            handleDialogAction(activity, info, which);
        });
    }

    private void handleDialogAction(Activity activity, UpgradeInfo info, int which) {
        // which comes from UpgradeDialog's button label. 0, or any unknown value, starts a
        // download; 1 means a download is running, so nothing happens; 2 installs the downloaded
        // file. For a forced upgrade the still-open dialog is relabeled with the downloading text.
        switch (which) {
            default:
                startDownload(activity, info.getDownloadUrl());
                if (info.isForce()) {
                    UpgradeDialog.setConfirmText("下载中...");
                }
                break;
            case 1:
                break;
            case 2:
                installApk(activity);
                break;
        }
    }


    /**
     * DownloadManager sends ACTION_DOWNLOAD_COMPLETE for every finished download, so the row is
     * filtered by the id saved in startDownload. Nothing happens before a download has been
     * started.
     */
    private void queryDownloadStatus(Context context) {
        if (downloadManager == null) return;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_FAILED:
                    cursor.close();
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // Success relabels the button so that a later tap maps to state 2, then opens
                    // the installer right away.
                    UpgradeDialog.setConfirmText("立即安装");
                    installApk(context);
                    cursor.close();
            }
        }
    }

    public void startDownload(Activity activity, String url) {
        downloading = true;
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The receiver is registered on this activity, and stopListening unregisters it through
        // the activity it is given.
        activity.registerReceiver(downloadReceiver, intentFilter);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);//设置是否允许在漫游状态下下载
        //在通知栏中显示，默认就是显示的
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("连音应用升级");
        request.setDescription("新版连音APP下载中...");
        request.setVisibleInDownloadsUi(true);

        // The download target and installApk use the same app-specific path, so both must change
        // together. Any old file is deleted first.
        File f = activity.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/lianyin/");
        File dest = new File(f, "lianyin.apk");
        try {
            if (dest.exists()) dest.delete();
        } catch (Exception e) {

        }
        request.setDestinationUri(Uri.fromFile(dest));//设置保存路径
        if (downloadManager == null) {
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            // The id is kept so queryDownloadStatus can match the completion broadcast to this
            // request.
            downloadId = downloadManager.enqueue(request);
        }
    }

    public void installApk(Context activity) {
        File f = activity.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/lianyin/");
        File file = new File(f, "lianyin.apk");
        if (!file.exists()) return;
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(installIntent);
    }

    public void stopListening(Activity activity) {
        // The flag makes unregisterReceiver run only when a download has registered the receiver,
        // and only once until the next download.
        if (downloading) {
            activity.unregisterReceiver(downloadReceiver);
            downloading = false;
        }
    }

    /**
     * Gson fills these fields from the config JSON keys of the same names, and every field is a
     * string.
     */
    public static class UpgradeInfo {
        private String versionCode;
        private String forceFlag;
        private String downloadUrl;
        private String message;

        public long getVersionCode() {
            try {
                return Long.parseLong(versionCode);
            } catch (Throwable e) {
                return 0;
            }
        }

        public boolean isForce() {
            // Only "1", in any case, means forced; null or any other value means optional.
            return "1".equalsIgnoreCase(forceFlag);
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getMessage() {
            return message;
        }
    }

    private UpgradeManager() {
    }

    /**
     * The holder class creates the single instance lazily and thread-safely on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static UpgradeManager instance = new UpgradeManager();
    }
}
