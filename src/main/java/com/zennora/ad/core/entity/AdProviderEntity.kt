package com.zennora.ad.core.entity

/**
 * One registered ad provider: the type it answers for and the class that implements it (a
 * BaseAdProvider with a no-argument constructor).
 */
data class AdProviderEntity(
    val providerType: String,
    val classPath: String
)
