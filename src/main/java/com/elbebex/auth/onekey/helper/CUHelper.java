/*
 * Stand-in behaviour: the China Unicom one-key login service is not part of this tree; see the note
 * in OneKeyHelper.
 */
package com.elbebex.auth.onekey.helper;

import android.content.Context;

/**
 * One-key login through China Unicom.
 */
public class CUHelper extends OneKeyHelper {

    public CUHelper(Context context) {
        super(context);
    }

    @Override
    public String getOperator() {
        return "unicom";
    }
}
