/*
 * Five named constants; the code shown attaches no behavior to them.
 */
package com.jaltabex.modules.model;

public enum DataState {
    IDLE,
    QUERYING,
    FROM_CACHE,
    FROM_SERVER,
    ERROR
}
