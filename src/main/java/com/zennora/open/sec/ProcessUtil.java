/*
 * Decides whether the current process is the app's main process by comparing the process name with
 * the package name. The name comes first from a reflective call to
 * ActivityThread.currentProcessName. If that yields nothing, the code scans ActivityManager's
 * running processes for its own pid. The name is cached in cachedProcessName, but only a positive
 * answer is cached in mainProcessState.
 */
package com.zennora.open.sec;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 进程工具
 */
public final class ProcessUtil {

    /**
     * -1 means unknown and 1 means main. Only 1 is ever stored, so a non-main process runs the
     * comparison again on each call, using the cached name.
     */
    private static int mainProcessState = -1;
    /**
     * Empty means unresolved. If both lookups give empty, it stays empty and the lookups repeat on
     * the next call.
     */
    private static String cachedProcessName = "";

    /**
     * 通过反射获取当前进程名
     */
    private static String getCurrentProcessName() {
        String processName = null;
        try {
            // Passing false for initialize loads the class without running its static
            // initializers.
            Class<?> aClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method currentProcessName = aClass.getDeclaredMethod("currentProcessName");
            currentProcessName.setAccessible(true);
            // A static method is invoked with a null receiver. A non-String result or any
            // Throwable leaves the result null.
            Object cpn = currentProcessName.invoke(null);
            if (cpn instanceof String) {
                processName = (String) cpn;
            }
        } catch (Throwable e) {
        }
        return processName;
    }

    /**
     * 判断当前进程是否 main process
     */
    public static boolean isMainProcess(Context context) {
        // 只缓存主进程的判断结果
        if (mainProcessState != -1) {
            return mainProcessState == 1;
        }
        if (TextUtils.isEmpty(cachedProcessName)) {
            String processName = getCurrentProcessName();
            if (TextUtils.isEmpty(processName)) {
                processName = getRunningProcessName(context);
            }
            cachedProcessName = processName;
        }
        String cp = cachedProcessName;
        // Only the default process is named after the package. For example, "com.example.app:push"
        // does not equal "com.example.app", so it returns false.
        if (context.getPackageName().equals(cp)) {
            mainProcessState = 1;
            return true;
        }
        return false;
    }

    /**
     * Returns "" when the service is missing, the list is null, no entry has this pid, or an
     * exception is thrown.
     */
    private static String getRunningProcessName(Context context) {
        try {
            // 遍历运行中的进程
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> procInfo;
            if (am != null) {
                procInfo = am.getRunningAppProcesses();
                if (procInfo != null) {
                    int pid = Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo info : procInfo) {
                        if (pid == info.pid) {
                            return info.processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

}
