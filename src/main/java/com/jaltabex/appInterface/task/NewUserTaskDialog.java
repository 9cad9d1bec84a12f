/*
 * Shows a bottom-anchored task dialog built from the navigation service's config JSON, and keeps
 * per-process task bookkeeping. showTaskDialog reads the mission text and counts, then builds and
 * shows the dialog through createTaskDialog. It schedules a five-second auto-dismiss and then
 * calls release on the service. The static isDialogShowing flag blocks a second dialog until a
 * cancel, a dismiss or the timer clears it. The remaining methods dedupe completion reports, gate
 * task scenes on the entry referrer and a suppression flag, and forward task counts to the
 * navigation service.
 */
package com.jaltabex.appInterface.task;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ThrottledClickListener;
import com.jaltabex.utils.StringUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class NewUserTaskDialog {
    /**
     * Set at the start of showTaskDialog and cleared on each exit path: a null config, cancel,
     * dismiss or the auto-dismiss timer.
     */
    private static boolean isDialogShowing = false;
    /**
     * Holds keys of the form taskId_eventId that were already reported. Entries are never removed,
     * so the list grows by one for each distinct key while the class is loaded.
     */
    private static List<String> REPORT_CACHES = new CopyOnWriteArrayList<>();
    /**
     * While true, isTaskSceneAvailable returns false whatever the referrer is.
     */
    private static boolean isSuppressed = false;

    /**
     * Fills the title and the coin line, so 20 coins shows " × 20". The dialog is shown first, and
     * only then are its window animation, bottom gravity and full-width layout set. Tapping the
     * close icon, tapping outside or pressing back all end in the dismiss listener, which clears
     * isDialogShowing.
     */
    private static AlertDialog createTaskDialog(Context context, String ttl, int coins) {
        LayoutInflater in = LayoutInflater.from(context);
        View _view = in.inflate(ModuleResources.LayoutRes.videosdk_dialog_new_user_task, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, ModuleResources.StyleRes.FullTransParentDialog)
                .setView(_view);
        AppCompatTextView tv_content = _view.findViewById(ModuleResources.IdRes2.tv_content);
        AppCompatTextView tv_cnt = _view.findViewById(ModuleResources.IdRes2.tv_coin_cnt);
        AppCompatImageView iv_close = _view.findViewById(ModuleResources.IdRes2.iv_close);
        tv_content.setText(ttl);
        tv_cnt.setText(" × " + coins);
        AlertDialog alertDialog = builder.create();
        iv_close.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        alertDialog.getWindow().setWindowAnimations(ModuleResources.StyleRes.videosdk_dialog_WindowAnim2);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isDialogShowing = false;
                LogUtils.debug("onCancel");
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isDialogShowing = false;
                LogUtils.debug("onDismiss");
            }
        });
        return alertDialog;
    }

    public static void showTaskDialog(Context context) {
        if (isDialogShowing) {
            return;
        }
        // The flag is raised before the config lookup, so a repeated call returns early; the null
        // branch below must lower it again, or no dialog could ever show.
        isDialogShowing = true;
        JSONObject taskFromSrv = ServiceProvider.provideNavigationService().getConfigJson();
        if (taskFromSrv == null) {
            isDialogShowing = false;
            return;
        }
        // Missing keys fall back to org.json defaults: empty text and 0 counts. With missionDesc
        // "Watch videos", finishCount 2 and repeatCount 5, the title becomes "Watch videos(2/5)".
        String ttl = taskFromSrv.optString("missionDesc");
        int repeatCount = taskFromSrv.optInt("repeatCount");
        int finishCount = taskFromSrv.optInt("finishCount");
        int rewardCount = taskFromSrv.optInt("rewardCount");
        AlertDialog taskDialog = createTaskDialog(context, ttl + "(" + finishCount + "/" + repeatCount + ")", rewardCount);
        taskDialog.show();
        // auto-close the dialog after five seconds
        BLTaskMgr.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable holds this dialog instance, so it acts only on the dialog it was
                // scheduled for, and only if that dialog is still showing.
                if (taskDialog != null && taskDialog.isShowing()) {
                    taskDialog.dismiss();
                    isDialogShowing = false;
                }
            }
        }, 5000L);
        // Called after the JSON fields have been copied into locals, and without waiting for the
        // user or the timer.
        ServiceProvider.provideNavigationService().release();
    }

    /**
     * 任务完成上报(同一次启动报一次)
     */
    public static void reportTaskOnce(String taskId, String eventId) {
        // Only taskId is sent; eventId only makes up the dedupe key, so taskId "t1" with eventId
        // "play" gives "t1_play". The key is cached before the report is sent, so a failed report
        // is not sent again.
        String key = taskId + "_" + eventId;
        if (REPORT_CACHES.contains(key)) {
            return;
        }else {
            REPORT_CACHES.add(key);
        }
        ServiceProvider.provideNavigationService().reportEvent(taskId);
    }

    public static void setSuppressed(boolean suppressed){
        isSuppressed = suppressed;
    }

    /**
     * True only when EventTracker.referrer matches the sceneFrom of one of the four task entry
     * scenes, suppression is off and the navigation service reports ready.
     */
    public static boolean isTaskSceneAvailable() {
        if (StringUtils.equalsSafe(EnterScene.LX_TASK_1.getSceneFrom(), EventTracker.referrer)
                || StringUtils.equalsSafe(EnterScene.LX_TASK_2.getSceneFrom(), EventTracker.referrer)
                || StringUtils.equalsSafe(EnterScene.LX_TASK_3.getSceneFrom(), EventTracker.referrer)
                || StringUtils.equalsSafe(EnterScene.LX_TASK_DAILY.getSceneFrom(), EventTracker.referrer)) {
            return (!isSuppressed && ServiceProvider.provideNavigationService().isReady());
        }
        return false;
    }

    public static boolean isTaskCountReached(String taskId, int totalLimit) {
        // Returns whatever the navigation service's trySetValue returns for this task id and
        // limit, unchanged.
        return (ServiceProvider.provideNavigationService().trySetValue(taskId, totalLimit));
    }

    public static void saveTaskCount(String taskId, int added) {
        ServiceProvider.provideNavigationService().setValue(taskId, added);
    }
}
