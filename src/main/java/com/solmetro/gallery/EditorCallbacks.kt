/*
 * Keeps the last registered result callback and forwards each dispatched VideoResult to it;
 * results dispatched before registration are dropped.
 */
package com.solmetro.gallery

import com.solmetro.gallery.editor.api.ResultCallback
import com.solmetro.gallery.editor.api.VideoResult

object EditorCallbacks {
    private var callback: ResultCallback? = null

    fun setCallback(resultCallback: ResultCallback) {
        callback = resultCallback
    }

    fun dispatchResult(productResult: VideoResult) {
        callback?.onResult(productResult)
    }
}
