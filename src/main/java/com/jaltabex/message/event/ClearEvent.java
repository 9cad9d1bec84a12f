/*
 * Has no fields, so its type alone carries any meaning.
 */
package com.jaltabex.message.event;

public class ClearEvent {

    public ClearEvent() {

    }
}
