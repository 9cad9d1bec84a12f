/*
 * Adds up elapsed wall-clock milliseconds over repeated start and stop pairs, so the total keeps
 * growing until reset is called.
 */
package com.jaltabex.utils;

public class StopWatch {
    private long startTime;
    private boolean running;
    private long totalTime;

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
    }

    /**
     * If stop runs without a start, startTime is 0 and nothing is added; zeroing startTime
     * afterwards makes a second stop add nothing as well.
     */
    public void stop() {
        running = false;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 0 && startTime > 0) {
            totalTime += duration;
        }
        startTime = 0;
    }

    public boolean isRunning() {
        return running;
    }

    public long getSeconds() {
        // Rounds half up to whole seconds: 1499 ms gives 1 and 1500 ms gives 2.
        return (totalTime + 500) / 1000;
    }

    public long getTotalMillis() {
        return totalTime;
    }

    public void reset() {
        totalTime = 0;
        startTime = 0;
    }
}
