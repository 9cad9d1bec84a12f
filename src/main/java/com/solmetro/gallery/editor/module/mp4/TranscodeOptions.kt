/*
 * Derives every setting for one transcode from a VideoInfo: the output path, the trim window in
 * milliseconds, a rotation-corrected input size, an output size of at most 921600 pixels and a
 * target bitrate. All values are fixed in the constructor. needsTranscode decides whether the work
 * is needed at all.
 */
package com.solmetro.gallery.editor.module.mp4

import com.solmetro.gallery.AppConfig
import com.solmetro.gallery.editor.module.data.Size
import com.solmetro.gallery.editor.module.data.VideoInfo
import java.io.File

class TranscodeOptions(val videoInfo: VideoInfo) {
    companion object {
        fun create(videoInfo: VideoInfo): TranscodeOptions {
            return TranscodeOptions(videoInfo)
        }
    }

    /**
     * Only the extension of the file name is replaced, by "_compress.mp4".
     */
    val destPath: String = File(videoInfo.path).let {
        File(it.parent, it.nameWithoutExtension + "_compress.mp4").path
    }

    val trimStartTimeMs: Long
    val trimEndTimeMs: Long

    val inputSize: Size

    val outputSize: Size
    val bitrate: Int

    init {
        // Either crop bound turns on trimming, and a zero end means the full duration: cropStart
        // 2000 with cropEnd 0 gives 2000 to duration.
        if (videoInfo.cropStart > 0 || videoInfo.cropEnd > 0) {
            trimStartTimeMs = videoInfo.cropStart
            trimEndTimeMs = if (videoInfo.cropEnd > 0) videoInfo.cropEnd else videoInfo.duration
        } else {
            trimStartTimeMs = 0
            trimEndTimeMs = videoInfo.duration
        }

        // At 90 or 270 degrees width and height swap, so a 1920x1080 video rotated 90 gives an
        // input size of 1080x1920.
        val (w, h) = if (videoInfo.rotation == 0 || videoInfo.rotation == 180) {
            videoInfo.width to videoInfo.height
        } else {
            videoInfo.height to videoInfo.width
        }
        inputSize = Size(w, h)
        outputSize = computeOutputSize(inputSize)
        bitrate = (AppConfig.calcBitrate(outputSize.width, outputSize.height) * 0.8f).toInt()
    }

    private fun computeOutputSize(size: Size): Size {
        val w = size.width
        val h = size.height
        // Sizes up to 921600 pixels pass unchanged. Larger ones snap to a fixed size by
        // orientation and aspect: 1920x1080 has w*9 equal to h*16 and becomes 1280x720. 1600x1200
        // gives 14400 < 19200 and becomes 1024x768.
        if (w * h <= 1280 * 720) {
            return size
        }
        if (w >= h) {
            if (w * 9 >= h * 16) {
                return Size(1280, 720)
            }
            return Size(1024, 768)
        } else {
            if (h * 9 >= w * 16) {
                return Size(720, 1280)
            }
            return Size(768, 1024)
        }
    }

    fun needsTranscode(): Boolean {
        // Any trim forces a transcode. Otherwise camera videos are kept, and other videos are
        // transcoded when they exceed 921600 pixels or 1.2 times the AppConfig bitrate for their
        // size.
        return if (trimStartTimeMs > 0) true
        else if (trimEndTimeMs > 0 && trimEndTimeMs != videoInfo.duration) {
            true
        } else if (videoInfo.fromCamera) {
            false
        } else {
            if (videoInfo.width * videoInfo.height > 1280 * 720) {
                true
            } else {
                videoInfo.videoBitrate >
                        AppConfig.calcBitrate(videoInfo.width, videoInfo.height) * 1.2
            }
        }
    }

    override fun toString(): String {
        return """
            {
            destPath=$destPath,
            trimStartTimeMs=$trimStartTimeMs
            trimEndTimeMs=$trimEndTimeMs
            bitrate=$bitrate
            outputSize=$outputSize
            inputSize=$inputSize
            }
        """.trimIndent()
    }
}
