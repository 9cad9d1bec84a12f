/*
 * Stand-in behaviour: the China Mobile one-key login service is not part of this tree; see the note
 * in OneKeyHelper.
 */
package com.elbebex.auth.onekey.helper;

import android.content.Context;

/**
 * One-key login through China Mobile.
 */
public class CMHelper extends OneKeyHelper {

    public CMHelper(Context context) {
        super(context);
    }

    @Override
    public String getOperator() {
        return "cmcc";
    }
}
