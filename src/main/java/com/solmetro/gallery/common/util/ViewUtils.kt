package com.solmetro.gallery.common.util

import android.os.SystemClock
import android.view.View

/**
 * Click helpers for views.
 */
object ViewUtils {

    /** Sets [listener] as the click listener of [view]. */
    fun setOnClick(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
}

/** Clicks within this many milliseconds of the last handled one are dropped. */
private const val DEBOUNCE_INTERVAL_MS = 300L

/**
 * Sets a click listener that runs [action] at most once per [DEBOUNCE_INTERVAL_MS], so a double
 * tap does not start the same screen or task twice.
 */
fun View.setDebounceOnClickListener(action: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            if (lastClickTime != 0L && now - lastClickTime < DEBOUNCE_INTERVAL_MS) {
                return
            }
            lastClickTime = now
            action(v)
        }
    })
}
