package com.zennora.ad.core.listener

/**
 * Result of a draw video ad request: onStart, then either onAdLoaded with the provider type and
 * the ads, or onAdFailed once every strategy entry has failed.
 */
interface DrawLoadListener : BaseListener
