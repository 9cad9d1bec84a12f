package com.solmetro.player.util;

/**
 * Keeps a value inside a range.
 */
public final class Clamp {

    private Clamp() {
    }

    /**
     * Returns value pulled into [min, max].
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
