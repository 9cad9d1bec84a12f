/*
 * Reads the NEST_SDK_VERSION string from app manifest meta-data, passing an empty-string default.
 */
package com.zennora.ad.core.config

import android.content.Context
import com.zennora.ad.core.utils.DeviceUtils

/**
 * nest sdk 版本号 manifest 中
 */
object NestSdkVersion {
    fun getVersion(context: Context?): String =
        DeviceUtils.getAppMetaDataString(context, "NEST_SDK_VERSION", "")
}
