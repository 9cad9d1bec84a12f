package com.zennora.ad.core

/**
 * The ad networks the mediation knows. [type] names the provider a network registers under, and
 * [srcPrefix] is the letter that starts a strategy entry's "src" for that network ("W4" is the
 * Wi-Fi SDK, "C3" CSJ, "K1" KS, "G2" GDT).
 */
enum class SDKAlias(val type: String, val srcPrefix: String) {
    CSJ("csj", "C"),
    KS("ks", "K"),
    GDT("gdt", "G"),
    WIFI("wifi", "W");

    companion object {
        /** The alias whose prefix starts [src], or null when none does. */
        @JvmStatic
        fun fromSrc(src: String?): SDKAlias? {
            if (src.isNullOrEmpty()) return null
            return values().firstOrNull { src.startsWith(it.srcPrefix, ignoreCase = true) }
        }

        /** The alias registered under [type], or null. */
        @JvmStatic
        fun fromType(type: String?): SDKAlias? = values().firstOrNull { it.type == type }
    }
}
