/*
 * A named option with an integer weight and sort index, both 0 until set. AdTextInfo joins option
 * names into its summary.
 */
package com.zennora.adsdk.item;

public class AdOption {
    private String name;
    private int weight;
    private int sortIndex;

    public String getName() {
        return name;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setName(String name) {
        this.name = name;
    }
}
