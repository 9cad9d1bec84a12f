package com.jaltabex.utils.ui;

/**
 * A host told when the feed turns sliding (to the side page and the bottom bar) on or off.
 */
public interface SlideListener {
    void onSlide(boolean enabled);
}
