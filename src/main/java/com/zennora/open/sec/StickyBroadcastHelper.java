/*
 * Shares a udid between components through a sticky broadcast with a fixed action. sendStickyUdid
 * posts an intent carrying the "udid" extra, and readStickyUdid reads the last such intent back.
 */
package com.zennora.open.sec;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class StickyBroadcastHelper {
    private static StickyBroadcastHelper instance = new StickyBroadcastHelper();

    public static StickyBroadcastHelper getInstance() {
        return instance;
    }

    public static String readStickyUdid(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.zennora.open.udid.ACTION_QUERY");
            // Registering a null receiver returns the current sticky intent for the filter without
            // subscribing, or null if none has been sent. Any exception also yields null.
            Intent registerReceiver = context.registerReceiver(null, intentFilter);
            if (registerReceiver != null) {
                return registerReceiver.getStringExtra("udid");
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void sendStickyUdid(Context context, String udid) {
        try {
            Intent intent = new Intent("com.zennora.open.udid.ACTION_QUERY");
            intent.putExtra("udid", udid);
            // sendStickyBroadcast needs the BROADCAST_STICKY permission. A SecurityException or
            // any other failure is swallowed, so the caller never learns whether the send worked.
            context.sendStickyBroadcast(intent);
        } catch (Exception e) {
        }
    }
}
