/*
 * Declares callbacks for when a scroll starts and when it ends.
 */
package com.jaltabex.modules.mainUI.snap;

public interface PageListener {

    public void onScrollStart();

    public void onScrollEnd();
}
