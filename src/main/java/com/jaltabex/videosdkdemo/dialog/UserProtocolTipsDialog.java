/*
 * Shows the user-protocol tips layout in a centered dialog whose agree and disagree buttons
 * dismiss it. Each button then reports to an optional listener as BUTTON_POSITIVE or
 * BUTTON_NEGATIVE. Outside touches and the back key do not close it, and clicks within 400 ms of
 * the last accepted one are ignored. Its behavior matches UserProtocolDialog; only the inflated
 * layout differs.
 */
package com.jaltabex.videosdkdemo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jaltabex.videosdk.app.R;

public class UserProtocolTipsDialog
        extends Dialog
        implements View.OnClickListener {

    private String tag = getClass().getSimpleName();
    /**
     * Share of the display width given to the window; for example, 1080 px becomes 870 px after
     * the int cast.
     */
    private float widthRatio = 1160.0F / 1440.0F;
    private View contentView;
    private DialogInterface.OnClickListener listener;

    public UserProtocolTipsDialog(@NonNull Context context, float widthRatio) {
        super(context, R.style.THEME_DIALOG_CENTER);
        contentView = LayoutInflater.from(context).inflate(R.layout.videosdk_user_protocol_tips_dialog, null);
        setContentView(contentView);
        // The two buttons share one handler, which branches on the clicked view's ID.
        findViewById(R.id.user_protocol_agree_tv).setOnClickListener(this);
        findViewById(R.id.user_protocol_disagree_tv).setOnClickListener(this);
    }

    /**
     * Optional; a null listener means a click closes the dialog and reports nothing.
     */
    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Last accepted click time in milliseconds; the initial 0 lets the first tap through.
     */
    private long lastClickTime = 0;

    @Override
    public final void onClick(View view) {
        long diffTime = System.currentTimeMillis() - lastClickTime;
        // Example: taps at t and t+300 ms accept only the first; a tap at t+450 ms is accepted,
        // and a non-positive difference is never throttled.
        if ((diffTime > 0L) && (diffTime < 400L)) {
            return;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        if (view.getId() == R.id.user_protocol_agree_tv) {
            // The dialog is dismissed first, so it closes whether or not a listener exists.
            dismiss();
            if (listener == null) {
                return;
            }
            listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        } else if (view.getId() == R.id.user_protocol_disagree_tv) {
            dismiss();
            if (listener == null) {
                return;
            }
            listener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (null != lp) {
                // Width is computed from the default display each time the dialog is created; the
                // height is left unchanged.
                lp.width = (int) ((dialogWindow.getWindowManager().getDefaultDisplay().getWidth()) * widthRatio);
            }
            dialogWindow.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(false);//按外部点击无效
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true swallows the back key, so only a button can close the dialog.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
