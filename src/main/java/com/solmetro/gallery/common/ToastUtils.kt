/*
 * Shows a short, centered toast with a custom dark layout through the application context, and
 * cancels the previous toast before each new one is shown.
 */
package com.solmetro.gallery.common

import android.content.Context
import android.support.annotation.StringRes
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.solmetro.gallery.GalleryApp
import com.solmetro.gallery.R

object ToastUtils {

    /**
     * Last toast shown; it is kept only so the next showToast can cancel it.
     */
    private var currentToast: Toast? = null

    private fun createToastView(context: Context, message: String): View {
        // The inflated layout must contain a TextView with id tv_title, which receives the
        // message.
        val toastView = LayoutInflater.from(context).inflate(R.layout.gallery_layout_toast_dark, null)
        val textView = toastView.findViewById<TextView>(R.id.tv_title)
        textView.text = message
        return toastView
    }

    private fun cancelCurrent() {
        currentToast?.cancel()
    }

    fun showToast(@StringRes resourceId: Int) {
        val message = GalleryApp.appContext.getString(resourceId)
        showToast(message)
    }

    fun showToast(message: String) {
        cancelCurrent()

        val context = GalleryApp.appContext
        val toast = Toast(context).apply {
            setView(createToastView(context, message))
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            show()
        }
        currentToast = toast
    }
}
