/*
 * Provides one process-wide thread pool, sized from the CPU count, behind a wrapper that builds
 * the real ThreadPoolExecutor only when the first task arrives. getInstance creates the wrapper
 * once under a class lock. The wrapper then forwards every non-null Runnable to a pool with a
 * bounded queue. When that queue is full, the pool drops the oldest waiting task.
 */
package com.zennora.adsdk.executor;

import com.zennora.adsdk.utils.AdLogger;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorPool {


    private static ThreadPoolWrapper instance;
    /**
     * Starts at 10, but getInstance replaces it with the CPU-based size when it first builds the
     * wrapper.
     */
    private static int poolSize = 10;
    private static final long KEEP_ALIVE_TIME = 10;

    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    private static final int DEFAULT_QUEUE_SIZE = 100;

    public static ThreadPoolWrapper getInstance() {
        if (instance == null) {
            synchronized (ExecutorPool.class) {
                if (instance == null) {
                    int cpuCount = Runtime.getRuntime().availableProcessors();
                    // With 4 cores this gives 9 core threads and a maximum of 18.
                    poolSize = cpuCount * 2 + 1;
                    instance = new ThreadPoolWrapper(poolSize, poolSize * 2, KEEP_ALIVE_TIME, KEEP_ALIVE_UNIT);
                }
            }
        }
        return instance;
    }

    public static class ThreadPoolWrapper {
        private ThreadPoolExecutor executor;

        private int corePoolSize; // 核心线程池的数量

        private int maxPoolSize; // 缓存队列中线程数量达到最大时，新任务执行线程会执行此值

        private long keepAliveTime; // 系统处理空闲线程的时间，此处 单位为秒

        private TimeUnit timeUnit; // 设定 式中keepAliveTime参数上的单位是什么

        private ThreadPoolWrapper(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit timeUnit) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.timeUnit = timeUnit;
        }

        public void execute(Runnable command) {
            // A null command is ignored rather than passed to the pool.
            if (command == null) {
                return;
            }
            if (executor == null) {
                // Threads above the core count start only once the 100-slot queue is full. When
                // those threads are busy too, DiscardOldestPolicy drops the oldest queued task to
                // admit the new one. Keep-alive applies only to the extra threads, because core
                // thread timeout is left off.
                executor = new ThreadPoolExecutor(
                        corePoolSize, maxPoolSize
                        , keepAliveTime, timeUnit
                        , new LinkedBlockingDeque<Runnable>(DEFAULT_QUEUE_SIZE)
                        , Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
                AdLogger.logDebug("corePoolSize = " + corePoolSize + " maximumPoolSize=" + maxPoolSize + " keepAliveTime = " + keepAliveTime + " timeUnit = " + timeUnit + " DEFAULT_QUEUE_SIZE = " + DEFAULT_QUEUE_SIZE);
            }

            executor.execute(command);
        }
    }
}
