package com.solmetro.gallery.editor.api

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.solmetro.gallery.AppConfig
import com.solmetro.gallery.EditorCallbacks
import com.solmetro.gallery.EventTracker
import com.solmetro.gallery.GalleryApp
import com.solmetro.gallery.GalleryResources
import com.solmetro.gallery.common.BaseActivity
import com.solmetro.gallery.common.ToastUtils
import com.solmetro.gallery.editor.module.CameraActivity
import com.solmetro.gallery.editor.module.CropActivity
import com.solmetro.gallery.editor.module.PreviewActivity
import com.solmetro.gallery.editor.module.data.VideoInfo
import java.io.File

object VideoEditor {

    /**
     * Set only by init. Until then every entry point except the two setters returns early or
     * returns false.
     */
    private var initialized = false

    fun init(context: Context) {
        GalleryApp.init(context)
        initialized = true
    }

    fun openVideo(context: Context, uri: Uri) {
        if (!initialized) return

        val videoInfo = VideoInfo.fromUri(context, uri)
        val file = File(videoInfo.path)

        // Checks run in order, and the first match decides. Durations are compared against the
        // limits times 1000: a minimum of 3 seconds gives a threshold of 3000.
        when {
            !file.exists() -> ToastUtils.showToast(GalleryResources.StringRes.gallery_toast_file_not_exist)
            // Matched on the file name's ending only, ignoring case.
            !file.name.lowercase().endsWith("mp4") -> ToastUtils.showToast(GalleryResources.StringRes.gallery_toast_file_not_support)
            videoInfo.hasError -> ToastUtils.showToast(GalleryResources.StringRes.gallery_toast_file_read_error)
            videoInfo.duration < AppConfig.getRecordMinSeconds() * 1000 -> {
                val msg = context.getString(
                    GalleryResources.StringRes.gallery_toast_select_duration,
                    AppConfig.getRecordMinSeconds()
                )
                ToastUtils.showToast(msg)
            }
            // The extra 100 tolerates slight overshoot. With a maximum of 60 seconds, up to 60100
            // still goes to preview, and anything longer goes to cropping.
            videoInfo.duration > AppConfig.getRecordMaxSeconds() * 1000 + 100 -> {
                CropActivity.start(context, videoInfo)
            }
            else -> {
                PreviewActivity.start(context, videoInfo)
            }
        }
    }

    fun setResultCallback(callback: ResultCallback) {
        EditorCallbacks.setCallback(callback)
    }

    fun setEventReporter(reporter: EventReporter) {
        EventTracker.setReporter(reporter)
    }

    /**
     * Returns false before init, even for a gallery BaseActivity.
     */
    fun isEditorActivity(activity: Activity?): Boolean {
        if (!initialized || activity == null) return false

        return activity is BaseActivity
    }

    fun openCamera(context: Context) {
        if (!initialized) return

        CameraActivity.start(context)
    }
}
