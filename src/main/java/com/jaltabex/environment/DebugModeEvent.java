/*
 * Carries the logging state DebugToggleListener has just set, posted on EventBus.
 */
package com.jaltabex.environment;

public class DebugModeEvent {
    public boolean enabled;

    public DebugModeEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
