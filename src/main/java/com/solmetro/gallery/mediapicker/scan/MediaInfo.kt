/*
 * Base record holding a media file path for image and video records.
 */
package com.solmetro.gallery.mediapicker.scan

abstract class MediaInfo(val path: String) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class MediaType

    companion object
}
