package com.solmetro.gallery.editor.api

import com.solmetro.gallery.AppConfig

/**
 * Forwards the two values, the minimum and maximum recording seconds, to AppConfig, which clamps
 * them to a sensible range.
 */
object DimensionBridge {
    fun setDimensions(width: Int, height: Int) {
        AppConfig.setRecordSecondsRange(width, height)
    }
}
