/*
 * Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport.CrashReport): the served AAR
 * holds no classes and the crash server cannot be reached. This keeps the one call the app makes:
 * it installs a handler that writes each uncaught crash to the log and to a file in the app's
 * files dir, then hands the crash on to the handler that was there before.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static volatile boolean installed;

    public static synchronized void initCrashReport(Context context, String appId, boolean debug) {
        if (installed || context == null) {
            return;
        }
        installed = true;
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                record(app, thread, error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
        if (debug) {
            Log.d(TAG, "crash reporting on for app " + appId);
        }
    }

    private static void record(Context app, Thread thread, Throwable error) {
        Log.e(TAG, "crash in " + thread.getName(), error);
        try {
            File dir = app.getFilesDir();
            if (dir == null) {
                return;
            }
            PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash.log"), true));
            try {
                out.println(System.currentTimeMillis() + " " + thread.getName());
                error.printStackTrace(out);
            } finally {
                out.close();
            }
        } catch (Throwable ignored) {
        }
    }
}
