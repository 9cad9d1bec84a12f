/*
 * Shows a centered long-duration toast built from a custom layout, holding the last toast in a
 * static field so each call cancels the previous one instead of queueing behind it.
 */
package com.jaltabex.modules.mainUI;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltabex.modules.ModuleResources;

public class YouthToast {
    private static Toast toast;

    public static void show(Context context, int resId) {
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        View root = LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_layout_youth_toast, null);
        TextView textView = root.findViewById(ModuleResources.IdRes2.tv_content);
        textView.setText(resId);
        toast.setView(root);
        toast.show();
    }
}
