/*
 * Wraps one scanned video as a list entry whose item type is 3.
 */
package com.solmetro.gallery.mediapicker.adapter.entity

import com.solmetro.gallery.mediapicker.scan.VideoInfo

class VideoItem(val videoInfo: VideoInfo) : MediaItem() {

    override fun getItemType(): Int {
        return 3;
    }
}
