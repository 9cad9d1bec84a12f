package com.zennora.open.sec;

/**
 * Source of a last valid timestamp and a maximum delay.
 */
public interface ValidityWindow {
    
    /**
     * Gets the last valid timestamp.
     *
     * @return the last valid timestamp
     */
    long getLastValidTimestamp();
    
    /**
     * Gets the max delay.
     *
     * @return the max delay
     */
    long getMaxDelay();
}
