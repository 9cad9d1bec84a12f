package com.jaltabex.modules.player;

public interface DismissGuard {
    /**
     * @return whether the current page can be dismissed
     */
    default boolean canDismiss() {
        // Implementations that do not override this block dismissal.
        return false;
    }
}
