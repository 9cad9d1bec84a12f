/*
 * Static helpers that build Glide requests for an ImageView, a preload, or a video frame. Most use
 * the application context, so the request follows the application's lifecycle rather than an
 * activity's; loadResized and loadVideoFrame use the caller's context. loadUrl,
 * loadCircleUncached, preload2 and loadVideoFrame return on a null or empty url. The others pass
 * the url through StringUtils.toSafeString and trim it before loading. loadVideoFrame extracts a
 * frame as PNG bytes on a new thread and posts the Glide load back to the main thread through
 * BLTaskMgr.
 */
package com.jaltabex.imageloader.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaltabex.image.ImageLoader;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GlideHelper {

  // 不带占位图
  public static void loadResource(Context context, int resId, ImageView iv) {
    Glide.with(context.getApplicationContext())
        .load(resId)
        .into(iv);
  }

  /**
   * The preload runs directly on the main thread; from any other thread the same request is posted
   * to the main thread with BLTaskMgr.postToMain.
   */
  public static void preload2(final Context context, final String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    if (ImageLoader.isMainThread()) {
      Glide.with(context.getApplicationContext())
          .load(url)
          .preload();
      return;
    }
    BLTaskMgr.postToMain(new Runnable() {
      @Override
      public void run() {
        Glide.with(context.getApplicationContext())
            .load(url)
            .preload();
      }
    });
  }

  // 不带占位图
  public static void loadUrl(Context context, String url, ImageView iv) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    // Trims the url, center-crops it, and caches with DiskCacheStrategy.ALL, which keeps both the
    // source and the transformed result on disk.
    Glide.with(context.getApplicationContext())
        .load(url.trim())
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(iv);
  }

  // 带占位图
  public static void loadWithPlaceholder(Context context, String url, ImageView iv,
                                         int placeholder) {
    Glide.with(context.getApplicationContext())
        .load(StringUtils.toSafeString(url).trim())
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate() // 不要动画
        .placeholder(placeholder)
        .into(iv);
  }

  /**
   * The fourth parameter is the error drawable and the fifth is the background. Both listener
   * callbacks return false, so Glide still shows the error drawable or sets the loaded image
   * itself; on success the background is also applied.
   */
  public static void loadWithError(final Context context, String url, final ImageView iv,
                                   final int error, final int background) {
    Glide.with(context.getApplicationContext())
        .load(StringUtils.toSafeString(url).trim())
        .centerCrop()
        .dontAnimate()
        .error(error)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(new RequestListener<String, GlideDrawable>() {
          @Override
          public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                     boolean isFirstResource) {
            return false;
          }

          @Override
          public boolean onResourceReady(GlideDrawable resource, String model,
                                         Target<GlideDrawable> target, boolean isFromMemoryCache,
                                         boolean isFirstResource) {
            if (iv != null) {
              iv.setBackgroundResource(background);
            }
            return false;
          }
        })
        .into(iv);
  }

  // 可以指定大小减少内存的占用。会在磁盘缓存压缩好的图片
  public static void loadResized(Context context, String url, ImageView iv, int placeholder,
                                 int width, int height) {
    url = StringUtils.toSafeString(url);
    if (width > 0 && height > 0) {
      Glide.with(context)
          .load(url.trim())
          .override(width, height)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .dontAnimate() // 不要动画
          .placeholder(placeholder)
          .into(iv);
    } else {
      Glide.with(context)
          .load(url.trim())
          .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .dontAnimate()
          .placeholder(placeholder)
          .into(iv);
    }
  }

  /**
   * Returns null when anything fails. A missing source or a null frame throws inside the try, the
   * Throwable is logged, and bytes stays null. PNG is lossless, so the quality value 100 has no
   * effect on the output.
   */
  private static byte[] extractVideoFrameBytes(String videoPath) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    byte[] bytes = null;
    try {
      // Takes a plain path or url string; the retriever is released in finally whether or not
      // extraction succeeded.
      retriever.setDataSource(videoPath);
      Bitmap bitmap = retriever.getFrameAtTime();
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      bytes = stream.toByteArray();
      if (bitmap != null && bitmap.isRecycled()) {
        bitmap.isRecycled();
      }
    } catch (Throwable s) {
      LogUtils.errorTaggedWithThrowable("test", "s", s);
    } finally {
      if (retriever != null) {
        try {
          retriever.release();
        } catch (IOException ignored) {
        }
      }
    }
    return bytes;
  }

  /**
   * Any exception while building the GIF request is swallowed, so a failed call throws nothing to
   * the caller.
   */
  public static void loadGifResource(Context context, int resId, ImageView iv) {
    try {
      Glide.with(context.getApplicationContext())
          .load(resId)
          .asGif()
          .into(iv);
    } catch (Exception e) {
    }
  }

  /**
   * 获取视频的一帧，加载到iv上
   */
  public static void loadVideoFrame(final Context context, String url, final ImageView iv) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    // The frame is extracted on a worker thread, then handed to Glide on the main thread.
    final String videoPath = url.trim();
    new Thread(new Runnable() {
      @Override
      public void run() {
        // bytes is null when extraction failed, and it is still handed to Glide as is.
        final byte[] bytes = extractVideoFrameBytes(videoPath);
        BLTaskMgr.postToMain(new Runnable() {
          @Override
          public void run() {
            // The load is bound to the given context, so it is skipped once that context is a
            // finishing Activity.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
              return;
            }
            Glide.with(context)
                .load(bytes)
                .into(iv);
          }
        });
      }
    }).start();
  }

  /**
   * 不使用内存缓存，使用磁盘缓存
   */
  public static void loadWithoutMemoryCache(Context context, String url, ImageView iv,
                                            int placeholder) {
    // Only the memory cache is skipped, so a repeat load may still come from disk.
    Glide.with(context.getApplicationContext())
        .load(StringUtils.toSafeString(url).trim())
        .centerCrop()
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate() // 不要动画
        .placeholder(placeholder)
        .into(iv);
  }

  /**
   * 圆形展示，不使用内存缓存、不使用磁盘缓存
   */
  public static void loadCircleUncached(Context context, String url, ImageView iv, int placeholder) {
    // Unlike loadCircle, an empty url returns before any request is made.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    String nUrl = url.trim();
    Glide.with(context.getApplicationContext())
        .load(nUrl)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .centerCrop()
        .transform(new CircleCropTransformation(context, nUrl))
        .dontAnimate() // 不要动画
        .placeholder(placeholder)
        .into(iv);
  }

  public static void loadCircle(Context context, String url, ImageView iv, int placeholder) {
    // There is no empty check here; if the trimmed url is empty, CircleCropTransformation falls
    // back to a random id.
    String nUrl = StringUtils.toSafeString(url).trim();
    Glide.with(context.getApplicationContext())
        .load(nUrl)
        .centerCrop()
        .transform(new CircleCropTransformation(context, nUrl))
        .dontAnimate() // 不要动画
        .placeholder(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(iv);
  }

  /**
   * The error drawable is shown when loading fails; no placeholder is set while the load is
   * running.
   */
  public static void loadCenterCropWithError(Context context, String url, ImageView iv,
                                             int errorResId) {
    String nUrl = StringUtils.toSafeString(url).trim();
    Glide.with(context.getApplicationContext())
        .load(nUrl)
        .centerCrop()
        .dontAnimate() // 不要动画
        .error(errorResId)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(iv);
  }
}
