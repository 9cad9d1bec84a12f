/*
 * Builds and shows a styled dialog from a layout through a fluent builder. Builder gathers
 * settings into a DialogController.Params, and create() constructs the dialog, whose constructor
 * binds a new controller to its window. Params.apply then inflates the content and pushes texts,
 * listeners and window attributes into that controller. The cancelable flag and the cancel,
 * dismiss and key listeners are copied onto the dialog after that. setOnClickListener on a built
 * dialog goes through the controller's view holder, so it works only once create() has applied the
 * params.
 */
package com.zennora.adsdk.dialog;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.WindowManager;

import com.zennora.adsdk.AdSdkResources;

public class ActionSheetDialog extends BaseDialog{

    private DialogController controller;

    /**
     * Protected; Builder.create() calls it and then applies the params to the controller made
     * here.
     */
    protected ActionSheetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        controller = new DialogController(this, this.getWindow());
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        controller.setOnClickListener(viewId, onClickListener);
    }

    public static class Builder {
        private final DialogController.Params params;
        /**
         * Static, so all builders share it and the last constructor wins. Both constructors set
         * it, and setWidthPercent needs it.
         */
        private static Context appContext;

        public Builder( Context context ) {
            // Uses the SDK's action-sheet animation style as the dialog theme.
            this( context, AdSdkResources.StyleRes2.ActionSheetDialogAnimation);
            appContext = context.getApplicationContext();
        }

        public Builder( Context context,int themeResId ) {
            params = new DialogController.Params(context, themeResId);
            appContext = context.getApplicationContext();
        }

        /**
         * Width is the display width in pixels times percent, truncated: a 1080-pixel display with
         * 0.85 gives 918. Values above 1 are not clamped.
         */
        public Builder setWidthPercent(float percent) {
            WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            params.width = (int) (point.x * percent);
            return this;
        }

        public Builder setContentView( int layoutRes ) {
            // Clearing the custom view lets apply() use this layout, because a custom view would
            // otherwise replace it.
            params.customView = null;
            params.layoutRes = layoutRes;
            return this;
        }
        public Builder setText( int viewId, CharSequence text ) {
            // Texts are keyed by view id; setting the same id again replaces the earlier text.
            params.texts.put(viewId, text);
            return this;
        }
        public Builder setCancelable( boolean cancelable ) {
            params.cancelable = cancelable;
            return this;
        }

        public ActionSheetDialog create() {
            final ActionSheetDialog dialog = new ActionSheetDialog(params.context, params.themeResId);
            // 设置参数到 controller
            params.apply(dialog.controller);

            dialog.setCancelable(params.cancelable);
            // Only cancelable dialogs are made to close on an outside touch.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(params.onCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
            return dialog;
        }

        /**
         * Shows the dialog at once and returns it so the caller can dismiss it later.
         */
        public ActionSheetDialog createAndShow() {
            ActionSheetDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }



}
