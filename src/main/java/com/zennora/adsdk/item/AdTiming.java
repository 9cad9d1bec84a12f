/*
 * Holds a delay in seconds, 0 until set, and a hint string. AdResponse keeps one of these as its
 * paging field.
 */
package com.zennora.adsdk.item;

public class AdTiming {
    private int delaySeconds;
    private String hint;

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setDelaySeconds(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    public String getHint() {
        return hint;
    }

}
