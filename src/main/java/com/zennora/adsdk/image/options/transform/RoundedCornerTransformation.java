/*
 * A Glide bitmap transformation that clips images to a rounded rectangle. The corner radius is
 * given in dp and turned into pixels at construction. transform draws the source through a clamped
 * BitmapShader onto a same-size ARGB_8888 bitmap, taken from the pool or newly allocated.
 */
package com.zennora.adsdk.image.options.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransformation extends BitmapTransformation {

  private final float radius;

  public RoundedCornerTransformation(Context context, int radius) {
    super(context);
    // dp to px
    this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
  }

  private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {

    if (source == null) {
      return null;
    }

    // Size follows the source, not outWidth and outHeight, so any resizing must come from an
    // earlier transform, such as the CenterCrop that GlideImageLoader applies first.
    Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    if (bitmap == null) {
      bitmap = Bitmap
          .createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP,
        Shader.TileMode.CLAMP);
    paint.setShader(shader);
    paint.setAntiAlias(true);
    RectF r = new RectF(0, 0, source.getWidth(), source.getHeight());
    canvas.drawRoundRect(r, radius, radius, paint);
    return bitmap;
  }

  @Override
  public String getId() {
    // The rounded pixel radius is part of the id, so different radii get separate cache entries;
    // for example, 8 dp at density 2 gives an id ending in 16.
    return getClass().getName() + Math.round(radius);
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return roundBitmap(pool, toTransform);
  }
}
