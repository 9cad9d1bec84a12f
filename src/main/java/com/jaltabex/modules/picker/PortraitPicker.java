package com.jaltabex.modules.picker;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.MainThread;
import android.text.TextUtils;

import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.framework.permission.PermissionHelper;
import com.jaltabex.utils.FileUtils;
import com.jaltabex.utils.LogUtils;

import java.io.File;

public class PortraitPicker {

    /**
     * Holds the single pending pick; it is cleared after cancel or delivery, so each callback is
     * notified at most once.
     */
    private static PickCallback callback;

    /**
     * Cancels the pending pick, if any, and notifies its callback.
     */
    @MainThread
    public static void cancel() {
        if (callback != null) {
            LogUtils.debugWithTag("PortraitPicker", "onCancel");
            callback.onCancel();
            callback = null;
        }
    }

    /**
     * Starts picking an image. The result is dispatched to the callback.
     *
     * @param activity the activity from which the pick is started
     * @param cb the callback
     */
    @MainThread
    public static void pick(final Activity activity, PickCallback cb) {
        if (activity == null || cb == null) {
            return;
        }

        LogUtils.debugWithTag("PortraitPicker", "pick");
        // A new pick replaces any stored callback; the replaced one is not notified.
        callback = cb;

        // The image chooser is reached only through the storage permission request; results come
        // back through the callbacks below.
        PermissionHelper.requestDownloadStoragePermission(activity, new FileChooser.PickCallback() {
            @Override
            public void onUriPicked(Uri uri) {
                LogUtils.debugWithTag("PortraitPicker", "onSuccess: " + uri);
                String path = FileUtils.getPathFromUri(activity, uri);
                LogUtils.debugWithTag("PortraitPicker", "path: " + path);
                // A URI that cannot be resolved to a file path ends the pick as a cancellation.
                if (TextUtils.isEmpty(path)) {
                    cancel();
                    return;
                }

                // The callback stays pending here and is resolved later by notifyPicked or cancel.
                PortraitCropActivity.start(activity, path);

            }

            @Override
            public void onPathPicked(String path) {
                cancel();
            }
        });
    }

    /**
     * Delivers the picked image to the pending callback, or cancels it when the file is missing.
     *
     * @param file The picked image, or null if the selection failed.
     */
    @MainThread
    public static void notifyPicked(File file) {
        // cancel() clears the callback, so for a null or missing file the delivery block below
        // does not run.
        if (file == null || !file.exists()) {
            cancel();
        }

        if (callback != null) {
            LogUtils.debugWithTag("PortraitPicker", "onPick: " + file.getAbsolutePath());
            callback.onPicked(file);
            callback = null;
        }
    }

    public interface PickCallback {
        /**
         * @param file the picked image
         */
        void onPicked(File file);

        /**
         * Called when the pick is cancelled or fails.
         */
        void onCancel();
    }

}
