package com.zennora.open.sec;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Adds the network type: "w" on Wi-Fi, "g" on mobile data, "o" on another network, "" without
 * one (or without the permission to ask).
 */
public final class NetworkFilter implements RequestFilter {
    @Override
    public UploadModel process(UploadModel model, UploadConfig2 config) {
        String type = "";
        if (config.context != null) {
            NetworkInfo info = NetworkChangeMonitor.getActiveNetwork(config.context);
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = "w";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    type = "g";
                } else {
                    type = "o";
                }
            }
        }
        model.params.put("nt", type);
        return model;
    }
}
