package com.solmetro.gallery.editor.module.edit.crop

import android.graphics.Bitmap

/**
 * Gives the video frame at a time, for VideoBitmapDecoder.
 */
interface FrameExtractor {

    /** The frame at [timeUs] microseconds, scaled to the thumbnail size. */
    fun extractFrame(timeUs: Int): Bitmap?
}
