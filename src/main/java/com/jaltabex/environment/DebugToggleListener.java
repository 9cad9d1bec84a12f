/*
 * Flips LogUtils logging on five taps within five seconds and posts the new state as a
 * DebugModeEvent on the default EventBus, with a toast either way.
 */
package com.jaltabex.environment;

import android.view.View;

import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DebugToggleListener implements View.OnClickListener{
    private long lastClickTime = 0;
    private int clickCount = 0;

    @Override
    public void onClick(View v) {
        // Starts a new series when none is running or the window from its first tap has passed;
        // e.g. a tap 6 s after the first, with count 3, resets and then counts as tap 1.
        if (clickCount == 0 || System.currentTimeMillis() - lastClickTime >= 5 * 1000) {
            lastClickTime = System.currentTimeMillis();
            clickCount = 0;
        }
        if (System.currentTimeMillis() - lastClickTime < 5 * 1000) {
            clickCount++;
            if (clickCount > 4) {
                LogUtils.setEnabled(!LogUtils.isEnabled());
                clickCount = 0;

                if (LogUtils.isEnabled()) {
                    ToastUtil.postToast("进入debug模式");
                    EventBus.getDefault().post(new DebugModeEvent(true));
                } else {
                    ToastUtil.postToast("退出debug模式");
                    EventBus.getDefault().post(new DebugModeEvent(false));
                }
            }
        }
    }
}
