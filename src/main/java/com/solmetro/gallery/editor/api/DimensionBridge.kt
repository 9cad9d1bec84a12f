package com.solmetro.gallery.editor.api

import com.solmetro.gallery.AppConfig.BitrateCalculator

/**
 * Forwards width and height straight to BitrateCalculator without checking them.
 */
object DimensionBridge {
    fun setDimensions(width: Int, height: Int) {
        BitrateCalculator.setDimensions(width, height)
    }
}
