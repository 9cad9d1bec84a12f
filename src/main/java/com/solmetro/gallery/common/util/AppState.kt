package com.solmetro.gallery.common.util

import android.os.Build

object AppState {

    /** SDK level of the running platform. */
    val Sdk: Int
        get() = Build.VERSION.SDK_INT
}
