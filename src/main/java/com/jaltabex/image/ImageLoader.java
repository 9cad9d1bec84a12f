/*
 * Static facade that forwards each load to the matching GlideHelper method with the same arguments
 * in the same order. isMainThread is the check GlideHelper.preload2 uses to decide whether to post
 * its preload to the main thread. Empty urls are filtered here only by preload; the other calls
 * pass the url on unchanged, and GlideHelper decides how an empty or null url is handled. Callers
 * choose the variant by the placeholder, error, size, circle and cache behavior they need.
 */
package com.jaltabex.image;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jaltabex.imageloader.glide.GlideHelper;

public class ImageLoader {
    // 不带占位图
    public static void loadResource(Context context, int resId, ImageView iv) {
        GlideHelper.loadResource(context, resId, iv);
    }
    /**
     * Returns at once for a null or empty url; GlideHelper.preload2 repeats the same check.
     */
    public static void preload(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GlideHelper.preload2(context, url);
    }

    // 不带占位图
    public static void loadUrl(Context context, String url, ImageView iv) {
        GlideHelper.loadUrl(context, url, iv);
    }

    // 带占位图
    public static void loadWithPlaceholder(Context context, String url, ImageView iv, int placeholder) {
        GlideHelper.loadWithPlaceholder(context, url, iv, placeholder);
    }

    /**
     * The fourth argument reaches GlideHelper as its error drawable, and the fifth as the
     * background resource set on iv once the image is ready.
     */
    public static void loadWithError(Context context, String url, ImageView iv, int placeholder, int error) {
        GlideHelper.loadWithError(context, url, iv, placeholder, error);
    }

    public static void loadResized(Context context, String url, ImageView iv, int placeholder, int width, int height) {
        GlideHelper.loadResized(context, url, iv, placeholder, width, height);
    }

    /**
     * True only when the calling thread is the thread of the main Looper.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void loadGifResource(Context context, int resId, ImageView iv) {
        GlideHelper.loadGifResource(context, resId, iv);
    }

    /**
     * 获取视频的一帧，加载到iv上
     */
    public static void loadVideoFrame(Context context, String url, ImageView iv) {
        GlideHelper.loadVideoFrame(context, url, iv);
    }

    public static void loadWithoutMemoryCache(Context context, String url, ImageView iv, int placeholder) {
        GlideHelper.loadWithoutMemoryCache(context, url, iv, placeholder);
    }

    /**
     * Same circle as loadCircle, but it skips both caches and ignores an empty url.
     */
    public static void loadCircleUncached(Context context, String url, ImageView iv, int placeholder) {
        GlideHelper.loadCircleUncached(context, url, iv, placeholder);
    }

    public static void loadCircle(Context context, String url, ImageView iv, int placeholder) {
        GlideHelper.loadCircle(context, url, iv, placeholder);
    }

    public static void loadCenterCropWithError(Context context, String url, ImageView iv, int errorResId) {
        GlideHelper.loadCenterCropWithError(context, url, iv, errorResId);
    }
}
