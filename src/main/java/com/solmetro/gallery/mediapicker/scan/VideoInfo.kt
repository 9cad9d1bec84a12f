/*
 * Media record for a video file: its path plus its duration.
 */
package com.solmetro.gallery.mediapicker.scan

class VideoInfo(path: String, val duration: Int) :
    MediaInfo(path) {

    // 2 = video
    private val mediaType: Int = 2
}
