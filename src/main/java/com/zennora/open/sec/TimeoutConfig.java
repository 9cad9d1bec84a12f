package com.zennora.open.sec;

/**
 * The Class TimeoutConfig.
 */
public final class TimeoutConfig {

    /**
     * The timeout millis.
     */
    public static int timeoutMillis = 10000;
}
