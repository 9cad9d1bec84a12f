/*
 * Shows centered toasts inflated from the SDK's toast layout and returns each after showing it. On
 * Android 7.1 and lower, it first swaps the Toast's internal handler, via reflection, for a
 * wrapper. The wrapper forwards every message but discards any Throwable thrown while handling it.
 */
package com.zennora.adsdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zennora.adsdk.AdSdkResources;

import java.lang.reflect.Field;

public class ToastUtil {

    /**
     * Its implicit super constructor binds to the calling thread's looper, so wrapped messages run
     * on the thread that patched the toast. On a thread without a looper, construction throws, and
     * patchToastHandler's catch absorbs it.
     */
    private static class ToastHandler extends Handler {
        private Handler delegate;

        public ToastHandler(Handler ori) {
            this.delegate = ori;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                delegate.handleMessage(msg);
            } catch (Throwable e) {
            }
        }
    }

    public static Toast makeToast(Context context, String msg) {
        return makeToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * The layout must contain the message view, or setText throws. Patching runs before show so
     * the wrapper is in place before the toast's handler can receive messages.
     */
    public static Toast makeToast(Context context, String msg, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(AdSdkResources.LayoutRes.layout_wifi_toast, null);

        TextView txtMessage = v.findViewById(AdSdkResources.IdRes2.message);
        txtMessage.setText(msg);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(v);
        patchToastHandler(toast);
        toast.show();

        return toast;
    }

    public static void patchToastHandler(Toast toast) {
        // Applies only up to API 25. Any reflection failure, such as a missing field, is ignored
        // and the toast is shown unpatched.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            try {
                // wrap the toast's internal handler so exceptions while showing it are swallowed
                Field f = Toast.class.getDeclaredField("mTN");
                f.setAccessible(true);
                Object tn = f.get(toast);

                Field fField = tn.getClass().getDeclaredField("mHandler");
                fField.setAccessible(true);
                fField.set(tn, new ToastHandler((Handler) fField.get(tn)));

            } catch (Throwable t) {
            }
        }
    }

}
