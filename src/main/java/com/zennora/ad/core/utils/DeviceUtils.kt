package com.zennora.ad.core.utils

import android.content.Context
import android.content.pm.PackageManager

object DeviceUtils {
    /**
     * Reads a meta-data value of the application's manifest entry as text. A missing context,
     * key or application info gives [defValue].
     */
    @JvmStatic
    fun getAppMetaDataString(context: Context?, key: String, defValue: String): String {
        if (context == null) return defValue
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val value = info.metaData?.get(key)
            value?.toString() ?: defValue
        } catch (e: Exception) {
            defValue
        }
    }
}
