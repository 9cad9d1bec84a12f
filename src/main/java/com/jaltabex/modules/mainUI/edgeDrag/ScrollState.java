/*
 * Declares four scroll-handling states; the file holds no transition logic.
 */
package com.jaltabex.modules.mainUI.edgeDrag;

public enum ScrollState{
    STATE_UNKNOWN,
    STATE_DOWN,
    STATE_ACCEPT,
    STATE_NOT_ACCEPT
}
