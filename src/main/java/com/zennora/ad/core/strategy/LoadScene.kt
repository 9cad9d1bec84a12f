package com.zennora.ad.core.strategy

/**
 * The kind of ad a strategy run loads; a provider picks its request from it.
 */
enum class LoadScene {
    FEED,
    DRAWAD
}
