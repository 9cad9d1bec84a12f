package com.solmetro.gallery.common.util

import com.solmetro.gallery.GalleryApp

/**
 * Converts density-independent pixels to pixels with the display density of the application
 * context. GalleryApp.init must have run first.
 */
object DimenUtils {

    /** [dp] in pixels, rounded to the nearest pixel. */
    fun dpToPx(dp: Int): Int {
        val density = GalleryApp.appContext.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}
