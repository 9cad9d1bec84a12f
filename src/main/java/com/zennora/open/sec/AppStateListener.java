/*
 * Receives the lifecycle events that AppStateMonitor derives from activity callbacks. Durations
 * are measured between SystemClock.uptimeMillis readings, so time in deep sleep is not counted.
 */
package com.zennora.open.sec;

/**
 * App and activity lifecycle changes, as AppStateMonitor reports them. Times are uptime
 * milliseconds.
 */
interface AppStateListener {
    /**
     * Called once per monitor, on the first activity start; no onAppForeground accompanies it.
     */
    void onFirstActivityStart(String activityName, int hashCode, long uptimeMillis);

    /**
     * durationMillis is the time since the current foreground began; totalActivitiesCount counts
     * every activity created so far.
     */
    void onActivityUpdate(String activityName, int hashCode, long uptimeMillis, long durationMillis,
                          long totalActivitiesCount);

    void onPeriodicStats(long durationMillis, long totalActivitiesCount, long totalStackOperations);

    void onActivityDestroy(String activityName, int hashCode);

    /**
     * backgrounded is true on every call that AppStateMonitor makes.
     */
    void onAppForeground(long durationMillis, boolean backgrounded);

    void onAppBackground(long durationMillis, long totalActivitiesCount, long triggeredActivitiesCount);
}
