/*
 * Declares callbacks for a tab becoming visible or hidden and for a reset.
 */
package com.jaltabex.appInterface;

public interface TabStateListener {

    void onVisibilityChanged(boolean visible);

    void onReset();
}
