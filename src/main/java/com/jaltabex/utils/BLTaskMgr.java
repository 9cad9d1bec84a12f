/*
 * Provides lazily created thread pools chosen by an int type, plus helpers that post work to the
 * main thread. Each pool is built on first use by a double-checked init method under the class
 * lock and kept in a volatile field, so any thread may request it. getExecutor, the execute
 * methods and executeDelayed all go through those init methods. Pools run fixed-size sets of
 * threads from NamedThreadFactory and discard, without error, tasks that their bounded queue
 * rejects. Delayed work waits on the main Handler and is handed to a pool only when the delay
 * ends.
 */
package com.jaltabex.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Task thread management.
 */
public class BLTaskMgr {

    /**
     * Makes threads named like "BLHeavy-2-thread-3". The static poolNumber counts factories across
     * every pool, and threadNumber counts threads within this factory.
     */
    private static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            // Takes the security manager's thread group when one is installed, otherwise the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = name + "-" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the choice to the VM.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // New threads inherit daemon state and priority from the thread that creates them, so
            // both are reset to non-daemon and normal priority here.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    /**
     * Cached result of getCpuCount; 0 means it has not been computed yet.
     */
    private static int cpuCount;

    /**
     * Counts entries under /sys/devices/system/cpu whose whole name is "cpu" plus digits, such as
     * cpu0 or cpu7 but not cpufreq, and caches the total for later calls.
     */
    public static int getCpuCount() {
        if (cpuCount > 0) {
            return cpuCount;
        }
        int cnt = 0;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles();
            if (files != null) {
                String patternStr = "cpu[0-9]+";
                for (File file : files) {
                    if (file != null) {
                        String name = file.getName();
                        if (!TextUtils.isEmpty(name) && name.matches(patternStr)) {
                            cnt++;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        // Any exception during the scan is swallowed and leaves cnt at 0, which selects the
        // fallback of 4.
        if (cnt > 0) {
            cpuCount = cnt;
        } else {
            cpuCount = 4;
        }
        return cpuCount;
    }

    /**
     * Thread pool that carries a name. withName returns this so it can be chained onto the
     * constructor, and execute simply delegates to the superclass.
     */
    private static class NamedThreadPoolExecutor extends ThreadPoolExecutor {
        private String executorName;

        public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                        BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        }

        private NamedThreadPoolExecutor withName(String name) {
            this.executorName = "Executor_" + name;
            return this;
        }

        @Override
        public void execute(Runnable command) {
            super.execute(command);
        }
    }

    private static volatile ThreadPoolExecutor requestExecutor;

    private static volatile ThreadPoolExecutor heavyExecutor;

    private static volatile ThreadPoolExecutor reportExecutor;

    private static volatile ThreadPoolExecutor stringExecutor;

    private static volatile ThreadPoolExecutor urlReportExecutor;

    /**
     * Bound to the main looper, so runnables posted through it run on the main thread whichever
     * thread posts them.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    @interface ExecutorType {
    }

    /**
     * Types 1, 3, 4 and 5 map to the request, report, string and url-report pools. Every other
     * value, 2 included, selects the heavy pool. Each branch creates its pool if needed before
     * returning it.
     */
    public static ThreadPoolExecutor getExecutor(@ExecutorType int type) {
        switch (type) {
            case 1:
                initRequestExecutor();
                return requestExecutor;
            case 3:
                initReportExecutor();
                return reportExecutor;
            case 4:
                initStringExecutor();
                return stringExecutor;
            case 5:
                initUrlReportExecutor();
                return urlReportExecutor;
            default:
                initHeavyExecutor();
                return heavyExecutor;
        }
    }

    private static void initStringExecutor() {
        // The unlocked check skips the lock once the pool exists. It is repeated inside the lock
        // so that two racing callers create only one pool.
        if (stringExecutor != null) {
            return;
        }
        synchronized (BLTaskMgr.class) {
            if (stringExecutor == null) {
                // Four fixed threads and a 30-slot queue. With four tasks running and 30 waiting,
                // a 35th task is discarded without any error.
                stringExecutor = new NamedThreadPoolExecutor(4, 4, 3, TimeUnit.SECONDS,
                        new ArrayBlockingQueue<Runnable>(30),
                        new NamedThreadFactory("BLString"),
                        new ThreadPoolExecutor.DiscardPolicy()).withName("String");
            }
        }
    }

    private static void initUrlReportExecutor() {
        if (urlReportExecutor != null) {
            return;
        }
        synchronized (BLTaskMgr.class) {
            if (urlReportExecutor == null) {
                // Unlike the other pools, this queue is unbounded, so tasks wait instead of being
                // discarded. Core and maximum sizes are equal, so the 3-second keep-alive never
                // retires a thread.
                urlReportExecutor = new NamedThreadPoolExecutor(getCpuCount(), getCpuCount(), 3, TimeUnit.SECONDS,
                        new LinkedBlockingDeque<Runnable>(),
                        new NamedThreadFactory("BLUrlReport"),
                        new ThreadPoolExecutor.DiscardPolicy()).withName("UrlReport");
            }
        }
    }

    private static void initReportExecutor() {
        if (reportExecutor != null) {
            return;
        }
        synchronized (BLTaskMgr.class) {
            if (reportExecutor == null) {
                // Sized to the CPU count with a 30-slot queue. On 8 CPUs, 8 tasks can run and 30
                // can wait, and the 39th concurrent task is dropped.
                reportExecutor = new NamedThreadPoolExecutor(getCpuCount(), getCpuCount(), 3, TimeUnit.SECONDS,
                        new ArrayBlockingQueue<Runnable>(30),
                        new NamedThreadFactory("BLReport"),
                        new ThreadPoolExecutor.DiscardPolicy()).withName("Report");
            }
        }
    }

    private static void initHeavyExecutor() {
        if (heavyExecutor != null) {
            return;
        }
        synchronized (BLTaskMgr.class) {
            if (heavyExecutor == null) {
                heavyExecutor = new NamedThreadPoolExecutor(getCpuCount(), getCpuCount(), 3, TimeUnit.SECONDS,
                        new ArrayBlockingQueue<Runnable>(30),
                        new NamedThreadFactory("BLHeavy"),
                        new ThreadPoolExecutor.DiscardPolicy()).withName("Heavy");
            }
        }
    }

    private static void initRequestExecutor() {
        if (requestExecutor != null) {
            return;
        }
        synchronized (BLTaskMgr.class) {
            if (requestExecutor == null) {
                requestExecutor = new NamedThreadPoolExecutor(getCpuCount(), getCpuCount(), 3, TimeUnit.SECONDS,
                        new ArrayBlockingQueue<Runnable>(30),
                        new NamedThreadFactory("BLRequest"),
                        new ThreadPoolExecutor.DiscardPolicy()).withName("Request");
            }
        }
    }

    /**
     * Runnable that carries a label, while subclasses supply run. toString reports the label
     * together with the thread that calls toString, which need not be the thread running the task.
     */
    public static abstract class NamedTask implements Runnable {

        private String taskName;

        public NamedTask(String taskName) {
            this.taskName = taskName;
        }

        @Override
        public String toString() {
            return taskName + "[" + Thread.currentThread().toString() + "]";
        }
    }

    public static void executeRequest(NamedTask namedTask) {
        initRequestExecutor();
        // A task past the queue limit is discarded, and the caller is not told.
        requestExecutor.execute(namedTask);
    }

    public static void executeHeavy(NamedTask namedTask) {
        initHeavyExecutor();
        heavyExecutor.execute(namedTask);
    }

    public static void executeReport(NamedTask namedTask) {
        initReportExecutor();
        reportExecutor.execute(namedTask);
    }

    /**
     * A null task is ignored. With a delay of 0 or less the task goes straight to the pool for its
     * type. Otherwise a wrapper waits delay milliseconds on the main Handler and then submits the
     * task from the main thread, looking up the pool only at that point.
     */
    public static void executeDelayed(final NamedTask task, final long delay, final @ExecutorType int type) {
        if (task == null) {
            return;
        }
        if (delay <= 0) {
            getExecutor(type).execute(task);
            return;
        }
        postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    getExecutor(type).execute(task);
                }
            }
        }, delay);
    }

    /**
     * Removes the task only while it is still waiting in the report queue; a running or finished
     * task is not affected. Creates the report pool if it does not exist yet.
     */
    public static void removeReport(NamedTask namedTask) {
        initReportExecutor();
        reportExecutor.remove(namedTask);
    }

    public static void postToMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        mainHandler.post(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        // A delay of 0 or less still posts without delay, so the runnable always runs later on the
        // main thread and never inline.
        if (delay > 0) {
            mainHandler.postDelayed(runnable, delay);
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * When delay > 0, posts the runnable to the main thread with that delay. Otherwise runs it
     * immediately if the caller is on the main thread, or posts it to the main thread.
     *
     * @param runnable the work to run
     * @param delay    in milliseconds
     */
    public static void postOrRun(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        if (delay > 0) {
            mainHandler.postDelayed(runnable, delay);
        } else if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Running inline puts this runnable ahead of anything already queued on the main
            // looper.
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static boolean isMainThread() {
        // Compares against mainHandler's looper, which is the main looper.
        return Thread.currentThread() == mainHandler.getLooper().getThread();
    }
}
