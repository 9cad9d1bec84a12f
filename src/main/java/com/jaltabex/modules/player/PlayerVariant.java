/*
 * Pairs a variant number with a suffix: "_1" for variant 1, otherwise empty.
 */
package com.jaltabex.modules.player;

public class PlayerVariant {

    public final int type;
    public final String suffix;

    public PlayerVariant(int variant) {
        this.type = variant;
        this.suffix = variant == 1 ? "_1" : "";
    }

}
