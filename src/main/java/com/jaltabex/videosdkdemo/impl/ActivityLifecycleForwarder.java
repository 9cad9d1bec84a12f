/*
 * Forwards activity lifecycle events to the UpgradeManager singleton. attach starts an upgrade
 * check for the activity, and detach stops listening for that same activity.
 */
package com.jaltabex.videosdkdemo.impl;

import android.app.Activity;

import com.jaltabex.appInterface.ActivityHook;
import com.jaltabex.videosdkdemo.upgrade.UpgradeManager;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

@Service
@Singleton
public class ActivityLifecycleForwarder implements ActivityHook {

    @Override
    public void attach(Activity activity) {
        UpgradeManager.getInstance().checkUpgrade(activity);
    }

    @Override
    public void detach(Activity activity) {
        UpgradeManager.getInstance().stopListening(activity);
    }
}
