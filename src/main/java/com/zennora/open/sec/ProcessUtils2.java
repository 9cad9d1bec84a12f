/*
 * Reads the part of the current process name after the colon, matching this process id against the
 * running app processes. On Android, a secondary process is named with a colon and a suffix after
 * the package. The result is an empty string for the main process, for a null or empty process
 * list, for a name with two or more colons, or when anything throws, in which case the error is
 * logged.
 */
package com.zennora.open.sec;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

/**
 * The Class ProcessUtils.
 */
public final class ProcessUtils2 {

    /**
     * Gets the process suffix.
     *
     * @param context the context
     * @return the process suffix
     */
    public static String getProcessSuffix(Context context) {
        String suffix = "";
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> rapis = am.getRunningAppProcesses();
            if (rapis == null || rapis.size() == 0) {
                return suffix;
            }
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo rapi : rapis) {
                if (rapi.pid == pid) {
                    String processName = rapi.processName;
                    // For example, "pkg:remote" splits into two parts and yields "remote". "pkg"
                    // yields one part and "a:b:c" yields three, so both keep the empty suffix.
                    String[] processNames = processName.split(":");
                    if (processNames.length == 2) {
                        suffix = processNames[1];
                    }
                    // Stops at the first entry with our pid, whether or not a suffix was found.
                    break;
                }
            }
        } catch (Throwable e) {
            GlobalTaskScheduler.logger.e(e);
        }
        return suffix;
    }
}
