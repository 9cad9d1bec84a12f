package com.zennora.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zennora.adsdk.config.EnvConfig;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.AppInstallReceiver;

/**
 * Entry of the own ad SDK. init keeps the application context and the config, reads the debug
 * switches of the assets' config.dat, starts following which activities are in the foreground and
 * listens for installed apps.
 * Before init, getContext and getConfig return null.
 */
public class AdSdk {

    private static final AdSdk INSTANCE = new AdSdk();

    private volatile Context context;
    private volatile AdSdkConfig config;
    private final AppStatusTracker appStatusTracker = new AppStatusTracker();

    private AdSdk() {
    }

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    /**
     * A second call replaces the config but registers the lifecycle tracker only once.
     */
    public static synchronized void init(Application application, AdSdkConfig config) {
        boolean first = INSTANCE.context == null;
        INSTANCE.context = application.getApplicationContext() != null
                ? application.getApplicationContext() : application;
        INSTANCE.config = config;
        AdLogger.setDebug(config != null && config.isDebug());
        EnvConfig.getInstance().init(INSTANCE.context);
        if (first) {
            application.registerActivityLifecycleCallbacks(INSTANCE.appStatusTracker);
            AppInstallReceiver.register(INSTANCE.context);
        }
        AdLogger.logDebug("AdSdk init version = " + (config != null ? config.getSdkVersion() : null));
    }

    public Context getContext() {
        return context;
    }

    public AdSdkConfig getConfig() {
        return config;
    }

    public AppStatusTracker getAppStatusTracker() {
        return appStatusTracker;
    }

    /**
     * Counts started activities: the app is in the background while none is started.
     */
    public static class AppStatusTracker implements Application.ActivityLifecycleCallbacks {
        private int startedCount;

        public synchronized boolean isBackground() {
            return startedCount <= 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public synchronized void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public synchronized void onActivityStopped(Activity activity) {
            if (startedCount > 0) {
                startedCount--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
