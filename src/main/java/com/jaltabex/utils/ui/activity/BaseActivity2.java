package com.jaltabex.utils.ui.activity;

/**
 * Base of the toolbar pages (lists, settings, messages). Besides the base activity's hooks it has
 * the upload-status switch the pages read and the step that records leaving the SDK.
 */
public class BaseActivity2 extends com.jaltabex.utils.ui.base.BaseActivity {

    /**
     * Whether the page shows the upload status banner of a video being published.
     */
    protected boolean showUploadStatus() {
        return false;
    }

    protected boolean isMainUiEnabled() {
        return showUploadStatus();
    }

    protected boolean isUploadingToSquare() {
        return showUploadStatus();
    }

    /**
     * Runs when the user leaves by back, after the return-to-scene steps.
     */
    protected void exitVideoSdk() {
    }

    @Override
    protected void onLeaveByBack() {
        super.onLeaveByBack();
        exitVideoSdk();
    }
}
