/*
 * Adapts the DownloadManager2 library to DownloadApi, using each info's downloadMd5 as the task
 * tag so that later calls can find the task again with findTaskId or queryTasks. enqueue turns a
 * DownloadInfo into a DownloadRequest for an .apk file in the configured download directory. Two
 * switch methods translate between DownloadInfo states and the library's numeric status codes.
 * Reads convert library tasks back into DownloadInfo objects. installApk hands a finished file to
 * the system package installer.
 */
package com.zennora.adsdk.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.AppInstallChecker;
import com.zennora.adsdk.utils.AppUtils;
import com.zennora.downloadlibrary.manager.DownloadListener2;
import com.zennora.downloadlibrary.manager.DownloadManager2;
import com.zennora.downloadlibrary.manager.model.DownloadInfo2;
import com.zennora.downloadlibrary.manager.model.DownloadQuery;
import com.zennora.downloadlibrary.manager.model.DownloadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * download manager
 */

public class WifiDownloader implements DownloadApi<DownloadListener2> {

    /**
     * Library singleton obtained once in the constructor; submit, pause and resume call
     * getInstance again instead of using this field.
     */
    private DownloadManager2 libraryService;
    private Context context;

    public WifiDownloader(Context context) {
        this.context = context;
        libraryService = DownloadManager2.getInstance(context);
    }

    // maps a DownloadInfo state to the download library's status code
    private int mapLibraryStatus(int status) {
        // For example, state 4 becomes code 200 and state 6 becomes 491; any unlisted state, 0
        // included, falls to the default 190, the same code as state 1.
        switch (status) {
            case 1:
                return 190;

            case 2:
                return 192;

            case 3:
                return 193;

            case 4:
                return 200;

            case 5:
                return 500;

            case 6:
                return 491;

            default:
                return 190;
        }
    }

    // maps the download library's status code back to a DownloadInfo state
    private int transferStatus(int status, String packageName) {
        AdLogger.logDebug("initDownload transferStatus status=" + status);
        // This is not an exact inverse of mapLibraryStatus: several codes share a state and
        // unknown codes become 0. State 5 written by updateInfo is stored as 500, but it reads
        // back as 5 only if the package is installed at read time, otherwise as 4.
        switch (status) {
            case 190:
                status = 1;
                break;
            case 189:
            case 191:
            case 192:
                status = 2;
                break;
            case 188:
            case 193:
                status = 3;
                break;
            case 200:
            case 500:
            case 501:
                // The installed check runs on every read, so a finished download changes from 4 to
                // 5 once the app has been installed, without any write to the task.
                if (AppInstallChecker.isAppInstalled(context, packageName)) {
                    status = 5;
                    AdLogger.logDebug("initDownload app is download success and installed,update status to STATUS_INSTALLED");
                } else {
                    status = 4;
                    AdLogger.logDebug("initDownload app is download success but not installed,update status to STATUS_DOWNLOADED");
                }
                break;

            case 491:
                status = 6;
                break;

            default:
                status = 0;
        }
        return status;
    }

    @Override
    public synchronized long enqueue(DownloadInfo info) {
        String downloadUrl = info.getDownloadUrl();
        if (android.text.TextUtils.isEmpty(downloadUrl)) {
            return -1;
        }
        String name = info.getName();
        // The file name is forced to end in .apk: null or empty becomes app.apk, "game" becomes
        // game.apk, and "x.apk" stays as it is.
        if (android.text.TextUtils.isEmpty(name)) {
            name = "app";
        }

        if (!name.endsWith(".apk")) {
            name += ".apk";
        }

        DownloadRequest request = new DownloadRequest(Uri.parse(downloadUrl));
        request.setDestination(context, AdSdk.getInstance().getConfig().getDownloadSettings().getDownloadDir(), name);
        request.setFileType("apk");
        request.setSource("native");
        request.setValidHours(72);
        request.setRetainHours(168);
        request.setPackageName(info.getPackageName());
        // The tag holds downloadMd5, the key every later lookup in this class uses.
        request.setTag(info.getDownloadMd5());
        request.setToken(info.getActionUrl());

        // An earlier task found under the same md5 is deleted first, so enqueuing again replaces
        // it instead of adding a second task with that tag.
        long id = libraryService.findTaskId(info.getDownloadMd5());
        if (id > 0) {
            libraryService.delete(id);
        }

        // Returns the library's task id; AdDownloadDelegate treats any value above 0 as a started
        // download.
        return libraryService.addTask(request);
    }

    @Override
    public void submit(DownloadListener2 listener) {
        DownloadManager2.getInstance(context).addListener(listener);
    }

    @Override
    public boolean installApk(Context context, String downloadMd5) {
        long autoid = libraryService.findTaskId(downloadMd5);
        DownloadInfo2 task = libraryService.getTask(autoid);
        if (task == null) return false;
        // Only status 200 is accepted here, so tasks at 500 or 501, which transferStatus also
        // reports as downloaded, are not installed.
        if (task.getStatus() != 200) {
            return false;
        }

        Uri uri = task.getLocalUri();
        if (uri == null) {
            return false;
        }

        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if (!file.exists()) return false;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".WifiAdFileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }

            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void openApp(Context context,String packageName) {
        // An empty package name is ignored, and nothing is opened.
        if (TextUtils.isEmpty(packageName))
            return;
        AppUtils.openApp(context, packageName);
    }

    @Override
    public void updateInfo(DownloadInfo info) {
        if (info == null)
            return;

        // Only the task status changes: the info's current state is mapped to a library code and
        // written back onto the task found by md5.
        long autoid = libraryService.findTaskId(info.getDownloadMd5());

        DownloadInfo2 task = libraryService.getTask(autoid);

        if (task == null) {
            AdLogger.logDebug("WifiDownloadManager updateCache fail by tag = " + info.getDownloadMd5());
            return;
        }

        task.setId(autoid);
        task.setStatus(mapLibraryStatus(info.getCurrentState()));

        libraryService.updateTask(task);
    }

    @Override
    public void pause(String downloadMd5) {
        long downloadId = libraryService.findTaskId(downloadMd5);
        DownloadManager2.getInstance(context).pause(downloadId);
    }

    @Override
    public void resume(String downloadMd5) {
        long downloadId = libraryService.findTaskId(downloadMd5);
        DownloadManager2.getInstance(context).resume(new long[]{downloadId});
    }

    @Override
    public DownloadInfo getDownloadInfo(String downloadMd5) {
        long id = libraryService.findTaskId(downloadMd5);

        // A missing task, such as one never enqueued or already deleted, yields null rather than
        // an empty info.
        DownloadInfo2 task = libraryService.getTask(id);
        if (task == null) {
            AdLogger.logDebug("initDownload getDownloadInfo task = null downloadMd5 = " + downloadMd5);
            return null;
        }
        AdLogger.logDebug("initDownload getDownloadInfo task != null packageName = " + task.getPackageName() + "downloadMd5 = " + downloadMd5);
        // The md5 is read back from the task tag, and the state is converted by transferStatus, so
        // it may include the installed check.
        DownloadInfo info = new DownloadInfo.Builder()
                .setDownloadId(String.valueOf(task.getId()))
                .setTotalBytes(task.getTotalBytes())
                .setDownloadedBytes(task.getDownloadedBytes())
                .setDownloadMd5(task.getTag())
                .setPackageName(task.getPackageName())
                .setCurrentState(transferStatus(task.getStatus(), task.getPackageName()))
                .build();

        return info;
    }

    @Override
    public List<DownloadInfo> queryDownloadInfos(String tag) {
        DownloadQuery query = new DownloadQuery();
        query.setKey(tag);
        List<DownloadInfo2> infos = libraryService.queryTasks(query);

        // No match returns null rather than an empty list, so callers must check for null.
        if (infos == null || infos.size() == 0) {
            AdLogger.logDebug("WifiDownloadManager getDownloadInfo fail by tag = " + tag);
            return null;
        }

        List<DownloadInfo> out = new ArrayList<>();

        DownloadInfo info;
        // Each task is converted in the same way as in getDownloadInfo, keeping the order the
        // library returned.
        for (DownloadInfo2 p : infos) {
            info = new DownloadInfo.Builder().setDownloadId(String.valueOf(p.getId()))
                    .setTotalBytes(p.getTotalBytes())
                    .setDownloadedBytes(p.getDownloadedBytes())
                    .setDownloadMd5(p.getTag())
                    .setPackageName(p.getPackageName())
                    .setCurrentState(transferStatus(p.getStatus(), p.getPackageName()))
                    .build();
            out.add(info);
        }
        return out;
    }

}
