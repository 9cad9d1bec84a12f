/*
 * Launch gate that shows a user-protocol dialog until the user accepts it, then initialises the
 * SDKs, checks the login state and opens either a deep link or the video home screen. Acceptance
 * is saved under "user_protocol_choose" in preferences, so later launches skip the dialog.
 * Declining the protocol dialog opens an exit dialog, where the negative button closes this screen
 * and the positive button accepts after all. Every login outcome leads to enterNextScreen, which
 * waits on a background task for the device id, then posts the launch to the main thread and
 * finishes this screen once the next one starts.
 */
package com.jaltabex.videosdkdemo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.ui.activity.BaseActivity3;
import com.jaltabex.videosdk.app.R;
import com.jaltabex.videosdkdemo.LoginManager;
import com.jaltabex.videosdkdemo.VideoApp;
import com.jaltabex.videosdkdemo.dialog.UserProtocolDialog;
import com.jaltabex.videosdkdemo.dialog.UserProtocolTipsDialog;
import com.jaltabex.videosdkdemo.util.DeviceIdHelper;

public class SplashActivity extends BaseActivity3 {
    /**
     * Deep-link target, taken from the "scheme" extra only when "byScheme" is true. When it is
     * set, enterNextScreen opens it instead of the home screen.
     */
    private Uri pendingUri;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarTintEnabled() {
        return false;
    }

    @Override
    protected boolean isNightModeEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT closes this instance right away and
        // skips the rest of the setup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LogUtils.debugWithTag(TAG, "onCreate FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            finish();
            return;
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        //沉浸式标题栏
        if (window != null) {
            // On API 21+ the content sits behind a transparent status bar with a black navigation
            // bar, and on API 19 and 20 it uses a translucent status bar.
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(getResources().getColor(R.color.videosdk_transparent));
                int option = window.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(option);
                window.setNavigationBarColor(getResources().getColor(R.color.videosdk_full_black));
            } else if (Build.VERSION.SDK_INT >= 19) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        boolean acceptProtocol = PreferenceUtils.getBoolean4(this, getPackageName(), "user_protocol_choose", false);
        if (getIntent().getBooleanExtra("byScheme", false)) {
            String scheme = getIntent().getStringExtra("scheme");
            if (!TextUtils.isEmpty(scheme)) {
                pendingUri = Uri.parse(scheme);
            }
        }
        // On every path acceptProtocol runs before initSdk, so the SDKs are initialised before the
        // login check starts.
        if (acceptProtocol) {
            acceptProtocol();
            initSdk();
            return;
        }
        LogUtils.debugWithTag(TAG, "showUserProtocolDialog: " + pendingUri);
        showProtocolDialog();
    }

    /**
     * Exit dialog: negative closes the screen, and positive does the same acceptance steps as the
     * protocol dialog.
     */
    private void onExitDialogClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                finish();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                acceptProtocol();
                // The flag is saved only after SDK set-up, so later launches go straight to the
                // accepted path.
                PreferenceUtils.putBoolean(this, getPackageName(), "user_protocol_choose", true);
                initSdk();
                break;
            default:
                break;
        }
    }

    /**
     * Protocol dialog: negative opens the exit dialog instead of closing, and positive accepts and
     * saves the choice.
     */
    private void onProtocolDialogClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                showExitDialog();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                acceptProtocol();
                PreferenceUtils.putBoolean(this, getPackageName(), "user_protocol_choose", true);
                initSdk();
                break;
            default:
                break;
        }
    }

    private void acceptProtocol() {
        VideoApp.getInstance().initSdks();
        AppEnvironment.getInstance().recordEnter(EnterScene.TAB.getScene());
    }

    private void showProtocolDialog() {
        UserProtocolDialog dialog = new UserProtocolDialog(this, 0.0F);
        dialog.setListener((dialogInterface, which) -> onProtocolDialogClick(dialogInterface, which));
        dialog.show();
    }

    private void showExitDialog() {
        UserProtocolTipsDialog dialog = new UserProtocolTipsDialog(this, 0.0F);
        dialog.setListener((dialogInterface, which) -> onExitDialogClick(dialogInterface, which));
        dialog.show();
    }

    /**
     * Whatever the login check reports, the app moves on to the next screen. Only a login result
     * also fetches user info, with no callback.
     */
    private void initSdk() {
        //登录
        LoginManager.getInstance().checkLoginState(new LoginManager.LoginCallback() {
            @Override
            public void onLoggedOut() {
                enterNextScreen();
            }

            @Override
            public void onLoginResult(boolean b) {
                enterNextScreen();
                AccountManager.getInstance().fetchUserInfo((BaseCallback) null);
            }

            @Override
            public void onAuthCodeMissing() {
                enterNextScreen();
            }

            @Override
            public void onError(int i, String s) {
                enterNextScreen();
            }
        });
    }

    private void enterNextScreen() {
        VideoSdk.stopPlayback();
        // The wait runs on a background task so that the main thread is not blocked while polling
        // for the device id.
        BLTaskMgr.executeReport(new BLTaskMgr.NamedTask("oneId") {
            @Override
            public void run() {
                // i counts the 500 ms sleeps actually taken: at most 6 (about 3 seconds), and
                // fewer once the device id is non-empty. It is kept after the loop to shorten the
                // home-screen delay.
                int i = 0;
                // 最多等待约3秒，直到设备标识可用
                for (; i < 6 && TextUtils.isEmpty(DeviceIdHelper.getDhid(VideoApp.getInstance())); i++) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // An interruption is only printed, and the loop keeps going.
                        e.printStackTrace();
                    }
                }
                if (pendingUri != null) {
                    BLTaskMgr.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            // The screen may have been closed during the wait, in which case
                            // nothing is launched.
                            if (isFinishing()) {
                                return;
                            }
                            VideoSdk.launchWithChannel(SplashActivity.this, pendingUri.toString(), EnterScene.H5, null);
                            finish();
                        }
                    });
                } else {
                    // Tops the splash time up to about 2 seconds. For example, i = 1 gives 2000 -
                    // 500 = 1500 ms, and i = 4 or more gives 0.
                    long delay = Math.max(0, 2000 - i * 500);
                    BLTaskMgr.postToMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            // 拼装数据再启动视频模块的首页（一个Activity）
                            Intent intent = new Intent(SplashActivity.this, VideoRootActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("channelId", "57000");
                            bundle.putString("CACHE_ID", "57000_inner");
                            bundle.putString("channelTag", "57000_inner");

                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    }, delay);
                }
            }
        });
    }
}
