package com.solmetro.gallery.mediapicker.scan

/**
 * Base for scanned media; path is the file path read from MediaStore's _data column.
 */
abstract class MediaInfo(private val path: String) {

    fun getPath() = path

    @Retention(AnnotationRetention.SOURCE)
    annotation class MediaType

    companion object
}
