/*
 * Counts rapid taps on a view: five taps within five seconds of the first tap flip LogUtils
 * logging, and when that turns logging on it shows a toast and opens DebugHomeActivity.
 */
package com.jaltabex.environment;

import android.view.View;

import com.jaltabex.modules.debug.DebugHomeActivity;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;

public class DebugEntryListener implements View.OnClickListener {
    private long lastClickTime = 0;
    private int clickCount = 0;

    @Override
    public void onClick(View v) {
        // A zero count means no series is running, so the five-second window starts at this tap.
        if (clickCount == 0) {
            lastClickTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - lastClickTime < 5 * 1000) {
            clickCount++;
            if (clickCount > 4) {
                LogUtils.setEnabled(!LogUtils.isEnabled());
                clickCount = 0;

                if (LogUtils.isEnabled()) {
                    ToastUtil.postToast("进入debug模式");
                    DebugHomeActivity.start(v.getContext());
                }
            }
        } else {
            // A tap after the window has closed starts a fresh series and counts as its first tap.
            clickCount = 1;
            lastClickTime = System.currentTimeMillis();
        }
    }
}
