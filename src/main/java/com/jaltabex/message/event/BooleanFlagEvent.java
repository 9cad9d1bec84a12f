/*
 * Holds one boolean set at construction and read back through isFlag.
 */
package com.jaltabex.message.event;

public class BooleanFlagEvent {

    private boolean flag;

    public BooleanFlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
