/*
 * Shows short toasts on the application context. showToast shows at once when called on the main
 * thread and otherwise hands the text to postToast, which always posts to a handler on the main
 * looper. Empty or null text is dropped by every entry point.
 */
package com.jaltabex.utils.ui.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaltabex.environment.AppEnvironment;

/**
 * Short toasts on the application context. The post calls may come from any thread and show on
 * the main thread; the show calls show at once when on the main thread.
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so every post runs on the main thread whatever thread called.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(int resId) {
        showToast(AppEnvironment.getAppContext().getString(resId));
    }

    public static void showToast(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Comparing loopers tells the main thread apart; a worker thread with no looper also goes
        // the posting way.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppEnvironment.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            postToast(text);
        }
    }

    public static void postToast(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppEnvironment.getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only forwards, so both resource-id post names behave the same.
     */
    public static void postToast(int resId) {
        postToastById(resId);
    }

    public static void postToastById(int resId) {
        postToast(AppEnvironment.getAppContext().getString(resId));
    }

    public static void makeToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context is used even when an activity is passed, so the toast holds no
        // activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
