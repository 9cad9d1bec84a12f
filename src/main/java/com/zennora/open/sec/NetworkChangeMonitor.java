/*
 * Watches connectivity broadcasts and calls onConnected on the registered listeners. The receiver
 * is registered in the constructor with the given context, and the first broadcast after that is
 * skipped through skipFirst. Listeners sit in a plain ArrayList that is read on the receiver's
 * thread. Only an active network that is connected or connecting reaches the listeners.
 */
package com.zennora.open.sec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class NetworkChangeMonitor {
    private Context context;
    ArrayList<NetworkChangeListener> listeners = new ArrayList<>();
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only the connectivity action is handled, which matches the single action in the
            // filter.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // Null when the manager is missing, when ACCESS_NETWORK_STATE is not granted, or
                // when the lookup throws. A null value takes the no-network branch.
                NetworkInfo activeNetwork = NetworkChangeMonitor.getActiveNetwork(context);
                (new Object[1])[0] = activeNetwork;
                if (NetworkChangeMonitor.this.skipFirst) {
                    // the first broadcast arrives right after registering and is ignored
                    NetworkChangeMonitor.this.skipFirst = false;
                } else if (activeNetwork == null) {
                    Iterator<NetworkChangeListener> it = NetworkChangeMonitor.this.listeners.iterator();
                    while (it.hasNext()) {
                        it.next();
                    }
                } else if (activeNetwork.isConnectedOrConnecting()) {
                    Iterator<NetworkChangeListener> it2 = NetworkChangeMonitor.this.listeners.iterator();
                    while (it2.hasNext()) {
                        it2.next().onConnected();
                    }
                } else {
                    Iterator<NetworkChangeListener> it3 = NetworkChangeMonitor.this.listeners.iterator();
                    while (it3.hasNext()) {
                        it3.next();
                    }
                }
            }
        }
    };
    /**
     * Set true in the constructor and cleared by the first broadcast received.
     */
    boolean skipFirst;

    public interface NetworkChangeListener {
        void onConnected();
    }

    /**
     * Registers the receiver at once and does not unregister it here. A listener already in the
     * list is not added again.
     */
    public NetworkChangeMonitor(Context context, NetworkChangeListener networkChangeListener) {
        this.context = context;
        this.skipFirst = true;
        if (!this.listeners.contains(networkChangeListener)) {
            this.listeners.add(networkChangeListener);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(this.receiver, intentFilter);
    }

    /**
     * Returns the active NetworkInfo. It returns null when the service is absent or
     * checkPermission does not return 0 (PERMISSION_GRANTED), and also when an exception is caught
     * and logged.
     */
    static NetworkInfo getActiveNetwork(Context context) {
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null || context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) != 0) {
                return null;
            }
            networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo;
        } catch (Exception e) {
            Logger.broadcastTree.e(e);
            return networkInfo;
        }
    }
}
