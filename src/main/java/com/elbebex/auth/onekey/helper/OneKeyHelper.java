/*
 * Stand-in behaviour: one-key login asks the SIM operator's sign-in service for the phone number,
 * and no operator service (or its SDK) is part of this tree. The helpers therefore answer every
 * login with "unavailable", so that the one-key code path compiles and runs to its failure branch.
 */
package com.elbebex.auth.onekey.helper;

import android.content.Context;

import com.elbebex.auth.core.BLCallback;

/**
 * One-key login through one SIM operator.
 */
public abstract class OneKeyHelper {
    /** Code given to the callback when the operator's service cannot be reached. */
    public static final int CODE_UNAVAILABLE = 0;

    protected final Context context;

    protected OneKeyHelper(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Short name of the operator ("cmcc", "unicom", "telecom"). */
    public abstract String getOperator();

    /**
     * Gets the operator's login token for the SIM's number and passes it to the callback (code 1,
     * data = token). Here always CODE_UNAVAILABLE, see the note at the top.
     */
    public void login(BLCallback callback) {
        callback.run(CODE_UNAVAILABLE, getOperator() + " one-key login is not available", null);
    }
}
