package com.zennora.self.ad.data

import android.app.Activity
import com.zennora.adsdk.item.AdDataHolder

/**
 * Gives a Wi-Fi SDK feed ad's texts and images in the form the app's feed layout reads them, and
 * the views it builds, for the activity that requested it.
 */
class WifiFeedDataAdapter(private val activity: Activity, val adData: AdDataHolder) {

    val title: String?
        get() = adData.adTitle

    val description: String?
        get() = adData.description

    val imageUrl: String?
        get() = adData.firstMaterialUrl

    val buttonText: String?
        get() = adData.buttonText

    val isVideo: Boolean
        get() = adData.isVideoAd

    /** The ad's own view for the feed, made with the requesting activity. */
    fun createAdView() = adData.createAdView(activity)
}
