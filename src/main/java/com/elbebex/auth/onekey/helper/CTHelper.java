/*
 * Stand-in behaviour: the China Telecom one-key login service is not part of this tree; see the note
 * in OneKeyHelper.
 */
package com.elbebex.auth.onekey.helper;

import android.content.Context;

/**
 * One-key login through China Telecom.
 */
public class CTHelper extends OneKeyHelper {

    public CTHelper(Context context) {
        super(context);
    }

    @Override
    public String getOperator() {
        return "telecom";
    }
}
