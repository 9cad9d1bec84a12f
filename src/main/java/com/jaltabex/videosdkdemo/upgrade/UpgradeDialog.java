/*
 * Shows one shared upgrade prompt held in a static field, so repeat calls show the existing dialog
 * again instead of stacking new ones. The confirm button reports a state to the caller's listener:
 * 0 to start, 1 while downloading, 2 to install. That state is read back from the button's own
 * label, which the caller changes through setConfirmText. Forced upgrades keep the dialog up with
 * no dismiss button, while optional ones offer a second button. Shows and clicks are sent to
 * EventTracker, with a status of "1" for forced upgrades.
 */
package com.jaltabex.videosdkdemo.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.player.MediaManager;

import java.util.HashMap;
import java.util.Map;

public class UpgradeDialog {
    public static AlertDialog dialog;

    public static Dialog showUpgradeDialog(final Activity activity, final UpgradeManager.UpgradeInfo info, final OnActionListener listener) {
        // A second call while a dialog exists only shows it again; the new info and listener are
        // ignored.
        if (dialog != null) {
            if (!dialog.isShowing()) dialog.show();
            return dialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("发现新版本").setMessage(info.getMessage());
        // The handler is null here and the real one is attached after show(), because the
        // builder's handler would always close the dialog, which forced upgrades must not do.
        builder.setPositiveButton("立即更新", null);

        if (info.isForce()) {
            builder.setCancelable(false);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    // Back is consumed in every case because the method returns true. Only on the
                    // channel checked below does it also close the dialog and finish the activity.
                    // A repeat count of 0 ignores auto-repeat key events.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if (VideoConfig.isLxsphChannel()) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                                MediaManager.getInstance().setExitReason("exitapp");
                                activity.finish();
                            } catch (Throwable e) {
                            }
                        }
                    }
                    return true;
                }
            });
        } else {
            builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int i) {
                    Map<String, String> map = new HashMap<>();
                    map.put("ent", "0");
                    // This branch only runs for non-forced upgrades, so status is always "0" here.
                    map.put("status", info.isForce() ? "1" : "0");
                    EventTracker.sendEvent("dou_ver_cli", map);
                    d.dismiss();
                }
            });
        }
        dialog = builder.create();
        // Clears the static field only when the dismissed dialog is still the current one, so the
        // next call builds a fresh dialog.
        dialog.setOnDismissListener(d -> {
            if (dialog == d) dialog = null;
        });
        dialog.show();
        // getButton returns the buttons only after show(), so the styling and the click override
        // must come after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FE2C54"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v->onConfirmClick(listener, info, v));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#4E5357"));

        Map<String, String> map = new HashMap<>();
        map.put("status", info.isForce() ? "1" : "0");
        EventTracker.sendEvent("dou_ver_sho", map);

        return dialog;
    }

    private static void onConfirmClick(OnActionListener listener, UpgradeManager.UpgradeInfo info, View v) {
        listener.onClickAction(getDownloadState());
        Map<String, String> map = new HashMap<>();
        map.put("status", info.isForce() ? "1" : "0");
        map.put("ent", "1");
        EventTracker.sendEvent("dou_ver_cli", map);

        // A forced upgrade leaves the dialog open so its label can move through the download and
        // install states.
        if (!info.isForce()) {
            dialog.dismiss();
        }
    }

    public static void setConfirmText(String s) {
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(s);
        }
    }

    /**
     * Maps the label set through setConfirmText back to a state: the downloading label gives 1 and
     * the install label gives 2. The initial label, or no dialog at all, gives 0.
     */
    private static int getDownloadState() {
        if (dialog != null) {
            String text = dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString();
            if (TextUtils.equals(text, "下载中...")) {
                return 1;
            } else if (TextUtils.equals(text, "立即安装")) {
                return 2;
            }
        }
        return 0;
    }

    public interface OnActionListener {
        void onClickAction(int which);
    }
}
