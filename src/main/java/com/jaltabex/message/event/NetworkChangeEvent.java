/*
 * Wraps a NetworkInfo and logs it on construction; isConnected treats a null info as disconnected
 * and otherwise asks NetworkInfo.isConnected.
 */
package com.jaltabex.message.event;

import android.net.NetworkInfo;

import com.jaltabex.utils.LogUtils;

public class NetworkChangeEvent {

    private NetworkInfo networkInfo;

    public NetworkChangeEvent(NetworkInfo info) {
        this.networkInfo = info;
        LogUtils.debug("NetworkChangeEvent: " + info);
    }

    public boolean isConnected() {
        return networkInfo != null && networkInfo.isConnected();
    }
}
