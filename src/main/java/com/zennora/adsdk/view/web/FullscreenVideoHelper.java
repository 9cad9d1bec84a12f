/*
 * Moves a WebView's HTML5 full-screen video into a black overlay on the Activity's decor view and
 * back. showCustomView wraps the video view in a FullscreenHolder, lays it over the whole window,
 * flips orientation and sets the full-screen flag; hideCustomView undoes each step and reports the
 * hide through the stored callback. customView, fullscreenContainer and customViewCallback are set
 * together on show and cleared together on hide, so a non-null customView marks an overlay as
 * present.
 */
package com.zennora.adsdk.view.web;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class FullscreenVideoHelper {

    private Context context;
    private Window window;

    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Shared by the video view and its container so both fill their parent in width and height.
     */
    protected static final FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private WebView webView;

    public FullscreenVideoHelper(Context context, WebView webView) {
        this.context = context;
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        this.window = ((Activity) context).getWindow();
        this.webView = webView;
    }

    /**
     * 切换视频的播放方向
     */
    public static void toggleScreenOrientation(Context context) {
        // Portrait leads to a landscape request; any other orientation, including landscape or
        // undefined, leads to a portrait request.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 设置全屏 or 非全屏：enable 为 true 时清除全屏标志，否则设置全屏标志
     */
    private void setFullscreen(boolean enable) {
        int flags = enable ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The mask limits the change to FLAG_FULLSCREEN, so other window flags stay as they are;
        // flags 0 clears that bit.
        window.setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 监听到视频的退出全屏事件
     */
    public void hideCustomView() {
        // Makes a second hide, or a hide with no overlay shown, a no-op.
        if (customView == null) {
            return;
        }
        //切换屏幕方向
        toggleScreenOrientation(context);
        setFullscreen(true);
        ((FrameLayout) window.getDecorView()).removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }


    /**
     * 监听到视频全屏播放事件
     */
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one overlay at a time: a second request is declined at once by telling its own
        // callback the view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        //切换屏幕方向
        toggleScreenOrientation(context);

        window.getDecorView();
        FrameLayout decorView = (FrameLayout) window.getDecorView();
        fullscreenContainer = new FullscreenHolder(context);
        fullscreenContainer.addView(view, fullscreenParams);
        decorView.addView(fullscreenContainer, fullscreenParams);
        customView = view;
        setFullscreen(false);
        customViewCallback = callback;
    }


    private static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch so none reaches the WebView or other views beneath the overlay.
            return true;
        }
    }
}
