/*
 * Uploads a local file through the upload SDK's UploadManager and reports through UploadCallback
 * from one shared singleton. The first upload builds the manager with a file recorder for
 * resumable progress, HTTPS, and an optional fixed upload host from a system property; later
 * uploads reuse it. The completion handler parses the JSON response, takes the first video
 * stream's size and duration, and swaps width and height for rotated video before reporting. The
 * cancelled flag is instance state, reset at each upload start and polled by the SDK through the
 * cancellation signal.
 */
package com.jaltabex.modules.upload;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.UrlSafeBase64;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiniuUploader {

    private static QiniuUploader instance = new QiniuUploader();
    private UploadManager uploadManager;
    /**
     * One field shared by all uploads: each call to upload resets it to false, and the
     * cancellation signal of the upload in flight reads it.
     */
    private boolean cancelled = false;

    private QiniuUploader() {
    }

    public static QiniuUploader getInstance() {
        return instance;
    }

    private void logMessage(String str) {
        LogUtils.debug(str);
    }

    /**
     * An empty path fails at once, without onStart. Otherwise onStart fires before any manager
     * setup or network work.
     */
    public void upload(String token, String filePath, @NonNull final UploadCallback callback) {
        if (TextUtils.isEmpty(filePath)) {
            callback.onFailure();
            return;
        }
        callback.onStart();
        cancelled = false;
        if (uploadManager == null) {
            try {
                Configuration.Builder builder = new Configuration.Builder();
                // Resume records are kept under the app's files directory, so an interrupted
                // upload of the same file can continue from its saved progress.
                Recorder recorder = new FileRecorder(AppEnvironment.getAppContext().getFilesDir() +
                        "/QiniuAndroid");
                // The record key is a SHA-1 of the absolute path and last-modified time, in
                // URL-safe Base64, so the same unchanged file maps to the same record and an
                // edited file gets a new one. If hashing fails, a time-based name is used, so no
                // earlier progress is matched.
                builder.recorder(recorder, new KeyGenerator() {
                    public String gen(String key, File file) {
                        String dig = System.currentTimeMillis() + ".progress";
                        String str = "";
                        try {
                            String path = file.getAbsolutePath() + ":" + file.lastModified();
                            byte[] _data = digestSha1(path);
                            return UrlSafeBase64.encodeToString(_data) + ".progress";
                        } catch (NoSuchAlgorithmException e) {
                            str = e.getMessage();
                        } catch (UnsupportedEncodingException e) {
                            str = e.getMessage();
                        }
                        LogUtils.errorTagged("QiniuLab", str);
                        return dig;
                    }
                });
                builder.useHttps(true);
                // With the stub.url setting, uploads go to the upload host stand-in on that server.
                String stubUrl = System.getProperty("stub.url");
                if (!TextUtils.isEmpty(stubUrl)) {
                    builder.zone(new FixedZone(new String[]{stubUrl.replaceFirst("^https?://", "") + "/qiniu"}));
                    builder.useHttps(stubUrl.startsWith("https://"));
                }
                Configuration config = builder.build();
                // 重用uploadManager。一般地，只需要创建一个uploadManager对象
                uploadManager = new UploadManager(config);
            } catch (IOException e) {
                LogUtils.errorTagged("QiniuLab", e.getMessage());
            }
        }

        File file = new File(filePath);
        // No extra params, no MIME type and no CRC check; progress and cancellation are bridged to
        // the callback and the shared flag.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (callback != null) {
                    callback.onProgress(percent);
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        });
        // A null key leaves naming to the token or server, which is why the stored key is read
        // back from the response.
        uploadManager.put(file, null, token, new UpCompletionHandler() {
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        // Each of key, bucket, fsize, mimeType and avinfo.Videos is required; a
                        // missing one throws JSONException and ends in onFailure.
                        String fileKey = res.getString("key");
                        String fileBucket = res.getString("bucket");
                        long fileSize = res.getLong("fsize");
                        String mimeType = res.getString("mimeType");
                        JSONObject mediaInfo = res.getJSONObject("avinfo");
                        JSONArray videos = mediaInfo.getJSONArray("Videos");
                        // An empty Videos array, as for a file with no video stream, is reported
                        // as failure.
                        if (videos.length() > 0) {
                            JSONObject videoItem = videos.getJSONObject(0);
                            boolean shouldTurn = false;
                            if (videoItem.optJSONObject("tags") != null) {
                                String ro = videoItem.getJSONObject("tags").optString("rotate");
                                // Only a rotate tag of exactly "90" or "270" swaps dimensions; for
                                // example, a stored 1920x1080 stream with rotate 90 is reported as
                                // width 1080 and height 1920.
                                if (TextUtils.equals(ro, "90") || TextUtils.equals(ro, "270")) {
                                    shouldTurn = true;
                                }
                            }
                            int fileWidth = shouldTurn ? videoItem.getInt("height") : videoItem.getInt("width");
                            int fileHeight = shouldTurn ? videoItem.getInt("width") : videoItem.getInt("height");
                            int fileDuration = 0;
                            // Duration arrives as a string such as "12.84" and is truncated to 12
                            // seconds. A missing or unparsable value leaves 0 and does not fail
                            // the upload.
                            try {
                                String duration = videoItem.getString("duration");
                                fileDuration = (int) Double.parseDouble(duration);
                            } catch (Exception ignore) {

                            }
                            logMessage("File Key: " + fileKey);
                            logMessage("File Bucket: " + fileBucket);
                            logMessage("X-Reqid: " + info.reqId);
                            logMessage("X-Via: " + info.xvia);
                            logMessage("--------------------------------");
                            callback.onSuccess(fileBucket, fileKey, fileSize, mimeType, fileWidth, fileHeight, fileDuration);
                            return;
                        } else {
                            callback.onFailure();
                        }
                    } catch (JSONException ex) {
                        logMessage("qiniu_upload_file_response_parse_error");
                        if (res != null) {
                            logMessage(res.toString());
                        }
                        logMessage("--------------------------------");
                        callback.onFailure();
                        return;
                    }
                } else {
                    callback.onFailure();
                    logMessage(info.toString());
                    if (res != null) {
                        logMessage(res.toString());
                    }
                }
            }
        }, uploadOptions);
    }

    /**
     * Encodes the input as UTF-8 and returns its 20-byte SHA-1 digest; the algorithm name is
     * matched case-insensitively by MessageDigest.
     */
    public byte[] digestSha1(String input) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] data = input.getBytes("utf-8");
        MessageDigest encrypter = MessageDigest.getInstance("sha1");
        return encrypter.digest(data);
    }

    /**
     * onStart comes first unless the path is empty, onProgress may repeat while bytes are sent,
     * and the upload ends in onSuccess or onFailure.
     */
    public interface UploadCallback {
        void onStart();
        void onProgress(double percent);
        void onSuccess(String bucket, String key, long size, String mimetype, int width, int height, int duration);
        void onFailure();
    }
}
