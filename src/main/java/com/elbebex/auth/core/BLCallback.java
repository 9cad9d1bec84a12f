package com.elbebex.auth.core;

/**
 * Result of an SDK call: a code (1 = success), a message and the call's data.
 */
public interface BLCallback {
    void run(int retCode, String retMsg, Object data);
}
