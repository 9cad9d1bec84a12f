package com.jaltabex.utils.ui.activity;

/**
 * A host that leaves its page the way the back key does.
 */
public interface BackPressHandler {
    void onBackPressed();
}
