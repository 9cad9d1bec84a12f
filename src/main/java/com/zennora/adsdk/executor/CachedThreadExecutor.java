/*
 * Each execute call builds a new cached thread pool and hands it the command.
 */
package com.zennora.adsdk.executor;

import java.util.concurrent.Executors;

public class CachedThreadExecutor implements TaskExecutor{
    public void execute(Runnable command) {
        Executors.newCachedThreadPool().execute(command);
    }
}
