package com.solmetro.gallery.common

import android.util.Log

/**
 * Log output tool.
 */
object Logger {

    /**
     * Holds a one-shot tag per thread. If the next message on that thread is filtered out by
     * level, the tag stays and prefixes the next message that does print.
     */
    private val tagThread: ThreadLocal<String?> = ThreadLocal()

    private var defaultTag: String = "GLog"

    /**
     * A message prints when its level is at least this value. Log constants rise from VERBOSE to
     * ERROR, so DEBUG hides only verbose output.
     */
    private var logLevel: Int = Log.VERBOSE

    /** Set a [tag] that is prefixed to the next message logged on this thread. */
    fun withTag(tag: String): Logger {
        tagThread.set(tag)
        return Logger
    }

    /** Set the Logcat [tag] and the minimum log [level] that is printed. */
    fun configure(tag: String, level: Int) {
        defaultTag = tag
        logLevel = level
    }

    private fun printLog(level: Int, msg: String, t: Throwable? = null) {
        var tag = tagThread.get()
        if (tag != null) {
            // Removing the tag after reading it limits it to a single message.
            tagThread.remove()
        }
        // Build final log message
        val finalMessage = StringBuilder()
            .apply {
                if (tag != null) {
                    append(tag)
                    append("｜")
                }
                append("thread=")
                val currentThread = Thread.currentThread()
                append(currentThread.name)
                append("｜")
                append(msg)
                if (t != null) {
                    append("\n")
                    append(Log.getStackTraceString(t))
                }
            }
        // Print to LogCat
        Log.println(level, defaultTag, finalMessage.toString())
    }

    /** Log verbose level with [msg]. */
    fun verbose(msg: String): Logger {
        if (Log.VERBOSE >= logLevel) {
            printLog(Log.VERBOSE, msg)
        }
        return this
    }

    /** Log debug level with [msg]. */
    fun debug(msg: String) {
        if (Log.DEBUG >= logLevel) {
            printLog(Log.DEBUG, msg)
        }
    }

    /** Log information level with [msg]. */
    fun info(msg: String) {
        if (Log.INFO >= logLevel) {
            printLog(Log.INFO, msg)
        }
    }

    /** Log warning level with [msg]. */
    fun warn(msg: String) {
        if (Log.WARN >= logLevel) {
            printLog(Log.WARN, msg)
        }
    }

    /** Log error level with [msg]. */
    fun error(msg: String) {
        if (Log.ERROR >= logLevel) {
            printLog(Log.ERROR, msg)
        }
    }

    /** Log any error with [t] out. */
    fun error(t: Throwable) {
        if (Log.ERROR >= logLevel) {
            // The message is empty, so the line is "thread=…｜" followed by the stack trace.
            printLog(Log.ERROR, "", t)
        }
    }

    /** Log any error with [msg] and [t] out. */
    fun error(msg: String, t: Throwable) {
        if (Log.ERROR >= logLevel) {
            printLog(Log.ERROR, msg, t)
        }
    }
}
