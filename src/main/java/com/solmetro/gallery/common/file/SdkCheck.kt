package com.solmetro.gallery.common.file

import android.os.Build

object SdkCheck {

    /** True on Android 8.1 (O_MR1) and later. */
    val isAtLeastO_MR1: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
}
