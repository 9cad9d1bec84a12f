/*
 * Holds a badge label and an integer rank; rank reads as 0 until setRank is called.
 */
package com.zennora.adsdk.item;

public class AdBadge {
    private String label;
    private int rank;

    public int getRank() {
        return rank;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
