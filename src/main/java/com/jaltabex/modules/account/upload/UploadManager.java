/*
 * Keeps one draft, its progress callback, an uploading flag and the stored file's bucket and key,
 * all guarded by the instance lock. upload resets that state and calls requestToken; the token
 * leads to uploadFile, and the stored file leads to publishVideo. Any failure goes through fail,
 * which lowers the flag and tells the callback. Every network answer first checks, via
 * isSameDraft, that its draft is still the held one, so answers for a replaced or cleared draft
 * are dropped. attach only swaps the callback of a matching running upload, republish skips to the
 * publish when a key is held, and clear forgets everything.
 */
package com.jaltabex.modules.account.upload;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.modules.account.request.ProgressCallback;
import com.jaltabex.modules.protobuf.detail.ItemMessages;
import com.jaltabex.modules.protobuf.messages.RepeatedMessageProto;
import com.jaltabex.modules.protobuf.messages3.ContentProto;
import com.jaltabex.modules.protobuf.messages3.FilePartMessage;
import com.jaltabex.modules.protobuf.messages3.LabelProto;
import com.jaltabex.modules.upload.QiniuUploader;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.struct.VideoDraft;
import com.jaltabex.struct.VideoDraftStore;
import com.jaltabex.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The one video upload of the app. A draft is published in three steps: an upload token from the
 * backend, the video file to the storage service (QiniuUploader), then the publish request that
 * puts the stored file on the user's media account. Once the file is stored the draft is saved
 * at step 3, so a retry only publishes again.
 */
public class UploadManager {
    private static final String TAG = "UploadManager";
    /** Request: ItemInfo {title media id, count file size}; answer: Label {label upload token}. */
    static final String PID_UPLOAD_TOKEN = "66642109";
    /**
     * Request: messages3 Content {source media id, title, url storage key, imageUrl bucket,
     * subtitle serial id, headImg cover image, header with the place's poi id as its tag};
     * answer: RepeatedMessage with the new video.
     */
    static final String PID_PUBLISH = "66642110";
    /**
     * The step written on the draft once the storage service holds its file, the third step of the
     * class comment.
     */
    private static final int STEP_UPLOADED = 3;

    private static final UploadManager instance = new UploadManager();

    /**
     * State of the one upload, read and written only under the instance lock; bucket and key stay
     * null until the storage service answers and are what the publish request sends.
     */
    private VideoDraft draft;
    private ProgressCallback callback;
    private boolean uploading;
    private String bucket;
    private String key;

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        return instance;
    }

    public synchronized boolean isUploading() {
        return uploading;
    }

    /**
     * Replaces any earlier upload at once: answers to the earlier draft's requests then find
     * another draft and are ignored, unless both drafts share a serial id. Clearing bucket and key
     * means a republish during this upload starts over rather than publishing an older file.
     */
    public void upload(VideoDraft draft, ProgressCallback callback) {
        synchronized (this) {
            this.draft = draft;
            this.callback = callback;
            this.uploading = true;
            this.bucket = null;
            this.key = null;
        }
        requestToken(draft);
    }

    /**
     * The running upload of the same draft reports to callback from now on; without one the
     * draft is uploaded.
     */
    public void attach(VideoDraft draft, ProgressCallback callback) {
        synchronized (this) {
            // A running upload of a draft with the same serial id keeps going and only its
            // receiver changes, so no second upload starts; once finished or failed (uploading
            // false) the same draft is uploaded anew.
            if (uploading && isSameDraft(this.draft, draft)) {
                this.callback = callback;
                return;
            }
        }
        upload(draft, callback);
    }

    public void republish() {
        VideoDraft current;
        ProgressCallback currentCallback;
        boolean stored;
        // Draft, callback and whether a key is held are read in one locked step; the flag is
        // raised before any request leaves so isUploading is true at once, and with no draft
        // nothing changes.
        synchronized (this) {
            current = draft;
            currentCallback = callback;
            stored = !TextUtils.isEmpty(key);
            if (current != null) {
                uploading = true;
            }
        }
        if (current == null) {
            return;
        }
        // A held key means the file is already stored, so only the publish is repeated; otherwise
        // all three steps run again with the callback given before.
        if (stored) {
            publishVideo(current);
        } else {
            upload(current, currentCallback);
        }
    }

    public synchronized void clear() {
        draft = null;
        callback = null;
        uploading = false;
        bucket = null;
        key = null;
    }

    /**
     * Drafts match when they are the same object or their serial ids are equal; TextUtils.equals
     * treats two null ids as equal, so drafts without ids match each other. A null on either side
     * never matches, which is how clear makes late answers drop out.
     */
    private static boolean isSameDraft(VideoDraft a, VideoDraft b) {
        if (a == null || b == null) {
            return false;
        }
        return a == b || TextUtils.equals(a.getSerial_id(), b.getSerial_id());
    }

    private void requestToken(final VideoDraft draft) {
        // A missing path becomes an empty one, whose File length is 0, so the token request then
        // reports size 0.
        File file = new File(draft.getPath() == null ? "" : draft.getPath());
        ItemMessages.ItemInfo.Builder builder = ItemMessages.ItemInfo.newBuilder();
        builder.setTitle(draft.getMediaId() == null ? "" : draft.getMediaId());
        // count is an int, so larger sizes are capped: a 3 GB file is sent as 2147483647.
        builder.setCount((int) Math.min(Integer.MAX_VALUE, file.length()));
        builder.setDetail(VideoConfig.newVideoTabRequest(""));
        HttpHelper.postBytes(PID_UPLOAD_TOKEN, builder.build().toByteArray(), new ProtobufCallback<String>() {
            @Override
            public String parseBusiness(PacketResult packetResult) {
                return LabelProto.Label.parseFromBytes(packetResult.getPayload()).getLabel();
            }

            @Override
            public void onSuccess(String token) {
                // An empty token counts as a failure, so the storage upload never starts without
                // one.
                if (TextUtils.isEmpty(token)) {
                    fail(draft, UnitedException.businessException("no upload token"));
                } else {
                    uploadFile(draft, token);
                }
            }

            @Override
            public void onError(UnitedException e) {
                fail(draft, e);
            }
        });
    }

    private void uploadFile(final VideoDraft draft, String token) {
        QiniuUploader.getInstance().upload(token, draft.getPath(), new QiniuUploader.UploadCallback() {
            @Override
            public void onStart() {
                LogUtils.debugWithTag(TAG, "upload start " + draft.getPath());
            }

            @Override
            public void onProgress(double percent) {
                // Progress reaches only the callback of the draft held now; after clear or a new
                // upload it is dropped.
                ProgressCallback current = currentCallback(draft);
                if (current != null) {
                    current.onProgress(percent);
                }
            }

            @Override
            public void onSuccess(String fileBucket, String fileKey, long size, String mimetype, int width, int height, int duration) {
                // The location is kept only while this draft is still the held one; otherwise
                // nothing is saved or published.
                synchronized (UploadManager.this) {
                    if (!isSameDraft(UploadManager.this.draft, draft)) {
                        return;
                    }
                    bucket = fileBucket;
                    key = fileKey;
                }
                // The draft is saved at the stored step before the publish goes out, so a failed
                // publish leaves a draft whose file is already uploaded.
                draft.setStep(STEP_UPLOADED);
                VideoDraftStore.saveDraft(AppEnvironment.getAppContext(), draft);
                publishVideo(draft);
            }

            @Override
            public void onFailure() {
                fail(draft, UnitedException.businessException("upload failed"));
            }
        });
    }

    private void publishVideo(final VideoDraft draft) {
        String fileBucket;
        String fileKey;
        // Read under the lock; when called from republish these are the bucket and key of the last
        // stored file.
        synchronized (this) {
            fileBucket = bucket;
            fileKey = key;
        }
        ContentProto.Content.Builder builder = ContentProto.Content.newBuilder();
        builder.setSource(draft.getMediaId() == null ? "" : draft.getMediaId());
        builder.setTitle(draft.getTitle() == null ? "" : draft.getTitle());
        builder.setUrl(fileKey == null ? "" : fileKey);
        builder.setImageUrl(fileBucket == null ? "" : fileBucket);
        builder.setSubtitle(draft.getSerial_id() == null ? "" : draft.getSerial_id());
        FilePartMessage.FilePartProto cover = coverPart(draft);
        if (cover != null) {
            builder.setHeadImg(cover);
        }
        builder.setHeader(VideoConfig.newRequestWithTag("", draft.getPoiId()));
        HttpHelper.postBytes(PID_PUBLISH, builder.build().toByteArray(), new ProtobufCallback<ContentModel>() {
            @Override
            public ContentModel parseBusiness(PacketResult packetResult) {
                RepeatedMessageProto.RepeatedMessage list = RepeatedMessageProto.RepeatedMessage.parseFrom(packetResult.getPayload());
                // An answer without items yields a null model, which onSuccess turns into a
                // failure.
                if (list == null || list.getItemsList().isEmpty()) {
                    return null;
                }
                return ContentModel.fromPb(list.getItemsList().get(0));
            }

            @Override
            public void onSuccess(ContentModel model) {
                if (model == null) {
                    fail(draft, UnitedException.businessException("publish failed"));
                    return;
                }
                ProgressCallback current;
                // Only a matching draft lowers the flag and gets the video; progress 1 is sent
                // before onSuccess so a progress view reaches full first.
                synchronized (UploadManager.this) {
                    boolean same = isSameDraft(UploadManager.this.draft, draft);
                    current = same ? callback : null;
                    if (same) {
                        uploading = false;
                    }
                }
                if (current != null) {
                    current.onProgress(1);
                    current.onSuccess(model);
                }
            }

            @Override
            public void onError(UnitedException e) {
                fail(draft, e);
            }
        });
    }

    /** The draft's cover image as a file part, or null when it has none. */
    private static FilePartMessage.FilePartProto coverPart(VideoDraft draft) {
        // A missing path, a path that is not a regular file or a read error all give null, and the
        // publish then goes out without a cover instead of failing.
        if (TextUtils.isEmpty(draft.getCoverPath())) {
            return null;
        }
        File file = new File(draft.getCoverPath());
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            FilePartMessage.FilePartProto.FilePartBuilder part = FilePartMessage.FilePartProto.newBuilder();
            part.setFieldName("coverImg");
            part.setContentType("application/octet-stream");
            part.setFileName(file.getName());
            part.setFileSize(file.length());
            // The whole cover file is read into memory as the part's content.
            part.setContent(ByteString.readFrom(in));
            return part.build();
        } catch (IOException e) {
            LogUtils.debugWithTag(TAG, "cover not readable: " + e);
            return null;
        } finally {
            // Closed whether the read succeeded or not; a failing close is ignored since the part
            // is already built or the read already failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private synchronized ProgressCallback currentCallback(VideoDraft draft) {
        return isSameDraft(this.draft, draft) ? callback : null;
    }

    /**
     * Failures of a replaced or cleared draft are dropped; otherwise the flag is lowered before
     * the callback hears of it, so isUploading is already false inside onError. Bucket and key are
     * kept, so a republish after a failed publish does not upload again.
     */
    private void fail(VideoDraft draft, UnitedException e) {
        ProgressCallback current;
        synchronized (this) {
            if (!isSameDraft(this.draft, draft)) {
                return;
            }
            current = callback;
            uploading = false;
        }
        LogUtils.debugWithTag(TAG, "publish failed: " + e);
        if (current != null) {
            current.onError(e);
        }
    }
}
