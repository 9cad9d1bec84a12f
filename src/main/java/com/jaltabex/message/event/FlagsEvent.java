/*
 * Two public mutable booleans, both false until a caller sets them.
 */
package com.jaltabex.message.event;

public class FlagsEvent {
    public boolean isFirst;
    public boolean isSecond;
}
