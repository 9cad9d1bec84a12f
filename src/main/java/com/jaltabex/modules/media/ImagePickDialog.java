/*
 * A dialog with one camera entry. A tap passes the stored mode and callback to MediaPicker, then
 * closes the dialog. setParams must be called before the tap, or mode 0 and a null callback are
 * passed.
 */
package com.jaltabex.modules.media;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mediapicker.MediaPicker;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.ui.dialog.BaseDialog;

public class ImagePickDialog extends BaseDialog {
    private int mode;
    private FileChooser.PickCallback listener;
    private TextView cameraView;

    private View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores taps that arrive too quickly, so the picker is not opened twice.
            if (CommonUtils.isRapidClick()) {
                return;
            }
            // The view was inflated from the constructor's context, so that context must be an
            // Activity for this cast to hold. Mode 1 selects ratio 2.7F; any other mode selects
            // 1.0F.
            MediaPicker.getInstance().selectMedia((Activity) ImagePickDialog.this.contentView.getContext(), 0,
                    1 == mode ? 2.7F : 1.0F, listener);
            ImagePickDialog.this.dismiss();
        }
    };

    public ImagePickDialog(@NonNull Context context) {
        super(context, 0.8611111F);

        contentView = LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_image_pick_dialog, null);
        setContentView(contentView);

        cameraView = (TextView) findViewById(ModuleResources.IdRes2.tv_image_pick_dialog_camera);
        cameraView.setOnClickListener(cameraClickListener);
    }

    /**
     * Stores the values read at click time; calling again replaces them for the next tap.
     */
    public void setParams(int mode, FileChooser.PickCallback listener) {
        this.mode = mode;
        this.listener = listener;
    }

    public void setCameraText(String text) {
        cameraView.setText(text);
    }
}
