package com.jaltabex.modules.account.request;

import com.jaltabex.modules.account.upload.UploadManager;
import com.jaltabex.struct.VideoDraft;

/**
 * A screen's handle on the one upload of the app (UploadManager): the video file goes to the
 * storage service, then the video is published on the user's media account.
 */
public class Uploader {

    /** Uploads and publishes the draft; progress and the published video go to callback. */
    public void publish(VideoDraft draft, ProgressCallback callback) {
        UploadManager.getInstance().upload(draft, callback);
    }

    /** Follows an upload already running for this draft (or starts it when none runs). */
    public void attachCallback(VideoDraft draft, ProgressCallback callback) {
        UploadManager.getInstance().attach(draft, callback);
    }

    /** Publishes again the file uploaded last; the callback given before gets the result. */
    public void republish() {
        UploadManager.getInstance().republish();
    }

    /** Forgets the finished upload. */
    public void clear() {
        UploadManager.getInstance().clear();
    }
}
