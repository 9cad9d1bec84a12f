/*
 * Wraps a scanned image's file path as a file Uri for the picker's caller.
 */
package com.solmetro.gallery.mediapicker.picker

import android.net.Uri
import com.solmetro.gallery.mediapicker.scan.ImageInfo
import java.io.File

data class MediaImage(val uri: Uri) {

    companion object {
        fun create(imageInfo: ImageInfo) = MediaImage(Uri.fromFile(File(imageInfo.path)))
    }

}
