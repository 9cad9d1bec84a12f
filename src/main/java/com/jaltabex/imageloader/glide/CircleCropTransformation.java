/*
 * Glide bitmap transformation that cuts the centered square of the source into a circle drawn on
 * an ARGB_8888 bitmap. The output side comes from the shorter source edge; outWidth and outHeight
 * are not used. getId supplies the string Glide uses to tell this transformation's results apart,
 * and an empty cacheKey gives a random id on each call. GlideHelper passes the trimmed url as
 * cacheKey, so circles of different urls get different ids.
 */
package com.jaltabex.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆形转换
 */
public class CircleCropTransformation extends BitmapTransformation {

    private String cacheKey;

    /**
     * The context goes to the BitmapTransformation base; cacheKey may be null or empty, which
     * getId handles.
     */
    public CircleCropTransformation(Context context, String cacheKey) {
        super(context);
        this.cacheKey = cacheKey;
    }

    @Override
    public String getId() {
        // A random value on each call means no two requests share an id, so a circle made without
        // a key never matches an earlier cached one.
        if (TextUtils.isEmpty(cacheKey)) {
            return String.valueOf(Math.random());
        } else {
            return cacheKey;
        }
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Returns null for a null or recycled source instead of drawing from it.
        if (toTransform == null || toTransform.isRecycled()) {
            return null;
        }

        // The shader is offset, so the circle covers the source's centred size×size square;
        // e.g. a 300x200 input gives size 200 and radius 100.
        int size = Math.min(toTransform.getHeight(), toTransform.getWidth());
        // A pooled bitmap of the exact square size is reused when available; otherwise a new one
        // is created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source by half its excess on each axis: a 300x200 input moves by -50 on x and
        // 0 on y, so the centered 200x200 region falls under the circle. CLAMP only matters
        // outside the source, which this circle never reaches.
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        int radius = size / 2;
        // The circle has center (radius, radius), so it touches all four edges of the square;
        // pixels outside it are not drawn on the new bitmap.
        canvas.drawCircle(radius, radius, radius, paint);
        return result;
    }
}
