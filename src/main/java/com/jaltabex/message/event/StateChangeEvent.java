/*
 * Carries an isActive flag from the constructor and a count starting at zero.
 */
package com.jaltabex.message.event;

public class StateChangeEvent {
    public int count = 0;
    public boolean isActive = false;

    public StateChangeEvent(boolean isActive) {
        this.isActive = isActive;
    }
}
