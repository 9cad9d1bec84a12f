/*
 * Keeps one broadcast alarm cycling. startJob replaces any earlier PendingIntent and arms the
 * first firing; scheduleNextJob sends a heartbeat, calls EsidManager.requestEsid and re-arms the
 * alarm. The alarm manager and the intent are static fields shared by both methods, so startJob
 * has to run before scheduleNextJob can re-arm.
 */
package com.jaltabex.modules.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jaltabex.modules.apk.OperateManager;
import com.jaltabex.modules.esid.EsidManager;
import com.jaltabex.utils.LogUtils;

/**
 * Drives a periodic broadcast with action "com.jaltabex.video.action.schedule.job", first fired 10 s
 * after startJob.
 */
public class ScheduleJobManager {

    private static PendingIntent pendingIntent;
    private static AlarmManager alarmManager;

    public static void startJob(final Context context) {
        if (context == null) {
            return;
        }

        try {
            alarmManager = (AlarmManager) (context.getApplicationContext()).getSystemService(Context.ALARM_SERVICE);
            // Cancels the alarm from an earlier startJob so that only the new intent stays
            // scheduled.
            if (alarmManager != null && pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }

            Intent alarmIntent = new Intent();
            alarmIntent.setAction("com.jaltabex.video.action.schedule.job");
            pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 100, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // Before KitKat the system repeats the alarm every 5 minutes by itself. From KitKat
            // on, only one exact alarm is set, and the cycle relies on scheduleNextJob re-arming
            // it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 1000, 5 * 60 * 1000, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 1000, pendingIntent);
            }
        } catch (Throwable t) {
            LogUtils.errorTaggedWithThrowable("ScheduleJobManager", "startJob fail", t);
        }
    }

    public static void scheduleNextJob() {

        OperateManager.getInstance().sendHeartbeat("", 3, null);

        EsidManager.requestEsid();

        // Only newer versions re-arm here, 5 minutes ahead. If startJob never ran, the null
        // manager throws and the error is only logged, while the heartbeat and requestEsid above
        // still run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5 * 60 * 1000, pendingIntent);
            } catch (Throwable t) {
                LogUtils.errorTaggedWithThrowable("ScheduleJobManager", "nextJob fail", t);
            }
        }
    }
}
