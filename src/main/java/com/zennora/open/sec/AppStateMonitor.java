/*
 * Tracks foreground and background from the number of started activities. The first start reports
 * onFirstActivityStart. A later start while none are started reports onAppForeground with the time
 * spent in background. A stop that brings the count to zero reports onAppBackground with the time
 * spent in foreground. For example, A starts at 1000 and stops at 4000, giving
 * onAppBackground(3000, ...). B then starts at 9000, giving onAppForeground(5000, true). While
 * moving from A to B, B starts before A stops, so the count never reaches zero and no transition
 * is reported. The fields are unsynchronized and rely on the callbacks arriving on one thread.
 */
package com.zennora.open.sec;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Turns the activity callbacks of the application into AppStateListener calls: the first
 * activity start, each resume, each destroy, and the app's moves between foreground and
 * background (durations are the time spent in the state that ends).
 */
final class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    private final AppStateListener listener;
    /**
     * These counters start at zero. totalActivities only grows; activitiesThisForeground resets at
     * each background.
     */
    private boolean firstStartSeen;
    private int startedCount;
    private long foregroundSince;
    private long backgroundSince;
    private long totalActivities;
    private long activitiesThisForeground;

    AppStateMonitor(AppStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        totalActivities++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long now = SystemClock.uptimeMillis();
        if (!firstStartSeen) {
            firstStartSeen = true;
            foregroundSince = now;
            listener.onFirstActivityStart(activity.getClass().getName(), activity.hashCode(), now);
        } else if (startedCount == 0) {
            foregroundSince = now;
            listener.onAppForeground(now - backgroundSince, true);
        }
        startedCount++;
        activitiesThisForeground++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long now = SystemClock.uptimeMillis();
        listener.onActivityUpdate(activity.getClass().getName(), activity.hashCode(), now,
                now - foregroundSince, totalActivities);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // A stop without a matching start would drive the count negative; clamping to 0 keeps the
        // next start treated as a return to foreground.
        if (startedCount <= 0) {
            startedCount = 0;
            long now = SystemClock.uptimeMillis();
            backgroundSince = now;
            // activitiesThisForeground includes activities started more than once, for example
            // after the screen turns back on, each time counted again.
            listener.onAppBackground(now - foregroundSince, totalActivities, activitiesThisForeground);
            activitiesThisForeground = 0;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        listener.onActivityDestroy(activity.getClass().getName(), activity.hashCode());
    }
}
