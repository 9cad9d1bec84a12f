/*
 * Keeps one pending callback in a singleton and opens MediaPickerActivity with type 1. On result
 * or cancel it notifies the callback once and then clears it, so later calls do nothing, and a new
 * pick replaces the pending callback.
 */
package com.solmetro.gallery.mediapicker.picker

import android.content.Context
import com.solmetro.gallery.mediapicker.MediaPickerActivity
import com.solmetro.gallery.mediapicker.scan.ImageInfo

object ImagePicker {

    private var callback: ImagePickerCallback? = null

    fun pick(context: Context, callback: ImagePickerCallback) {
        this.callback = callback
        MediaPickerActivity.start(context, 1)
    }

    fun cancel() {
        callback?.onCancel()
        clearCallback()
    }

    fun dispatchResult(result: ImageInfo) {
        callback?.onResult(MediaImage.create(result))
        clearCallback()
    }

    private fun clearCallback() {
        this.callback = null
    }


    interface ImagePickerCallback {
        fun onResult(image: MediaImage)
        fun onCancel()
    }
}
