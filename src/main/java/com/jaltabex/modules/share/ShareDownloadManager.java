/*
 * Downloads share videos into the public DCIM folder and reports progress as DownloadTask events
 * on the EventBus. download looks up or creates one shared task per video id in a static map. It
 * first asks ShareService for the video's url and size, then streams the file through HttpHelper
 * into a temporary file that is renamed on success and registered with MediaStore. Each step posts
 * a new DownloadTask for subscribers such as DownloadProgressDialog, while changes to the shared
 * task are made on the main thread. Ids queued in pendingIds get a toast for the outcome, since no
 * dialog is left to show it.
 */
package com.jaltabex.modules.share;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zennora.adsdk.utils.Md5Utils;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.protobuf.messages7.CountMessages;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

public class ShareDownloadManager {
    /**
     * Ids whose dialog closed before the outcome. Vector.remove takes out one occurrence per
     * outcome and returns whether it was present, which decides whether a toast is shown.
     */
    private static Vector<String> pendingIds = new Vector<>();
    /**
     * One task per video id, holding the last known state, url and sizes so a later download call
     * resumes from the right step.
     */
    private static HashMap<String, DownloadTask> downloadStates = new HashMap<>();

    public static DownloadTask download(final SmallVideoItem.ResultBean bean, final Object source) {
        LogUtils.debugWithTag("ShareDownloadMgr", "download: " + bean);
        if (bean == null) {
            return null;
        }

        // The task map is a plain HashMap, so access to it is kept on the main thread.
        if (!BLTaskMgr.isMainThread()) {
            throw new IllegalThreadStateException("Cannot trigger download from background thread");
        }

        DownloadTask state = downloadStates.get(bean.getId());
        if (state == null) {
            state = new DownloadTask(bean.getId());
            state.state = 0;
            downloadStates.put(bean.getId(), state);
        }
        LogUtils.debugWithTag("ShareDownloadMgr", "download: " + state);

        // Acts on the stored state. 0 or 2 request the url. 1 and any unlisted state, such as 11
        // or 3, do nothing. 10 downloads again only if the file is missing. 12 retries the
        // download with the stored url.
        switch (state.state) {
            case 0:
            case 2: // not requested yet or url request failed
                requestWatermarkVideo(bean, state, source);
                break;

            case 1:
                break;

            case 10: // downloaded before, download again if the file is gone
                if (isVideoDownloaded(bean)) {
                    break;
                }
                LogUtils.debugWithTag("ShareDownloadMgr", "download re-download");
                doDownload(bean, state.url, source);
                break;

            case 12: // download failed
                doDownload(bean, state.url, source);
                break;

            default:
                break;
        }
        // Returns the shared task so a caller can show its current state, e.g. through
        // DownloadProgressDialog.showForState.
        return state;
    }

    public static File getDownloadFile(String id, boolean isImage) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        // The file name is the MD5 of the id, giving each id a fixed name in its folder.
        id = Md5Utils.md5String(id);
        File file;
        // Images go to the app's own downloads folder under images/, videos to the public DCIM
        // folder under videos/.
        if (isImage) {
            File root = AppEnvironment.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            file = new File(root, "images/" + id + ".jpg");
        } else {
            File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            file = new File(root, "videos/" + id + ".mp4");
        }

        // Creates the parent folder so the caller can write the file straight away.
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * Adds a video row with name, mp4 type, current time, duration, path and size, then broadcasts
     * a scan request for the returned uri. Any error is swallowed, so the downloaded file stays in
     * place even if the gallery entry fails.
     */
    public static void saveToMediaStore(Context context, File file, long duration) {
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            long time = System.currentTimeMillis();
            values.put(MediaStore.Video.Media.TITLE, file.getName());
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DATE_TAKEN, time);
            values.put(MediaStore.Video.Media.DATE_MODIFIED, time);
            values.put(MediaStore.Video.Media.DATE_ADDED, time);
            values.put(MediaStore.Video.Media.DURATION, duration);
            values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Video.Media.SIZE, file.length());
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Throwable throwable) {
            // ignore
        }

    }

    /**
     * Empty or null ids are dropped; the same id can be queued more than once.
     */
    public static void addPendingId(String id) {
        if (!TextUtils.isEmpty(id)) {
            pendingIds.add(id);
        }
    }

    public static boolean isVideoDownloaded(SmallVideoItem.ResultBean bean) {
        if (bean != null) {
            if (TextUtils.isEmpty(bean.getId())) {
                return false;
            }

            File file = getDownloadFile(bean.getId(), false);
            // A missing or zero-length file counts as not downloaded.
            return file.exists() && file.isFile() && file.length() > 0;
        }
        return false;
    }

    private static void requestWatermarkVideo(final SmallVideoItem.ResultBean bean,
                                              final DownloadTask state, final Object source) {
        LogUtils.debugWithTag("ShareDownloadMgr", "requestWaterMarkVideo: bean=" + bean);
        LogUtils.debugWithTag("ShareDownloadMgr", "requestWaterMarkVideo: state=" + state);
        ShareService.requestWaterMark(bean.getId(), bean.getChannelId(),
                new ShareInfoCallback<CountMessages.CountMessage>(bean.getId()) {
            @Override
            public void onSuccess(CountMessages.CountMessage result) {
                // The response carries the download url in its name field and the total size in
                // its number field.
                state.url = result.getName();
                state.totalSize = result.getNumber();
                // If the file is already on disk, it is reported as downloaded and the transfer is
                // skipped.
                if (isVideoDownloaded(bean)) {
                    state.state = 10;
                    EventBus.getDefault().post(new DownloadTask(state));
                    if (pendingIds.remove(state.id)) {
                        ToastUtil.showToast(ModuleResources.StringRes.videosdk_video_download_suc);
                    }
                    return;
                } else {
                    // State 3 tells the dialog the size is known, so it can show it before the
                    // transfer starts.
                    state.state = 3;
                    EventBus.getDefault().post(new DownloadTask(state));
                }
                doDownload(bean, result.getName(), source);
            }

            @Override
            public void onError(UnitedException error) {
                // The count is raised before the test, so the 31st such error falls through to
                // failure.
                state.retryCount += 1;
                // retry error 1019 every 3 seconds, at most 30 times
                if (error.getCode() == 1019
                        && state.retryCount <= 30) {
                    BLTaskMgr.postToMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestWatermarkVideo(bean, state, source);
                        }
                    }, 3000L);
                    return;
                }
                // The stored state becomes 2 so a later download call requests the url again,
                // while the posted event carries 12 so listeners treat it as a failure.
                state.state = 2;
                DownloadTask failed = new DownloadTask(state);
                failed.state = 12;
                EventBus.getDefault().post(failed);
                if (pendingIds.remove(state.id)) {
                    ToastUtil.showToast(ModuleResources.StringRes.videosdk_video_download_fail);
                }
                HashMap<String, String> values = new HashMap<>();
                values.put("arrival", "20");
                values.put("reason", String.valueOf(4));
                EventTracker.trackVideoEvent("dou_video_down_fail", bean, values);
            }
        });
    }

    private static void doDownload(final SmallVideoItem.ResultBean bean, String url, final Object source) {
        LogUtils.debugWithTag("ShareDownloadMgr", "doDownload: " + url + " " + bean);

        // The task must already exist in the map, created by download; without it nothing happens.
        final DownloadTask state = downloadStates.get(bean.getId());
        if (state == null) {
            return;
        }

        LogUtils.debugWithTag("ShareDownloadMgr", "doDownload: " + state);
        // A transfer already running for this id is not started twice.
        if (state.state == 11) {
            return;
        }

        HashMap<String, String> values = new HashMap<>();
        values.put("arrival", String.valueOf(ShareCodes.toShareCode(source)));
        EventTracker.trackVideoEvent("dou_video_down", bean, (HashMap<String, String>) null);

        // Marked 11 right away on the main thread, so a second call made before the first progress
        // event is also refused.
        state.state = 11;
        state.url = url;
        final File downloadFile = getDownloadFile(bean.getId(), false);
        // Data goes to a .tmp file first, so a partial transfer never passes isVideoDownloaded as
        // a finished video.
        final File tmpFile = new File(downloadFile.getAbsolutePath() + ".tmp");

        HttpHelper.downloadFile(url, tmpFile, new HttpHelper.DownloadListener2() {
            @Override
            public void onProgress(float percent, long total, long downloaded) {
                // Progress events are new tasks posted straight from the callback thread; the
                // shared task is updated on the main thread to keep map state there.
                final DownloadTask download = new DownloadTask(bean.getId());
                download.state = 11;
                download.downloadedSize = downloaded;
                download.totalSize = total;
                download.percent = percent;
                EventBus.getDefault().post(download);
                BLTaskMgr.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        state.downloadedSize = downloaded;
                        state.percent = percent;
                    }
                });
            }

            @Override
            public void onSuccess() {
                final DownloadTask downloaded = new DownloadTask(bean.getId());
                // If the rename fails but a complete file is already in place, the download still
                // counts as done.
                boolean fileReady = tmpFile.renameTo(downloadFile);
                if (fileReady || isVideoDownloaded(bean)) {
                    saveToMediaStore(AppEnvironment.getAppContext(), downloadFile, bean.getVideoDuration());
                    downloaded.state = 10;
                    downloaded.downloadedSize = downloaded.totalSize;
                    HashMap<String, String> values = new HashMap<>();
                    values.put("arrival", String.valueOf(ShareCodes.toShareCode(source)));
                    EventTracker.trackVideoEvent("dou_video_down_suc", bean, values);
                } else {
                    LogUtils.debugWithTag("ShareDownloadMgr", "rename fail: " + downloadFile.length()
                            + " <" + downloadFile.lastModified() + "-" + System.currentTimeMillis() + "> " + downloadFile.getAbsolutePath());
                    downloaded.state = 12;
                    HashMap<String, String> values = new HashMap<>();
                    values.put("arrival", String.valueOf(ShareCodes.toShareCode(source)));
                    values.put("reason", String.valueOf(2));
                    EventTracker.trackVideoEvent("dou_video_down_fail", bean, values);
                }
                LogUtils.debugWithTag("ShareDownloadMgr", "onFinish: " + downloaded);
                // The shared state and the pending toast are handled on the main thread, while the
                // event itself is posted from the callback thread.
                BLTaskMgr.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        state.state = downloaded.state;
                        if (pendingIds.remove(downloaded.id)) {
                            ToastUtil.showToast(downloaded.state == 10 ?
                                    ModuleResources.StringRes.videosdk_video_download_suc :
                                    ModuleResources.StringRes.videosdk_video_download_fail);
                        }
                    }
                });
                EventBus.getDefault().post(downloaded);
            }

            @Override
            public void onFailure2(int code, Throwable error) {
                LogUtils.debugWithTag("ShareDownloadMgr", "onFailure: " + code + " " + error);
                HashMap<String, String> values = new HashMap<>();
                values.put("arrival", String.valueOf(ShareCodes.toShareCode(source)));
                values.put("reason", String.valueOf(code));
                EventTracker.trackVideoEvent("dou_video_down_fail", bean, values);
                // postOrRun handles the failure with no delay; setting the state to 12 makes the
                // next download call retry with the stored url.
                BLTaskMgr.postOrRun(new Runnable() {
                    @Override
                    public void run() {
                        state.state = 12;
                        DownloadTask failed = new DownloadTask(bean.getId());
                        failed.state = 12;
                        EventBus.getDefault().post(failed);
                        if (pendingIds.remove(state.id)) {
                            ToastUtil.showToast(ModuleResources.StringRes.videosdk_video_download_fail);
                        }
                    }
                }, 0L);
            }
        });
    }
}
