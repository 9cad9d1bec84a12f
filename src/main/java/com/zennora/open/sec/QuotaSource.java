package com.zennora.open.sec;

/**
 * Source of a count and its maximum.
 */
public interface QuotaSource {
    
    /**
     * Gets the max count.
     *
     * @return the max count
     */
    int getMaxCount();
    /**
     * Gets the current count.
     *
     * @return the current count
     */
    int getCurrentCount();
}
