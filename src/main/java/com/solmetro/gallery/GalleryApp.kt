/*
 * Holds process-wide state: init stores the application context and configures Logger, and
 * BaseActivity instances register and unregister themselves so finishAll can close each live one.
 * init must run before appContext is read, or the lateinit access throws.
 */
package com.solmetro.gallery

import android.content.Context
import android.util.Log
import com.solmetro.gallery.common.BaseActivity
import com.solmetro.gallery.common.Logger

/**
 * Holder for the application context and the list of open activities.
 */
object GalleryApp {

    /**
     * Module-wide application context.
     */
    lateinit var appContext: Context
        private set

    private val activities = mutableListOf<BaseActivity>()

    private fun isLoggable(tag: String): Boolean {
        return Log.isLoggable(tag, Log.VERBOSE)
    }

    private fun isDebugMode(context: Context): Boolean {
        // Verbose logging is chosen when the GoodGallery tag is loggable at VERBOSE or the host
        // package is the demo package; otherwise Logger prints DEBUG and above.
        return isLoggable("GoodGallery") || context.packageName == "com.solmetro.gallery.demo"
    }

    fun init(context: Context) {
        appContext = context.applicationContext
        val debugMode = isDebugMode(context)
        val logLevel = if (debugMode) Log.VERBOSE else Log.DEBUG
        Logger.configure("GoodGallery", logLevel)
    }

    fun registerActivity(activity: BaseActivity) {
        // The contains check keeps each activity listed once, even if it is registered twice.
        if (!activities.contains(activity)) {
            activities.add(activity)
        }
    }

    fun finishAll() {
        activities.forEach {
            if (!it.isDestroyed && !it.isFinishing) {
                it.finish()
            }
        }
    }

    fun unregisterActivity(activity: BaseActivity) {
        activities.remove(activity)
    }
}
