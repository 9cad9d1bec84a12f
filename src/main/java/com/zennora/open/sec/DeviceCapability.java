package com.zennora.open.sec;

/**
 * Keys of the system property entries that LogCollector sends: the property name is not sent,
 * only its hash (hex), the same hash LogCollector selects the properties by.
 */
public final class DeviceCapability {
    private DeviceCapability() {
    }

    public static String toKey(String propertyName) {
        return Integer.toHexString(propertyName.hashCode());
    }
}
