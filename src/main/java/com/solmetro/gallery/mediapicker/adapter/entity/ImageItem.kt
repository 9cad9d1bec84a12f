/*
 * Wraps one scanned image as a list entry whose item type is 2.
 */
package com.solmetro.gallery.mediapicker.adapter.entity

import com.solmetro.gallery.mediapicker.scan.ImageInfo

class ImageItem(val imageInfo: ImageInfo) : MediaItem() {
    override fun getItemType(): Int {
        return 2
    }

}
