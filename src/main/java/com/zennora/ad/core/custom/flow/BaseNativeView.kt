package com.zennora.ad.core.custom.flow

import android.view.View
import android.view.ViewGroup
import com.zennora.ad.core.data.NestAdData
import com.zennora.ad.core.listener.NativeViewListener

/**
 * Puts a provider's loaded ad into the app's container. A provider returns its own subclass from
 * getNativeView; the formats it does not override show nothing.
 */
abstract class BaseNativeView {

    open fun registerViewAndActionFeedAd(adProviderType: String, container: ViewGroup, clickViews: List<View>?, creativeViews: List<View>,
                                         nestAdData: NestAdData, listener: NativeViewListener) {
    }

    open fun showDrawVideoAd(adProviderType: String, adObject: NestAdData, container: ViewGroup, listener: NativeViewListener?) {
    }

    open fun showNative(adProviderType: String, adObject: Any, container: ViewGroup, listener: NativeViewListener?) {
    }

    open fun showNativeDrawVideoAd(adProviderType: String, adObject: NestAdData, container: ViewGroup, listener: NativeViewListener?) {
    }
}
