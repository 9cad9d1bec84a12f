package com.zennora.adsdk.item;

/**
 * Public message and success flag, both set by the constructor.
 */
public class AdResult {
    public String message;
    public boolean success = false;

    public AdResult(String message, boolean success) {
        this.message = message;
        this.success = success;
    }
}
