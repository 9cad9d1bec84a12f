/*
 * Finds the wlan0 interface among the network interfaces and formats its hardware address as
 * colon-separated lower-case hex bytes.
 */
package com.zennora.open.sec;

import java.net.NetworkInterface;
import java.util.Collections;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * The hardware address of wlan0 as "aa:bb:cc:dd:ee:ff", or "" when it cannot be read.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The name is compared ignoring case, and every other interface is skipped.
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                // If wlan0 has no address, the result is "" at once and the remaining interfaces
                // are not searched.
                if (mac == null || mac.length == 0) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Masking with 0xff keeps a negative byte positive, so -1 prints as "ff".
                    builder.append(String.format("%02x", b & 0xff));
                }
                return builder.toString();
            }
        } catch (Throwable e) {
            Logger.broadcastTree.verbose(e);
        }
        // Reached when no wlan0 exists or when listing the interfaces threw.
        return "";
    }
}
