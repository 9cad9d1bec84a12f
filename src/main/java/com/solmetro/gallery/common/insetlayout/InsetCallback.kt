package com.solmetro.gallery.common.insetlayout

import android.graphics.Rect

/**
 * Told the system window insets (status bar, navigation bar, cutout) of a
 * [WindowInsetRelativeLayout] each time they change.
 */
interface InsetCallback {
    fun onInsetsChanged(insets: Rect)
}
