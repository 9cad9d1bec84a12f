/*
 * Has no fields or behaviour; its type alone carries meaning.
 */
package com.jaltabex.message.event;

public class EmptyEvent {

    public EmptyEvent() {

    }

}
