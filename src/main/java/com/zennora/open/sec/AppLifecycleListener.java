/*
 * Forwards lifecycle callbacks to the EventTracker as named events, and catches and logs anything
 * thrown so a tracker failure never reaches the caller. The first activity start is reported
 * behind a flag that is checked and then set, so later calls on the same instance skip it. That
 * report also queues a delayed handler message. Activity updates and periodic stats are accepted
 * and ignored.
 */
package com.zennora.open.sec;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports app and activity lifecycle changes to the event tracker.
 */
final class AppLifecycleListener implements AppStateListener {

    /** The reporter. */
    private EventTracker reporter;

    /** The first start reported. */
    private AtomicBoolean firstStartReported = new AtomicBoolean(false);

    /**
     * Instantiates a new app lifecycle listener.
     *
     * @param reporter the reporter
     */
    AppLifecycleListener(EventTracker reporter) {
        super();
        this.reporter = reporter;
    }

    @Override
    public void onFirstActivityStart(String activityName, int hashCode, long uptimeMillis) {
        try {
            // Later first-start callbacks on this instance see the flag already set and do
            // nothing.
            if (!firstStartReported.get()) {
                firstStartReported.set(true);
                reporter.track("FIRST_ACTIVITY_START");
                // Queues message code 2 on the tracker's handler for delivery after 3000 ms; what
                // it triggers is decided by that handler.
                reporter.handler.sendEmptyMessageDelayed(2, 3000L);
            }
        } catch (Throwable e) {
            // Any Throwable, including one from the tracker or its handler, is logged at debug
            // level and dropped.
            GlobalTaskScheduler.logger.d(e);
        }
    }

    @Override
    public void onActivityUpdate(String activityName, int hashCode, long uptimeMillis, long durationMillis, long totalActivitiesCount) {
    }

    @Override
    public void onPeriodicStats(long durationMillis, long totalActivitiesCount, long totalStackOperations) {
    }

    @Override
    public void onActivityDestroy(String activityName, int hashCode) {
        try {
            reporter.track("ACTIVITY_DESTROY");
        } catch (Throwable e) {
            GlobalTaskScheduler.logger.d(e);
        }
    }

    @Override
    public void onAppForeground(long durationMillis, boolean backgrounded) {
        try {
            reporter.track("APP_FOREGROUND");
        } catch (Throwable e) {
            GlobalTaskScheduler.logger.d(e);
        }
    }

    @Override
    public void onAppBackground(long durationMillis, long totalActivitiesCount, long triggeredActivitiesCount) {
        try {
            reporter.track("APP_BACKGROUND");
        } catch (Throwable e) {
            GlobalTaskScheduler.logger.d(e);
        }
    }
}
