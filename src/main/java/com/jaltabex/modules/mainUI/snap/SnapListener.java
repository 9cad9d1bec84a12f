/*
 * Receives the position that SnapHelper's fling snap is heading to.
 */
package com.jaltabex.modules.mainUI.snap;

public interface SnapListener {

    public void onSnapPosition(int position);
}
