/*
 * Media record for an image file, holding only its path.
 */
package com.solmetro.gallery.mediapicker.scan

class ImageInfo(path: String) : MediaInfo(path) {

    // 1 = image
    private val mediaType: Int = 1
}
