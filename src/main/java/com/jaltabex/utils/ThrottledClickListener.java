/*
 * Drops any click within 300 ms of the last one CommonUtils.isRapidClick accepted, app-wide, and
 * passes the rest to onThrottledClick.
 */
package com.jaltabex.utils;

import android.view.View;

// 自定义一个带有频率过滤的OnClickListener
public abstract class ThrottledClickListener implements View.OnClickListener {

    public abstract void onThrottledClick(View view);

    @Override
    public final void onClick(View v) {
        if (CommonUtils.isRapidClick()) {
            return;
        }
        onThrottledClick(v);
    }
}
