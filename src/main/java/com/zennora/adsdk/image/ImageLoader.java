/*
 * Contract for loading a remote image into an ImageView, with overloads that add a blur flag and
 * callback, display options, or a corner radius.
 */
package com.zennora.adsdk.image;

import android.widget.ImageView;

import com.zennora.adsdk.image.callback.ImageCallback;
import com.zennora.adsdk.image.options.ImageOptions;

public interface ImageLoader {

  /**
   * @param url url类型的图片路径
   * @param gauss 是否需要高斯模糊
   */
  void load(ImageView imageView, String url, boolean gauss, ImageCallback callback);

  void load(ImageView imageView, String uri, ImageOptions options);

  void load(ImageView imageView, String uri, ImageOptions options, int radius);

  void load(ImageView imageView, String url);

}
