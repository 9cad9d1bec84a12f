/*
 * Holds one int index fixed at construction, read through getIndex.
 */
package com.jaltabex.message.event;

public class IndexEvent {
    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
