/*
 * A progress dialog with no title and a dimmed background, configured in the constructor, that
 * shows a rotating image and an optional message. The rotation starts whenever the dialog starts
 * and is cleared when it stops, and show swallows any exception raised while showing.
 */
package com.jaltabex.utils.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;

public class ProgressDialog2 extends Dialog {

    private final Window window;
    private TextView messageView;
    private ImageView progressImage;
    private Animation rotateAnimation;


    public ProgressDialog2(Context context){
        super(context, ModuleResources.StyleRes.videosdk_custom_progress_dialog);
        this.window = getWindow();
        initViews(context);
    }

    /**
     * Runs from the constructor, so setMessage can be called before the dialog is shown.
     */
    public void initViews(Context context) {
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The no-title feature must be requested before content is set on the window, otherwise
        // Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(ModuleResources.LayoutRes.videosdk_layout_custom_progress_dialog);

        getWindow().setBackgroundDrawableResource(ModuleResources.ColorRes2.videosdk_transparent);

        progressImage = window.findViewById(ModuleResources.IdRes2.progress_img);
        messageView = window.findViewById(ModuleResources.IdRes2.message_textview);

        rotateAnimation = AnimationUtils.loadAnimation(context, ModuleResources.AnimRes.videosdk_custom_progress_dialog_rotate);

    }

    public void setMessage(CharSequence message) {
        // Null or empty text hides the message line instead of showing a blank one.
        if (TextUtils.isEmpty(message)){
            messageView.setVisibility(View.GONE);
            return;
        }
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation is loaded once and restarted on each start.
        progressImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void onStop() {
        super.onStop();
        progressImage.clearAnimation();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
