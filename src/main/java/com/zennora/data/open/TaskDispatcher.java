/*
 * All work goes through one single-thread scheduled executor, so one-off tasks from execute and
 * periodic ones from scheduleAtFixedRate never overlap and share no state across threads. Each
 * task is wrapped by guard before it is queued.
 */
package com.zennora.data.open;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * One background thread that runs the SDK's tasks in order. A task that throws is logged and does
 * not stop the ones after it.
 */
final class TaskDispatcher {
    private static final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "wkdata-dispatcher");
                    // A daemon thread does not keep the JVM from exiting.
                    thread.setDaemon(true);
                    return thread;
                }
            });

    private TaskDispatcher() {
    }

    static void execute(Task task) {
        executor.execute(guard(task));
    }

    static void scheduleAtFixedRate(Task task, long periodMillis) {
        // The first run comes one period after the call, not at once. With 30000 ms it runs at 30
        // s, 60 s and so on. Without guard, one exception would suppress every later run of a
        // periodic task.
        executor.scheduleAtFixedRate(guard(task), periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    private static Runnable guard(final Task task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    SdkLogger.w("WKData", "task failed: " + t);
                }
            }
        };
    }
}
