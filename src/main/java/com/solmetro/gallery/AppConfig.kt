package com.solmetro.gallery

import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.editor.module.data.Size

/**
 * Configuration parameters for the application.
 */
object AppConfig {

    /** Default video recording seconds for minimal length. */
    private var recordMinSeconds: Int = 3

    /** Default video recording seconds for maximal length. */
    private var recordMaxSeconds: Int = 30

    /** Default recording preview size. */
    val previewSize = Size(720, 1280)

    /** Calculate recording bitrate for video based on [width] and [height]. */
    fun calcBitrate(width: Int, height: Int): Int {
        // Three per pixel. For example, 720×1280 gives 2,764,800.
        return width * height * 3
    }

    fun setRecordSecondsRange(min: Int, max: Int) {
        Logger.withTag("SdkConfig").debug("setRecordSecondsRange, min=$min, max=$max")
        // Clamp values to be reasonable
        recordMinSeconds = min.coerceAtLeast(3)
        // The minimum is at least 3 and the maximum never falls below it. For example, (1, 2)
        // becomes 3..3.
        recordMaxSeconds = max.coerceAtLeast(recordMinSeconds)
    }

    /** Get recording minimal seconds for video. */
    fun getRecordMinSeconds(): Int = recordMinSeconds

    /** Get recording maximal seconds for video. */
    fun getRecordMaxSeconds(): Int = recordMaxSeconds
}
