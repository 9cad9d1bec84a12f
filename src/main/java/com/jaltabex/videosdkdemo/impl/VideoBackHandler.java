/*
 * Handles returns and requests that arrive from outside the video screen. reportExit reopens
 * VideoRootActivity in a new task after an H5 or PUSH scene, and handleIntentExtras starts it
 * through VideoRootActivity.start. requestAction answers code 1 by filling convertedResult at once
 * and, if a callback was given, sending a second fixed result from a background task. Any other
 * code is declined.
 */
package com.jaltabex.videosdkdemo.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.SchemeHandler;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Service
@Singleton
public class VideoBackHandler implements SchemeHandler {

    @Override
    public void reportExit(EnterScene scene, int what) {
        LogUtils.infoTagged("VideoBackImpl", "onLandingPageBack: " + scene + ", " + what);
        if (scene == EnterScene.H5) {
            // Started from the application context, not from an Activity, so in a new task.
            Intent intent = new Intent(AppEnvironment.getAppContext(), VideoRootActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppEnvironment.getAppContext().startActivity(intent);
        }
        if (scene == EnterScene.PUSH) {
            Intent intent = new Intent(AppEnvironment.getAppContext(), VideoRootActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppEnvironment.getAppContext().startActivity(intent);
        }
    }

    @Override
    public void handleIntentExtras(@Nullable Bundle bundle) {
        LogUtils.infoTagged("VideoBackImpl", "onSwitchToVideoTab: " + bundle);
        VideoRootActivity.start(AppEnvironment.getAppContext(), false, null);
    }

    @Override
    public boolean requestAction(int code, @NonNull JSONObject jsonObject, @NonNull JSONObject convertedResult, @Nullable ResultCallback callback) {
        switch (code) {
            case 1:
                try {
                    convertedResult.put("result", "success from VideoBackImpl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    BLTaskMgr.executeHeavy(new BLTaskMgr.NamedTask("ToApp") {
                        @Override
                        public void run() {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("code", 123);
                                object.put("msg", "asyncCallback result");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callback.onResult(object);
                        }
                    });
                }
                return true;
            default:
                return false;
        }
    }
}
