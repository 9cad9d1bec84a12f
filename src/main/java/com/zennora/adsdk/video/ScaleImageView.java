/*
 * Lets an integer code choose how the image is fitted: setScaleType maps codes 0 and 1 to built-in
 * scale types and any other code to MATRIX. In MATRIX mode, onDraw waits until both drawable and
 * view have positive sizes, then asks getOutterMatrix for a matrix. That matrix scales the image
 * uniformly by the width ratio (code 2) or height ratio (code 3) and centres it. The result lives
 * in a MatrixCache guarded by its own monitor, and setImageDrawable clears it so the next draw
 * rebuilds.
 */
package com.zennora.adsdk.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Maps integer scale codes onto ImageView scale types. Codes 2 and 3 use a matrix that is built in
 * onDraw and cached until the drawable or the view size changes.
 */
public class ScaleImageView extends ImageView {

  /**
   * Raw code passed to setScaleType(int); getOutterMatrix reads it to pick the width or height
   * ratio.
   */
  private int scaleType;

  public ScaleImageView(Context context) {
    super(context);
  }

  /**
   * Holds the last built matrix with the view and drawable sizes it was built for; every access is
   * synchronized on the cache instance.
   */
  private static class MatrixCache {

    private Matrix matrix = new Matrix();
    private int width;
    private int height;
    private int drawableWidth;
    private int drawableHeight;


    private synchronized void update(
        Matrix matrix, int width, int height, int intrinsicWidth, int intrinsicHeight) {
      this.matrix = matrix;
      this.width = width;
      this.height = height;
      this.drawableWidth = intrinsicWidth;
      this.drawableHeight = intrinsicHeight;
    }

    /**
     * A cache counts as valid only after update has stored non-zero sizes; clear zeroes them,
     * forcing the next lookup to rebuild.
     */
    private synchronized boolean isValid() {
      return height != 0 && width != 0 && drawableWidth != 0 && drawableHeight != 0;
    }

    private synchronized void clear() {
      if (matrix != null) {
        matrix.reset();
      }
      width = 0;
      height = 0;
      drawableWidth = 0;
      drawableHeight = 0;
    }
  }

  private MatrixCache matrixCache = new MatrixCache();

  /**
   * Ensures getOutterMatrix never divides by a zero or negative intrinsic size and never builds a
   * matrix before layout has given the view a size.
   */
  private boolean isDrawableReady() {
    return getDrawable() != null
        && getDrawable().getIntrinsicWidth() > 0
        && getDrawable().getIntrinsicHeight() > 0
        && getWidth() > 0
        && getHeight() > 0;
  }

  private Matrix getOutterMatrix() {
    synchronized (matrixCache) {
      // A hit compares only the view size, not the drawable size, so a drawable swap relies on
      // setImageDrawable having cleared the cache.
      if (matrixCache.isValid()
          && matrixCache.width == getWidth()
          && matrixCache.height == getHeight()) {
        return matrixCache.matrix;
      }

      Matrix matrix = new Matrix();
      Drawable drawable = getDrawable();
      if (drawable != null) {
        int availableHeight = getHeight();
        int availableWidth = getWidth();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // Example: view 1080x600 with drawable 540x400 gives fx = 2.0 and fy = 1.5.
        float fx = availableWidth / (float) (intrinsicWidth);
        float fy = availableHeight / (float) (intrinsicHeight);

        // 2: 按宽度缩放, 3: 按高度缩放
        float targetScale = 0f;
        if (scaleType == 2) {
          targetScale = fx;
        } else if (scaleType == 3) {
          targetScale = fy;
        }
        // The same factor on both axes keeps the aspect ratio; the translation is applied after
        // scaling, so it is measured in view pixels.
        matrix.postScale(targetScale, targetScale);

        /**
         * 使图片居中显示
         */
        float dx = (availableWidth - targetScale * intrinsicWidth) / 2;
        // Continuing the example: code 2 scales to 1080x800, so dx = 0 and dy = (600 - 800) / 2 =
        // -100, cropping 100 px top and bottom; code 3 scales to 810x600, so dx = 135 and dy = 0.
        float dy = (availableHeight - targetScale * intrinsicHeight) / 2;
        matrix.postTranslate(dx, dy);
        // Only cached when a drawable exists; with no drawable an identity matrix is returned and
        // nothing is stored.
        matrixCache.update(matrix, availableWidth, availableHeight, intrinsicWidth, intrinsicHeight);
      }
      return matrix;
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Codes 0 and 1 use ImageView's own scaling, so only MATRIX mode needs the custom matrix.
    if (getScaleType() == ScaleType.MATRIX) {
      if (isDrawableReady()) {
        setImageMatrix(getOutterMatrix());
      }
    }
    super.onDraw(canvas);
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    if (drawable != null && !(drawable instanceof ColorDrawable)) {
      // A non-colour drawable makes the background transparent; a ColorDrawable or null leaves the
      // background unchanged.
      setBackgroundColor(Color.TRANSPARENT);
    }
    // Field initializers run after the superclass constructor, so this check covers a call
    // arriving during ImageView construction.
    if (matrixCache != null) {
      matrixCache.clear();
    }
    super.setImageDrawable(drawable);
  }

  public void setScaleType(int scaleType) {
    this.scaleType = scaleType;
    // Codes other than 0 and 1 stay on MATRIX, where onDraw applies the width- or height-based
    // matrix.
    ScaleType targetScaleType = ScaleType.MATRIX;
    if (scaleType == 0) {
      targetScaleType = ScaleType.CENTER_CROP;
    } else if (scaleType == 1) {
      targetScaleType = ScaleType.FIT_CENTER;
    }

    // Resolves to ImageView's enum overload, not this int one.
    setScaleType(targetScaleType);
  }
}
