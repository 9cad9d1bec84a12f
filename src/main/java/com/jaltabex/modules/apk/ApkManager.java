/*
 * Downloads APK files through the system DownloadManager, checks them against an expected MD5 and
 * opens the package installer, and also launches installed apps for operate items, reporting a
 * tracking event at each stage. downloadApk records a DownloadItem in the shared static map, keyed
 * by the APK URL, and registers two receivers before enqueueing. The download-complete receiver
 * finds that item by the finished download's source URI, checks the MD5 and calls installApk. The
 * package-added receiver matches the newly installed package name against the stored items to
 * report a follow event. shouldFilterApkShow decides from install state whether a feed item should
 * be hidden.
 */
package com.jaltabex.modules.apk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.zennora.adsdk.utils.Md5Utils;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.protobuf.operate.OperateData.OperateItem;
import com.jaltabex.modules.protobuf.operate.OperateData.ApkInfo;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;

import java.io.File;
import java.util.HashMap;

public class ApkManager {
    private static String TAG = "APKManager";
    /**
     * Keyed by the URL string given to each download request; nothing in this class removes
     * entries, so both receivers see every item this process has started.
     */
    private static HashMap<String, DownloadItem> downloadItems = new HashMap<>();
    /**
     * Held in static fields so registerReceivers registers each receiver at most once per process.
     */
    private static BroadcastReceiver downloadReceiver;
    private static BroadcastReceiver packageReceiver;

    /**
     * Returns the DownloadManager STATUS_* value for the id, or -1 when no row matches or the
     * query throws; the finally block closes the cursor on every path, including the early return.
     */
    private static int queryDownloadStatus(long id) {
        int result = -1;
        Cursor cursor = null;
        try {
            DownloadManager dm = (DownloadManager) AppEnvironment.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
            //查询下载信息
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            cursor = dm.query(query);
            // No row means the DownloadManager no longer knows this id, so -1 is returned and
            // downloadApk treats it as needing a fresh download.
            if (!cursor.moveToFirst()) {
                return -1;
            }
            int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
            return cursor.getInt(columnIndex);


        } catch (Throwable e) {
            LogUtils.errorTagged(TAG, "error: " + e);
            e.printStackTrace();
        } finally {
            StringUtils.closeCursor(cursor);
        }
        return result;
    }


    /**
     * Safe to call repeatedly because of the null checks; downloadApk calls it before every
     * enqueue so the completion broadcast is not missed.
     */
    public static void registerReceivers() {
        if (downloadReceiver == null) {
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            downloadReceiver = new DownloadCompleteReceiver();
            AppEnvironment.getInstance().registerReceiver(downloadReceiver, filter);
        }

        if (packageReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            // PACKAGE_ADDED broadcasts carry a package: URI, so the filter needs this data scheme
            // or it would not match them.
            intentFilter.addDataScheme("package");
            packageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LogUtils.debugWithTag(TAG, "apk onReceive: " + intent);
                    if (null == intent || null == intent.getData()) {
                        return;
                    }
                    // For a data URI such as package:com.example.app this yields com.example.app.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    LogUtils.debugWithTag(TAG, "apk onReceive: " + packageName);
                    if (TextUtils.isEmpty(packageName)) {
                        return;
                    }
                    // The first matching item wins, so one broadcast reports at most one follow
                    // event even if several URLs share the package name.
                    for (DownloadItem item : downloadItems.values()) {
                        if (item != null && item.routerBean != null && item.routerBean.getOperate() != null && StringUtils.equalsSafe(item.pkgName, packageName)) {
                            EventTracker.trackOperateFollow(item.routerBean.getMediaId(), item.routerBean.getSourceFrom(), item.routerBean.getVideoId(), item.routerBean.getOperate());
                            return;
                        }
                    }
                }
            };
            AppEnvironment.getInstance().registerReceiver(packageReceiver, intentFilter);
        }

    }

    /**
     * Launches by package name when the item has no link, otherwise fires a view intent on the
     * link; a null router bean, operate item, context or ApkInfo returns without tracking.
     */
    public static void startApp(Context context, RouterBean routerBean) {
        LogUtils.debugWithTag(TAG, "startApp");
        if (routerBean == null) {
            return;
        }
        OperateItem item = routerBean.getOperate();
        if (item == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (item.getApkInfo() == null) {
            return;
        }
        ApkInfo apkInfo = item.getApkInfo();
        String lk = item.getLink();

        LogUtils.debugWithTag(TAG, "start: " + apkInfo.getPkgName() + " " + lk);
        try {
            if (TextUtils.isEmpty(lk)) {
                //包名方式打开
                CommonUtils.launchPackage(context, apkInfo.getPkgName(), apkInfo.getAppName());
            } else {
                //link方式打开
                Intent intent = new Intent();
                intent.setData(Uri.parse(lk));
                // Needed because the context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            LogUtils.errorTagged(TAG, "startApp Error: " + e);
            ToastUtil.postToast("链接无法打开");
        }
        // Sits after the try/catch, so the event is reported even when the launch failed and a
        // toast was shown.
        EventTracker.trackOperateMnews(routerBean.getMediaId(), routerBean.getSourceFrom(), routerBean.getVideoId(), item);
    }

    /**
     * Returns true to hide the item: feed type 9 hides it when the package is not installed, feed
     * type 8 hides it when installed; any other type, a null item or missing ApkInfo keeps it
     * shown.
     */
    public static boolean shouldFilterApkShow(OperateItem operateItem) {
        if (operateItem != null) {
            if (operateItem.getApkInfo() == null) {
                return false;
            }
            String pkgName = operateItem.getApkInfo().getPkgName();
            if (operateItem.getFeedType() == 9) {
                // 打开类型：未安装时过滤
                if (!CommonUtils.isPackageInstalled(AppEnvironment.getAppContext(), pkgName)) {
                    LogUtils.debugWithTag(TAG, "shouldFilterApkShow: active--> " + com.jaltabex.modules.apk.OperateItem.describeOperate(operateItem));
                    return true;
                }

            } else {
                // 下载类型：已安装时过滤
                if (operateItem.getFeedType() == 8 && CommonUtils.isPackageInstalled(AppEnvironment.getAppContext(), pkgName)) {
                    LogUtils.debugWithTag(TAG, "shouldFilterApkShow: download--> " + com.jaltabex.modules.apk.OperateItem.describeOperate(operateItem));
                    return true;
                }

            }

        }
        return false;
    }

    /**
     * Turns a completed download id into its row, reads the local path and source URI, and
     * installs only downloads that downloadApk started and whose file matches the stored MD5.
     */
    private static class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.debugWithTag(TAG, "onReceive: " + intent);
            String action = intent.getAction();
            if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                return;
            }
            // Defaults to -1 when the broadcast carries no id.
            long downloadCompletedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            LogUtils.debugWithTag(TAG, "编号：" + downloadCompletedId + "的下载任务已经完成！");

            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            ContentResolver resolver = context.getContentResolver();
            Cursor downloadCursor = null;
            try {
                if (dm == null) {
                    LogUtils.debugWithTag(TAG, "onReceive dm=null");
                    return;
                }
                // Null when the download did not finish successfully, so failed downloads end
                // here.
                Uri uri = dm.getUriForDownloadedFile(downloadCompletedId);
                if (uri == null) {
                    LogUtils.debugWithTag(TAG, "onReceive uri=null");
                    return;
                }
                downloadCursor = resolver.query(uri, null, null, null, null);
                if (downloadCursor == null) {
                    LogUtils.debugWithTag(TAG, "onReceive Cursor=null");
                    return;
                }
                if (!downloadCursor.moveToFirst()) {
                    return;
                }
                // Falls back to the MediaStore data column when the row for the content URI has no
                // local filename column.
                int columnType = downloadCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                if (columnType < 0) {
                    columnType = downloadCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                }
                String localFile = downloadCursor.getString(columnType);
                int uriType = downloadCursor.getColumnIndex(DownloadManager.COLUMN_URI);
                // This is the URI given to the request, i.e. the same string used as the map key
                // in downloadApk.
                String uriStr = downloadCursor.getString(uriType);
                LogUtils.debugWithTag(TAG, "onReceive: " + localFile);
                if (TextUtils.isEmpty(localFile) || TextUtils.isEmpty(uriStr)) {
                    return;
                }
                File localFileObj = new File(localFile);
                if (!localFileObj.isFile()) {
                    return;
                }
                // Downloads started elsewhere, or before this process began, have no entry and are
                // ignored.
                DownloadItem downloadItem = downloadItems.get(uriStr);
                if (downloadItem != null && downloadItem.routerBean != null) {
                    // Reported before the MD5 check, so a finished but mismatched file still
                    // counts as joined.
                    EventTracker.trackOperateJoin(downloadItem.routerBean.getMediaId(), downloadItem.routerBean.getSourceFrom(), downloadItem.routerBean.getVideoId(), downloadItem.routerBean.getOperate());
                    // Case-insensitive compare; on mismatch the file stays on disk and no
                    // installer is shown.
                    if (!StringUtils.equalsIgnoreCaseSafe(downloadItem.md5, Md5Utils.md5File(localFileObj))) {
                        LogUtils.debugWithTag(TAG, "onReceive md5 mismatch: " + localFile);
                        return;
                    }
                    installApk(context, localFileObj, downloadItem.routerBean);
                }


            } catch (Exception e) {
                LogUtils.errorTagged(TAG, "error: " + e);
                e.printStackTrace();
            } finally {
                StringUtils.closeCursor(downloadCursor);
            }
        }
    }

    /**
     * Removes the task from the DownloadManager; failures are only logged.
     */
    private static void cancelDownload(long dId) {
        try {
            DownloadManager dm = (DownloadManager) AppEnvironment.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
            dm.remove(dId);
        } catch (Throwable e) {
            LogUtils.errorTagged(TAG, "error: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Reuses the item for the same URL: an active task only shows a toast, and a valid local file
     * is installed at once. Otherwise the old task is removed and a new one is enqueued to
     * apk/<md5>.apk. Any exception falls back to opening the URL in another app.
     */
    public static void downloadApk(Context context, RouterBean routerBean) {
        if (routerBean == null) {
            return;
        }
        if (routerBean.getOperate() == null) {
            return;
        }
        //下载需要判断网络
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtil.postToastById(ModuleResources.StringRes.video_tab_net_check);
            return;
        }
        registerReceivers();
        LogUtils.debugWithTag(TAG, "downloadAPK");
        OperateItem item = routerBean.getOperate();
        if (item == null) {
            return;
        }
        if (item.getApkInfo() == null) {
            return;
        }

        ApkInfo apkInfo = item.getApkInfo();
        String url = apkInfo.getUrl();
        try {

            DownloadItem downloadItem = downloadItems.get(url);
            // -1 stands for no known earlier task; it matches no STATUS_* value, so the flow goes
            // on to the local file check.
            int downloadStatus = -1;
            if (downloadItem == null) {
                downloadItem = new DownloadItem();
                downloadItem.url = url;
                downloadItems.put(url, downloadItem);
            } else if (downloadItem.downloadId >= 0) {
                downloadStatus = queryDownloadStatus(downloadItem.downloadId);
                LogUtils.debugWithTag(TAG, "downloadStatus: " + downloadStatus);
            }

            // Refreshed on every call so the completion receiver uses the latest MD5 and router
            // bean.
            downloadItem.pkgName = apkInfo.getPkgName();
            downloadItem.md5 = apkInfo.getMd5();
            downloadItem.routerBean = routerBean;

            // Naming the file by MD5 makes the same content map to one file; for example MD5 ab12
            // gives apk/ab12.apk under the app's external files directory.
            String fileName = apkInfo.getMd5() + ".apk";
            // getExternalFilesDir returns null when shared storage is unavailable; the next line
            // then throws into the catch below, which opens the URL instead.
            File apkDir = context.getExternalFilesDir("apk");
            if (!apkDir.exists()) {
                apkDir.mkdirs();
            }
            File localFile = new File(apkDir, fileName);
            boolean needDownload = true;
            // For example, a task still RUNNING from an earlier tap stops here, while SUCCESSFUL,
            // FAILED or -1 go on.
            if (downloadStatus == DownloadManager.STATUS_PAUSED || downloadStatus == DownloadManager.STATUS_PENDING || downloadStatus == DownloadManager.STATUS_RUNNING) {
                needDownload = false;
            }
            if (!needDownload) {
                LogUtils.debugWithTag(TAG, "downloading");
                ToastUtil.postToast("已加入下载列表，请勿重复下载");
                return;
            }
            // The MD5 check comes last because it reads the whole file; a FAILED status forces a
            // fresh download even if a matching file exists.
            if (localFile.exists() && localFile.canRead() && localFile.length() > 0 && downloadStatus != DownloadManager.STATUS_FAILED && StringUtils.equalsIgnoreCaseSafe(apkInfo.getMd5(), Md5Utils.md5File(localFile))) {
                //本地文件完好则直接安装
                installApk(context, localFile, routerBean);
                return;
            }
            // Removing the previous task keeps it from writing to the same destination file as the
            // new one.
            if (downloadItem.downloadId > 0) {
                cancelDownload(downloadItem.downloadId);
            }
            ToastUtil.postToast("已加入下载列表");
            Uri uri = Uri.parse(url);

            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // 设置允许使用的网络类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                request.setAllowedOverMetered(true);
            } else {
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE);
            }
            // The receiver later reads this path back from the local filename column to find the
            // file.
            request.setDestinationUri(Uri.fromFile(localFile));
            // 允许媒体扫描器扫描该文件
            request.allowScanningByMediaScanner();
            // 可以理解为在下载队列中不隐藏该项下载任务
            request.setVisibleInDownloadsUi(true);

            //APP名称
            request.setTitle(apkInfo.getAppName());
            request.setDescription("正在下载" + apkInfo.getAppName());
            // 设置在通知栏是否显示下载通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            long dId = dm.enqueue(request);
            LogUtils.debugWithTag(TAG, "startDownload: " + dId);

            // Stored so a later call can query this task's status and avoid enqueueing a
            // duplicate.
            downloadItem.downloadId = dId;

            // Only reported when a new download is enqueued, not on the already-downloading or
            // local-install paths.
            EventTracker.trackOperateClick(routerBean.getMediaId(), routerBean.getSourceFrom(), routerBean.getVideoId(), item);

        } catch (Exception e) {
            // Any failure above hands the URL to whichever app handles a view intent for it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * From Android N on, the file is shared as a FileProvider content URI with a read grant, since
     * file URIs passed to other apps are rejected there. The authority is the package name plus
     * .fileprovider and must match the manifest's provider. The create event is reported only
     * after startActivity returns, and errors are dropped without logging.
     */
    private static void installApk(Context context, File file, RouterBean routerBean) {
        LogUtils.debugWithTag(TAG, "install : " + file + " " + context);
        try {
            Intent install = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //兼容android7.0、判断是否是7.0及其以上用户安装
                // 参数2:清单文件中provider节点里面的authorities ; 参数3:共享的文件
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                LogUtils.debugWithTag(TAG, "contentUri= " + contentUri);
                //给予临时权限
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                context.startActivity(install);
            } else {
                install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                context.startActivity(install);
            }
            EventTracker.trackOperateCreate(routerBean.getMediaId(), routerBean.getSourceFrom(), routerBean.getVideoId(), routerBean.getOperate());
        } catch (Throwable e) {
        }
    }

    /**
     * Per-URL download record; downloadId stays -1 until a task is enqueued.
     */
    private static class DownloadItem {
        public long downloadId;
        public RouterBean routerBean;

        public String pkgName;
        public String md5;

        public String url;

        public DownloadItem() {
            this.downloadId = -1;
        }

        @Override
        public String toString() {
            return "DownloadItem{" +
                    "downloadId=" + downloadId +
                    ", routerBean=" + routerBean +
                    ", pkgName='" + pkgName + '\'' +
                    ", md5='" + md5 + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
