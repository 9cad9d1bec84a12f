package com.solmetro.gallery

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * App-wide executors for background tasks and main thread.
 */
object AppExecutors {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A cached pool reuses idle threads and creates new ones on demand.
     */
    private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

    /** Execute [runnable] in background thread. */
    fun execute(runnable: Runnable) {
        backgroundExecutor.execute(runnable)
    }

    /** Execute [runnable] in main thread. */
    fun runOnMain(runnable: Runnable) {
        // Always posts, so the runnable runs later even when called on the main thread.
        mainHandler.post(runnable)
    }
}
