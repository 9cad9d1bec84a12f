package com.zennora.ad.core

import com.zennora.ad.core.entity.AdProviderEntity
import com.zennora.ad.core.provider.BaseAdProvider
import com.zennora.ad.core.utils.WifiLog

/**
 * Registry of the ad providers. Each network's manager registers its provider class under its
 * type; the provider object is created on first use and kept.
 */
object TogetherAd {
    private val entities = LinkedHashMap<String, AdProviderEntity>()
    private val providers = HashMap<String, BaseAdProvider>()

    /** Registers (or replaces) the provider for the entity's type. */
    @Synchronized
    fun addProvider(entity: AdProviderEntity) {
        entities[entity.providerType] = entity
        providers.remove(entity.providerType)
    }

    /** The registered provider types, in registration order. */
    @Synchronized
    fun getProviderTypes(): List<String> = ArrayList(entities.keys)

    /**
     * The provider for [providerType], or null when none is registered or its class cannot be
     * created.
     */
    @Synchronized
    fun getProvider(providerType: String?): BaseAdProvider? {
        if (providerType == null) return null
        providers[providerType]?.let { return it }
        val entity = entities[providerType] ?: return null
        return try {
            val provider = Class.forName(entity.classPath).newInstance() as BaseAdProvider
            providers[providerType] = provider
            provider
        } catch (e: Exception) {
            WifiLog.e("TogetherAd create provider ${entity.classPath} failed: $e")
            null
        }
    }

    /** All providers created so far and all still registered, created on demand. */
    @Synchronized
    fun getProviders(): List<BaseAdProvider> = getProviderTypes().mapNotNull { getProvider(it) }
}
