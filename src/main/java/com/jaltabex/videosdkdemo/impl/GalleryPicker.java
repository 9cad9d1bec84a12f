/*
 * Lets callers pick media through the gallery picker library and reports the outcome through
 * PickCallback. startCapture opens ImagePicker and startPick opens VideoPicker. Each one passes a
 * chosen item's URI to onUriPicked and reports a cancel through onPathPicked with a marker string.
 * reset clears the callback held by VideoPicker.
 */
package com.jaltabex.videosdkdemo.impl;

import android.app.Activity;

import com.solmetro.gallery.mediapicker.picker.ImagePicker;
import com.solmetro.gallery.mediapicker.picker.MediaImage;
import com.solmetro.gallery.mediapicker.picker.MediaVideo;
import com.solmetro.gallery.mediapicker.picker.VideoPicker;
import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

import org.jetbrains.annotations.NotNull;

@Service
@Singleton
public class GalleryPicker implements FileChooser {
    @Override
    public void startCapture(Activity activity, float videoLimitSeconds, PickCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        ImagePicker.INSTANCE.pick(activity, new ImagePicker.ImagePickerCallback() {
            @Override
            public void onCancel() {
                // An image-pick cancel arrives as the literal path "cancel", while startPick
                // reports its cancel as "fail". Callers that read onPathPicked must tell these
                // strings apart from real paths.
                callback.onPathPicked("cancel");
            }

            @Override
            public void onResult(@NotNull MediaImage mediaImage) {
                callback.onUriPicked(mediaImage.getUri());
            }
        });
    }

    @Override
    public void startPick(Activity activity, PickCallback callback, int maxDuration) {
        if (activity == null || callback == null) {
            return;
        }
        VideoPicker.INSTANCE.pick(activity, new VideoPicker.VideoPickerCallback() {
            @Override
            public void onCancel() {
                callback.onPathPicked("fail");
            }

            @Override
            public void onResult(@NotNull MediaVideo mediaVideo) {
                callback.onUriPicked(mediaVideo.getUri());
            }
        });
    }

    @Override
    public void reset() {
        VideoPicker.INSTANCE.clearCallback();
    }
}
