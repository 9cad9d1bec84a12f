/*
 * Connectivity listener that posts message 3 to the initializer's handler on each connect, so the
 * udid fetch runs on the handler's looper instead of the broadcast thread.
 */
package com.zennora.open.sec;

public final class SecInitializer$1 implements NetworkChangeMonitor.NetworkChangeListener {
    final SecInitializer initializer;

    public SecInitializer$1(SecInitializer secInitializer) {
        this.initializer = secInitializer;
    }

    @Override
    public final void onConnected() {
        this.initializer.handler.sendEmptyMessage(3);
    }
}
