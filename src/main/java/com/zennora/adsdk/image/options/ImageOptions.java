/*
 * Supplies the drawable resources shown while an image loads and when loading fails.
 */
package com.zennora.adsdk.image.options;

import android.support.annotation.DrawableRes;

public abstract class ImageOptions {

  public ImageOptions() {

  }

  @DrawableRes
  public abstract int getPlaceholderRes();

  @DrawableRes
  public abstract int getErrorRes();


}
