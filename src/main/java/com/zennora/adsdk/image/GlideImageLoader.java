/*
 * Loads a URL into an ImageView with Glide, and every load overload funnels into display with
 * defaults of no options, zero radius and no blur. display takes the placeholder and error
 * resources from the options. It adds a centre-crop plus rounded-corner transform when a radius is
 * given and a blur when requested, then starts the load.
 */
package com.zennora.adsdk.image;

import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zennora.adsdk.image.callback.ImageCallback;
import com.zennora.adsdk.image.options.ImageOptions;
import com.zennora.adsdk.image.options.transform.BlurTransformation;
import com.zennora.adsdk.image.options.transform.RoundedCornerTransformation;

/**
 * Description: 图片加载的工具类,基于 Glide
 */
public class GlideImageLoader implements ImageLoader {


  @Override
  public void load(ImageView imageView, String url) {
    display(imageView, url, null, 0, false, null);
  }

  @Override
  public void load(ImageView imageView, String url, boolean gauss, ImageCallback imageCallback) {
    display(imageView, url, null, 0, gauss, imageCallback);
  }

  @Override
  public void load(ImageView imageView, String url, ImageOptions options) {
    display(imageView, url, options, 0, false, null);
  }

  @Override
  public void load(ImageView imageView, String url, ImageOptions options, int radius) {
    display(imageView, url, options, radius, false, null);
  }

  public void display(ImageView imageView, String url, ImageOptions options, int radius,
      boolean gauss, ImageCallback imageCallback) {

    // Both stay 0 when options is null and are passed to Glide as they are.
    int error = 0, placehold = 0;

    if (options != null) {
      error = options.getErrorRes();
      placehold = options.getPlaceholderRes();
    }

    if (imageView == null) {
      return;
    }

    if (imageView.getContext() == null) {
      return;
    }

    // The request is bound to the application context, not the view's, so it is not paused or
    // cleared with an activity's lifecycle.
    DrawableRequestBuilder<String> builder = Glide.with(
        imageView.getContext().getApplicationContext())
        .load(url)
        .placeholder(placehold)
        .error(error)
        ;

    // Any non-zero radius, read as dp by RoundedCornerTransformation, crops the image to the view
    // first and then rounds its corners.
    if (radius != 0) {
      builder.transform(new CenterCrop(imageView.getContext()),
          new RoundedCornerTransformation(imageView.getContext(), radius));
    }

    // Below API 17 the blur is skipped without notice and the gauss flag has no effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && gauss) {
      builder.bitmapTransform(new BlurTransformation(imageView.getContext()));
    }

    builder.into(imageView);
  }

}
