/*
 * Has no fields, so the class type is its only content.
 */
package com.jaltabex.message.event;

public class RefreshEvent {

    public RefreshEvent() {
    }
}
