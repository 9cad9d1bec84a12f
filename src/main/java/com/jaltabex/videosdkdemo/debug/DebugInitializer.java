/*
 * Starts two optional debug tools, Stetho and LeakCanary, through reflection and passes the
 * application to each. A missing library or any failure is silently ignored.
 */
package com.jaltabex.videosdkdemo.debug;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

public class DebugInitializer {

    /**
     * Each tool is tried on its own, so a failure in the first does not stop the second.
     */
    public static void init(Application app) {
        initStetho(app);
        initLeakCanary(app);
    }

    private static void initStetho(Application app) {
        try {
            // Looking the class up by name means a build without this library only throws
            // ClassNotFoundException, which is caught below.
            Class stetho = Class.forName("com.facebook.stetho.Stetho");
            Method method = stetho.getDeclaredMethod("initializeWithDefaults", Context.class);
            method.setAccessible(true);
            method.invoke(null, app);
        } catch (Throwable e) {

        }
    }

    private static void initLeakCanary(Application app) {
        try {
            Class leakCanary = Class.forName("com.squareup.leakcanary.LeakCanary");
            Method method = leakCanary.getDeclaredMethod("install", Application.class);
            method.setAccessible(true);
            method.invoke(null, app);
        } catch (Throwable e) {

        }
    }


}
