/*
 * Base for picker list entries; subclasses supply the multi-item type.
 */
package com.solmetro.gallery.mediapicker.adapter.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class MediaItem : MultiItemEntity {

    companion object
}
