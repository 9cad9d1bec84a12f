/*
 * Keeps one callback in a singleton and opens MediaPickerActivity with type 2. cancel and
 * dispatchResult notify it but leave it set, so it stays until clearCallback is called or a new
 * pick replaces it.
 */
package com.solmetro.gallery.mediapicker.picker

import android.content.Context
import com.solmetro.gallery.mediapicker.MediaPickerActivity
import com.solmetro.gallery.mediapicker.scan.VideoInfo

object VideoPicker {

    private var callback: VideoPickerCallback? = null

    fun pick(context: Context, callback: VideoPickerCallback) {
        this.callback = callback
        MediaPickerActivity.start(context, 2)
    }

    fun cancel() {
        callback?.onCancel()
    }

    fun dispatchResult(result: VideoInfo) {
        callback?.onResult(MediaVideo.create(result))
    }

    fun clearCallback() {
        this.callback = null
    }


    interface VideoPickerCallback {
        fun onResult(video: MediaVideo)
        fun onCancel()
    }

}
