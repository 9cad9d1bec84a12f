/*
 * Do-nothing ActivityHook: attach and detach accept any activity and ignore it.
 */
package com.jaltabex.environment;

import android.app.Activity;

import com.jaltabex.appInterface.ActivityHook;

final class StubActivityHook implements ActivityHook {
    @Override
    public void attach(Activity activity) {
    }

    @Override
    public void detach(Activity activity) {
    }
}
