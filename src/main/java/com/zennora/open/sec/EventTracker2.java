/*
 * Eagerly created singleton with a private constructor. getInstance always returns the same
 * object, which holds only a private marker token.
 */
package com.zennora.open.sec;

public final class EventTracker2 {
    private static EventTracker2 instance = new EventTracker2();
    private Token marker = new Token();

    private EventTracker2() {
    }

    final class Token {
        private Token() {
        }
    }

    public static EventTracker2 getInstance() {
        return instance;
    }
}
