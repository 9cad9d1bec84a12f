/*
 * Wraps a player ExoPlaybackException as a checked exception with a small int type code, which
 * listeners receive through PlayerListener.onPlayerError. The constructor keeps the player
 * exception's own cause, not the player exception itself, and translates its numeric type once.
 * getTypeDesc turns the stored code into its constant's name.
 */
package com.solmetro.player;

import android.support.annotation.IntDef;

import com.google.internal.exoplayer2.ExoPlaybackException;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class GoodPlaybackException extends Exception {

    /**
     * Lets lint check that type and getType hold one of these five constants; the annotation is
     * kept only in source.
     */
    @IntDef({TYPE_SOURCE, TYPE_RENDERER, TYPE_OUT_OF_MEMORY, TYPE_SURFACE_SET, TYPE_UNEXPECTED})
    @Retention(RetentionPolicy.SOURCE)
    @Documented
    public @interface Type {
    }

    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_OUT_OF_MEMORY = 2;
    public static final int TYPE_SURFACE_SET = 3;

    /**
     * Kept apart from 0 to 3 so it never collides with a mapped type.
     */
    public static final int TYPE_UNEXPECTED = 100;

    @Type
    public final int type;

    public GoodPlaybackException(ExoPlaybackException cause) {
        // If the player exception has no cause, this exception has none either.
        super(cause.getCause());
        type = getType(cause);
    }

    // Maps the player's error type codes to the types of this class
    private int getType(ExoPlaybackException e) {
        // Example: player code 4 becomes TYPE_OUT_OF_MEMORY (2), while codes 2 and 3 hit default
        // and become TYPE_UNEXPECTED (100).
        switch (e.type) {
            case 0:
                return TYPE_SOURCE;
            case 1:
                return TYPE_RENDERER;
            case 4:
                return TYPE_OUT_OF_MEMORY;
            case 5:
                return TYPE_SURFACE_SET;
            default:
                return TYPE_UNEXPECTED;
        }
    }

    @Type
    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        String typeDesc;
        switch (type) {
            case TYPE_RENDERER:
                typeDesc = "TYPE_RENDERER";
                break;
            case TYPE_SOURCE:
                typeDesc = "TYPE_SOURCE";
                break;
            case TYPE_OUT_OF_MEMORY:
                typeDesc = "TYPE_OUT_OF_MEMORY";
                break;
            case TYPE_SURFACE_SET:
                typeDesc = "TYPE_SURFACE_SET";
                break;
            case TYPE_UNEXPECTED:
            default:
                typeDesc = "TYPE_UNEXPECTED";
        }
        return typeDesc;
    }
}
