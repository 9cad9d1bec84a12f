/*
 * Reads the full physical display width in pixels, including system decoration areas, once on
 * first access and caches it; GalleryApp.init must have run first.
 */
package com.solmetro.gallery.common

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.solmetro.gallery.GalleryApp

/**
 * Screen size helpers.
 */
object ScreenUtils {

    private val screenWidthLazy = lazy { readScreenWidth() }

    private fun readScreenWidth(): Int {
        val pointSize = Point()
        val windowManager = GalleryApp.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealSize(pointSize)
        return pointSize.x
    }

    val screenWidth: Int
        get() = screenWidthLazy.value
}
