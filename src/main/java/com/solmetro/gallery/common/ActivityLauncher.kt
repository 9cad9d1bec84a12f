/*
 * Starts an activity from any Context, adding FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity; launch failures are logged, not thrown.
 */
package com.solmetro.gallery.common

import android.app.Activity
import android.content.Context
import android.content.Intent

object ActivityLauncher {

    fun startActivity(context: Context, intent: Intent) {
        try {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

}
