/*
 * Hands the ad SDK's custom controller the OAID held by NestInfoTaker, logging the value on each
 * request.
 */
package com.zennora.csj.ad

import com.bytedance.sdk.openadsdk.TTCustomController
import com.zennora.ad.core.sensitive.NestInfoTaker
import com.zennora.ad.core.utils.WifiLog

class CsjDefaultController : TTCustomController() {
    override fun getDevOaid(): String {
        WifiLog.d("CsjDefaultController getDevOaid() = ${NestInfoTaker.getOaId()}")
        // A null OAID becomes an empty string.
        return NestInfoTaker.getOaId() ?: ""
    }
}
