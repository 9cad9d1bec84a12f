/*
 * Base record with a name, label, limit and count. AdTextInfo and AdVideo extend it, and
 * AdTextInfo reads count to choose its default summary.
 */
package com.zennora.adsdk.item;

public class AdBase {
    private String name;
    private String label;
    private int limit;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
