/*
 * Image options filled in through a nested Builder that works on one private instance. Only the
 * error resource has a setter, so getPlaceholderRes returns 0 on every built object.
 */
package com.zennora.adsdk.image.options;

import android.support.annotation.DrawableRes;

public class DefaultImageOptions extends ImageOptions {

  private int error;
  private int placeholder;

  /**
   * ImageOptions use builder--create option
   */
  private DefaultImageOptions() {
    super();
  }

  @Override
  public int getPlaceholderRes() {
    return placeholder;
  }

  @Override
  public int getErrorRes() {
    return error;
  }


  public static class Builder {

    /**
     * build returns this same instance on every call, so a later setError also changes options
     * that were already built.
     */
    DefaultImageOptions options = new DefaultImageOptions();

    public Builder() {

    }

    /**
     * 加载失败的占位图
     */
    public Builder setError(@DrawableRes int errRes) {
      options.error = errRes;
      return this;
    }

    public DefaultImageOptions build() {
      return options;
    }
  }


}
