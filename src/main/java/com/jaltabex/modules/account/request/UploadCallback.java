package com.jaltabex.modules.account.request;

import com.jaltabex.struct.VideoDraft;

/**
 * What the upload banner (UploadTipPopup) asks of the screen that owns the upload.
 */
public interface UploadCallback {

    /** The draft is not being published yet: start it. */
    void onStartUpload(VideoDraft draft);

    /** The draft is being published already: follow its progress. */
    void onResumeUpload(VideoDraft draft);

    /** A retry found the file uploaded already: only the publish is left. */
    void onUploadComplete();

    /** The status banner has slid in. */
    void onShown();

    /** The success banner is shown. */
    void onUploadSuccess();
}
