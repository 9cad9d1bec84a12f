/*
 * Stand-in for the repackaged ExoPlayer's Assertions (com.google.internal.exoplayer2.util.a_2),
 * which no registry serves.
 */
package com.google.internal.exoplayer2.util;

import android.text.TextUtils;

public final class a_2 {

    private a_2() {
    }

    /** Returns value; throws IllegalArgumentException when it is null or empty. */
    public static String a(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException();
        }
        return value;
    }
}
