/*
 * Wraps a scanned video's file path as a file Uri for the picker's caller.
 */
package com.solmetro.gallery.mediapicker.picker

import android.net.Uri
import com.solmetro.gallery.mediapicker.scan.VideoInfo
import java.io.File

data class MediaVideo(val uri: Uri) {

    companion object {
        fun create(videoInfo: VideoInfo) = MediaVideo(Uri.fromFile(File(videoInfo.path)))
    }

}
