package com.zennora.open.sec;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Class TaskScheduler.
 */
public final class TaskScheduler {

    /**
     * The scheduler.
     */
    private static ScheduledExecutorService scheduler;

    /**
     * Gets the scheduler.
     *
     * @return the scheduler
     */
    private static synchronized ScheduledExecutorService getScheduler() {
        // Created lazily under the class lock; the three core threads are shared by all callers.
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(3, new NamedThreadFactory());
        }
        return scheduler;
    }

    /**
     * The thread counter.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger();

    /**
     * The Class NamedThreadFactory.
     */
    static final class NamedThreadFactory implements ThreadFactory {

        /**
         * The priority.
         */
        private int priority = Thread.MIN_PRIORITY;

        /*
         * (non-Javadoc)
         *
         * @see
         * java.util.concurrent.ThreadFactory#newThread(java.lang.Runnable)
         */
        @Override
        public Thread newThread(Runnable r) {
            // The counter is static, so names continue across factories: "st:0", "st:1" and so on.
            int cur = threadCounter.getAndIncrement();
            String name = DEFAULT_SCHD_NAME + ":" + cur;
            Thread t = new Thread(r, name);
            // Every scheduler thread runs at minimum priority.
            t.setPriority(priority);
            return t;
        }

    }

    /**
     * The default schd name.
     */
    private static final String DEFAULT_SCHD_NAME = "st";

    /**
     * Gets the single instance of TaskScheduler.
     *
     * @return single instance of TaskScheduler
     */
    public synchronized static TaskScheduler getInstance() {
        // The instance holds no state; schedule2 is static and does not use it.
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    /**
     * The instance.
     */
    private static TaskScheduler instance;


    /**
     * Schedules the task to run after 30 seconds.
     *
     * @param task the task
     * @return the scheduled future
     */
    public static ScheduledFuture schedule2(Runnable task) {
        // Runs the task once, 30000 ms (30 s) from now.
        return getScheduler().schedule(task, 30000, TimeUnit.MILLISECONDS);
    }
}
