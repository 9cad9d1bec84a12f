package com.zennora.data.open;

final class SdkConstants {
    /** Set by WKData.init. */
    static volatile String sdkVersion;
    /**
     * The session id of this process's tracker, made by DataCore.init. WKDataMultiprocessService
     * gives it to other processes.
     */
    static volatile String sharedValue;

    private SdkConstants() {
    }
}
