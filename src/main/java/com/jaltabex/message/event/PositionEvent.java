/*
 * Holds one int position set at construction, read through getPosition.
 */
package com.jaltabex.message.event;

public class PositionEvent {

    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
