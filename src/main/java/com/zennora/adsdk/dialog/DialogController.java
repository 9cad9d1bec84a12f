/*
 * Applies collected dialog settings to a dialog's window and content views. Params is a plain
 * settings holder filled by the builder. Its apply() picks the content source, sets it on the
 * dialog and stores a ViewHolder in the controller. It then replays texts, gravities, click
 * listeners and visibilities by view id, and finally sets window gravity, animation, the
 * fullscreen flag and size. The controller's view setters forward to that ViewHolder, so they need
 * apply() or setHolder to have run first.
 */
package com.zennora.adsdk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zennora.adsdk.AdSdkResources;

public class DialogController {
    private Window window;
    private ActionSheetDialog dialog;
    /**
     * Null until setHolder is called from Params.apply; every view setter dereferences it.
     */
    private ViewHolder holder;

    public DialogController(ActionSheetDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    /**
     * Private, so visibilities reach views only through Params.apply.
     */
    private void setVisibility(int viewId, Integer visibility) {
        holder.setVisibility(viewId, visibility);
    }

    public Window getWindow() {
        return window;
    }

    public void setGravity(int viewId, int gravity) {
        holder.setTextGravity(viewId, gravity);
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        holder.setOnClickListener(viewId, onClickListener);
    }

    public void setText(int viewId, CharSequence text) {
        holder.setText(viewId, text);
    }

    public void setHolder(ViewHolder holder) {
        this.holder = holder;
    }

    public ActionSheetDialog getDialog() {
        return dialog;
    }

    public static class Params {
        public int themeResId; //设置Dialog的style
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public Context context;
        public int layoutRes;
        public View customView; //设置Dialog的布局
        public boolean cancelable = true;

        /**
         * Per-view settings keyed by view id; apply() replays each map in ascending key order.
         */
        public SparseArray<CharSequence> texts = new SparseArray<CharSequence>();
        public SparseArray<Integer> gravities = new SparseArray<Integer>();
        public SparseArray<Integer> visibilities = new SparseArray<Integer>();
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<View.OnClickListener>();

        //属性
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int gravity = Gravity.CENTER;
        /**
         * Applied to the window only when non-zero, so 0 keeps the theme's animation.
         */
        public int animationRes = AdSdkResources.StyleRes2.ActionSheetDialogAnimation;
        public boolean fullScreen = false;
        /**
         * Alpha set on the content view; the default 1 leaves it fully opaque, and 0.5 would draw
         * it half transparent.
         */
        public float dimAmount=1;


        public Params(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public void apply(DialogController dialogController) {

            ViewHolder holder = null;

            // When both a layout and a custom view are set, the custom view wins because it is
            // checked second and replaces the holder.
            if (layoutRes != 0) {
                holder = new ViewHolder(context, layoutRes);
            }

            if (customView != null) {
                holder = new ViewHolder();
                holder.setRootView(customView);
            }

            if (holder == null) {
                try {
                    throw new IllegalAccessException("haven't set a contentview");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        //设置背景透明
            View contentView= (this.customView==null ||this.dimAmount==1f)? holder.getRootView() :this.customView;
            // Both branches end at the holder's root view, because a custom view is made that root
            // above.
            contentView.setAlpha(dimAmount);

            // The per-id setters below look views up under the holder's root view, not in the
            // window.
            dialogController.getDialog().setContentView(holder.getRootView());
            dialogController.setHolder(holder);

            //4.text
            int textArraySize = texts.size();
            for (int i = 0; i < textArraySize; i++) {
                dialogController.setText(texts.keyAt(i), texts.valueAt(i));
            }

            //5.txtGravity
            int gravityArraySize = gravities.size();
            for (int i = 0; i < gravityArraySize; i++) {
                dialogController.setGravity(gravities.keyAt(i), gravities.valueAt(i));
            }

            //6.clickListeners
            int clickArraySize = clickListeners.size();
            for (int i = 0; i < clickArraySize; i++) {
                dialogController.setOnClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }

            //7.visibilities
            int visibilitiesArraySize = visibilities.size();
            for (int i = 0; i < visibilitiesArraySize; i++) {
                dialogController.setVisibility(visibilities.keyAt(i), visibilities.valueAt(i));
            }


            Window window = dialogController.getWindow();

            //设置对齐方式
            window.setGravity(gravity);

            //设置动画
            if (animationRes != 0) {
                window.setWindowAnimations(animationRes);
            }

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // FLAG_FULLSCREEN is only ever added here; false leaves the window's flags untouched.
            if (fullScreen)
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            //设置宽高
            layoutParams.width = width;
            layoutParams.height = height;

            // The width and height written to the fetched attributes take effect through this
            // call.
            window.setAttributes(layoutParams);

        }
    }

}
