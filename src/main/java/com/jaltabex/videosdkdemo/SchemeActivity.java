/*
 * Entry point for deep links. It accepts the launching URI only when the URI has a non-empty
 * "type" query parameter, and otherwise finishes at once. If the user protocol has not been
 * accepted, it forwards the URI string to SplashActivity with the byScheme flag. If it has, it
 * passes the URI to VideoSdk.launchWithChannel with the H5 scene. The activity finishes in every
 * path and turns off swipe-back, the immersive status bar and the title bar.
 */
package com.jaltabex.videosdkdemo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.ui.base.BaseActivity3;
import com.jaltabex.videosdkdemo.ui.SplashActivity;

public class SchemeActivity extends BaseActivity3 {


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarImmersive() {
        return false;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LogUtils.debugWithTag(TAG, "onCreate: " + intent);
        Uri uri = null;
        if (intent != null) {
            uri = intent.getData();
            LogUtils.debugWithTag(TAG, "uri: " + uri);
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                LogUtils.debugWithTag(TAG, "type: " + type);
                // A missing or empty type, such as "?type=", is treated like a missing URI, so the
                // activity closes without launching anything.
                if (TextUtils.isEmpty(type)) {
                    uri = null;
                }
            }
        }
        if (uri == null) {
            LogUtils.debugWithTag(TAG, "return null uri");
            finish();
            return;
        }
        // This is the same preference VideoApp.onCreate reads. While it is false, VideoApp has not
        // called initSdks, so VideoSdk.init has not run and the link goes to the splash screen
        // instead.
        boolean agreeProtocol = PreferenceUtils.getBoolean4(this, this.getPackageName(), "user_protocol_choose", false);
        if (!agreeProtocol) {
            // Protocol not accepted yet: hand the scheme over to the splash screen
            Intent schemeIntent = new Intent(this, SplashActivity.class);
            schemeIntent.putExtra("byScheme", true);
            schemeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            schemeIntent.putExtra("scheme", uri.toString());
            startActivity(schemeIntent);
            LogUtils.debugWithTag(TAG, "jump SplashActivity");
        } else {
            VideoSdk.launchWithChannel(this, uri.toString(), EnterScene.H5, null);
        }
        // Finishing here in both branches keeps this screen out of the back stack.
        finish();
    }
}
