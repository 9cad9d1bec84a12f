/*
 * Draws an image view's picture clipped to a circle, rectangle, rounded rectangle, square or
 * regular polygon, with an optional border and a corner decoration. Every image setter funnels
 * through ensureBitmapDrawable so the content is a bitmap, and changes to image, size or shape
 * only raise the needsPathUpdate and needsShaderUpdate flags. onDraw rebuilds path and
 * BitmapShader lazily under lock, path first because it fills contentRect, which the shader matrix
 * needs for the circle and round shapes. Without a bitmap nothing is drawn, border and decoration
 * included.
 */
package com.jaltabex.utils.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ColorUtils;

public class EffectiveShapeView extends AppCompatImageView {
    private static final int DEFAULT_SIDES_COUNT = 6;
    private static final int SHAPE_CIRCLE = 1;
    private static final int SHAPE_RECTANGLE = 2;
    private static final int SHAPE_ROUND = 3;
    private static final int SHAPE_SQUARE = 4;
    private static final int SHAPE_POLYGON = 5;

    /**
     * Guards the dirty flags together with the path and shader rebuild in onDraw.
     */
    private Object lock;
    private Paint strokePaint;
    private Paint fillPaint;
    private Path path;
    private Matrix transformMatrix;

    private int borderColor = ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_blue);
    private int borderWidth;
    private int sides = DEFAULT_SIDES_COUNT;
    private int shape = SHAPE_RECTANGLE;
    /**
     * Corner for the decoration: 1 top-left, 2 bottom-left, 3 top-right, 4 bottom-right; any other
     * value skips it.
     */
    private int decorationsDirection = 4;
    private int decorationMargin;

    private Drawable decorationDrawable;
    /**
     * Target box for the circle and round shapes' shader mapping; other shapes never read it, and
     * it stays null until a round shape is sized or a circle or round path is built.
     */
    private RectF contentRect;
    private final Matrix shaderMatrix = new Matrix();
    private float radiusX = 24f;
    private float radiusY = 24f;
    private int imageResId;

    /**
     * Both start true so the first draw builds the path and the shader.
     */
    private boolean needsPathUpdate = true;
    private boolean needsShaderUpdate = true;

    public EffectiveShapeView(Context context) {
        this(context, null);
    }

    public EffectiveShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectiveShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lock = new Object();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    ModuleResources.StyleableRes.VideoEffectiveShapeView);

            shape = array.getInt(ModuleResources.StyleableRes.VideoEffectiveShapeView_esv_shape, shape);

            decorationsDirection = array.getInt(ModuleResources.StyleableRes.VideoEffectiveShapeView_decorations_direction, decorationsDirection);

            sides = array.getInt(ModuleResources.StyleableRes.VideoEffectiveShapeView_sides, sides);
            radiusX = array.getFloat(ModuleResources.StyleableRes.VideoEffectiveShapeView_radius_x, radiusX);
            radiusY = array.getFloat(ModuleResources.StyleableRes.VideoEffectiveShapeView_radius_y, radiusY);

            decorationDrawable = array.getDrawable(ModuleResources.StyleableRes.VideoEffectiveShapeView_decorations_src);

            array.recycle();
        }

        fillPaint.setFilterBitmap(false);
    }

    /**
     * For circle and round shapes, scales the bitmap uniformly to cover scaleRect and centres it,
     * cropping the overflow; other shapes reuse the ImageView's own image matrix. Example: a
     * 200x100 bitmap into a 100x100 rect scales by height at 1.0 and shifts left by half the 100
     * px excess. shaderMatrix is reset and reused on each call.
     */
    private Matrix computeMatrix(final int bitmapWidth, final int bitmapHeight, final RectF scaleRect) {
        if (SHAPE_CIRCLE == shape || SHAPE_ROUND == shape) {
            shaderMatrix.set(null);
            float scale;

            int viewWidth = bitmapWidth;
            int viewHeight = bitmapHeight;

            float scaleX = 0F;
            float scaleY = 0F;

            // Cross-multiplied aspect test: true when the bitmap is relatively wider than the
            // rect.
            if ((viewWidth * scaleRect.height() > scaleRect.width() * viewHeight)) {
                scale = scaleRect.height() / viewHeight;
                scaleX = 0.5f * (scaleRect.width() - viewWidth * scale);
            } else {
                scale = scaleRect.width() / viewWidth;
                scaleY = 0.5f * (scaleRect.height() - viewHeight * scale);
            }

            shaderMatrix.setScale(scale, scale);
            // Offsets are rounded by adding 0.5 and truncating, then moved to the rect's origin.
            shaderMatrix.postTranslate((int) (scaleX + 0.5f) + scaleRect.left, (int) (scaleY + 0.5F) + scaleRect.top);
            return shaderMatrix;
        } else {
            return getImageMatrix();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // FIT_XY is turned into CENTER_CROP; every other scale type passes through.
        super.setScaleType(ScaleType.FIT_XY == scaleType ? ScaleType.CENTER_CROP : scaleType);
    }

    /**
     * Turns any drawable into a BitmapDrawable: a layer drawable contributes only its first layer,
     * a state list its current state, and the rest is rasterised by drawableToBitmap. If
     * rasterising fails the unwrapped drawable is returned as is; null stays null. The shader is
     * flagged for rebuild in every case.
     */
    private Drawable ensureBitmapDrawable(Drawable drawable) {
        needsShaderUpdate = true;
        if (null != drawable) {
            if (drawable instanceof BitmapDrawable) {
                return drawable;
            } else if (drawable instanceof LayerDrawable) {
                drawable = ((LayerDrawable) drawable).getDrawable(0);
            } else if (drawable instanceof StateListDrawable) {
                drawable = ((StateListDrawable) drawable).getCurrent();
            }
            if (!(drawable instanceof BitmapDrawable)) {
                Bitmap bitmap = drawableToBitmap(drawable);
                if (null != bitmap) {
                    drawable = new BitmapDrawable(getResources(), bitmap);
                }
            }
        }
        return drawable;
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        // No drawable, or one that cannot be rasterised, clears the shader, which makes onDraw
        // skip all drawing.
        Bitmap bitmap = null != drawable ? drawableToBitmap(drawable) : null;
        if (null != bitmap) {
            // CLAMP repeats edge pixels wherever the mapped bitmap does not cover the path.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(computeMatrix(bitmap.getWidth(), bitmap.getHeight(), contentRect));
            fillPaint.setShader(shader);
        } else {
            fillPaint.setShader(null);
        }
    }

    /**
     * Vertices lie on a circle centred at (radius, radius), radius being half the smaller side,
     * pulled in by half the border. Starting at angle 0 the first vertex points right; odd counts
     * are rotated -90 degrees so a vertex points up. Example: 5 sides in a 100 px view without
     * border gives vertices 50 px from (50, 50), 72 degrees apart. A negative count is used by its
     * absolute value.
     */
    private void buildPolygonPath(final int width, final int height, final int sides) {
        int sidesCount = Math.abs(sides);
        int radius = Math.min(width, height) / 2;
        int borderRadius = radius - borderWidth / 2;

        float rad = (float) (Math.PI * 0 / 180);
        float x;
        float y;
        for (int i = 0; i < sidesCount; ++i) {
            x = (float) (borderRadius * Math.cos(rad) + radius);
            y = (float) (borderRadius * Math.sin(rad) + radius);
            rad += 2 * Math.PI / sidesCount;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        if (sidesCount % 2 != 0) {
            if (transformMatrix == null) {
                transformMatrix = new Matrix();
            } else {
                transformMatrix.reset();
            }
            transformMatrix.postRotate(-90f, radius, radius);
            path.transform(transformMatrix);
        }
    }

    /**
     * Non-bitmap drawables are drawn into a new ARGB_8888 bitmap: a ColorDrawable at 2x2, anything
     * else at its intrinsic size but at least 2 px a side, which also covers the -1 reported when
     * there is no intrinsic size. Any exception while creating or drawing gives null.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                Bitmap bitmap;
                if (drawable instanceof ColorDrawable) {
                    bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 2), Math.max(drawable.getIntrinsicHeight(), 2), Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * On a load failure the id is cleared so a retry with the same id is not skipped by
     * setImageResource; the null drawable then passes through ensureBitmapDrawable unchanged.
     */
    private Drawable loadDrawableFromResource() {
        Resources resource = getResources();
        if (null != resource) {
            Drawable drawable = null;
            if (imageResId != 0) {
                try {
                    drawable = resource.getDrawable(imageResId);
                } catch (Exception e) {
                    imageResId = 0;
                }
            }
            drawable = ensureBitmapDrawable(drawable);
            return drawable;
        } else {
            return null;
        }
    }

    /**
     * Rebuilds the path from scratch, inset by half the border width so a stroke centred on the
     * path stays inside the view. Circle and square sit in the top-left square of side min(width,
     * height): 120x80 with border 4 gives a circle at (40, 40) of radius 38. An unknown shape
     * leaves the path empty.
     */
    private void updatePath(final int width, final int height) {
        int innerLineWidth;
        int size;
        path.reset();
        strokePaint.setStyle(Paint.Style.FILL);
        innerLineWidth = borderWidth / 2;
        switch (shape) {
            case SHAPE_RECTANGLE:
                path.addRect(innerLineWidth, innerLineWidth, width - innerLineWidth, height - innerLineWidth, Path.Direction.CW);
                break;
            case SHAPE_CIRCLE:
                if (contentRect == null) {
                    contentRect = new RectF();
                }

                contentRect.set(innerLineWidth, innerLineWidth, width - innerLineWidth, height - innerLineWidth);

                float radius = (float) Math.min(width, height) / 2f;

                path.addCircle(radius, radius, radius - innerLineWidth, Path.Direction.CW);
                break;
            case SHAPE_POLYGON:
                buildPolygonPath(width, height, sides);
                break;
            case SHAPE_ROUND:
                if (contentRect == null) {
                    contentRect = new RectF();
                }

                contentRect.set(innerLineWidth, innerLineWidth, width - innerLineWidth, height - innerLineWidth);
                path.addRoundRect(contentRect, radiusX, radiusY, Path.Direction.CW);
                break;
            case SHAPE_SQUARE:
                size = Math.min(width, height) - innerLineWidth;
                path.addRect(innerLineWidth, innerLineWidth, size, size, Path.Direction.CW);
                break;
            default:
                break;
        }
    }

    /**
     * Passing 0 sides sends a polygon back to DEFAULT_SIDES_COUNT whenever the current count is
     * not 0, e.g. from 8 to 6.
     */
    public void setShape(int shape) {
        setShapeAndSides(shape, 0);
    }

    /**
     * The radii are read only when the path is rebuilt, such as after a size or shape change; no
     * redraw is requested here.
     */
    public void setRadius(int radiusX, int radiusY) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    /**
     * The path is marked dirty when a polygon's side count changes or the shape itself changes;
     * counts below 3 become 6.
     */
    public void setShapeAndSides(int shape, int sides) {
        if (SHAPE_POLYGON == shape && this.sides != sides) {
            needsPathUpdate = true;
            this.sides = sides < 3 ? DEFAULT_SIDES_COUNT : sides;
        } else if (this.shape != shape) {
            needsPathUpdate = true;
        }

        this.shape = shape;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In the layout editor plain ImageView drawing is used.
        if (!isInEditMode()) {
            synchronized (lock) {
                if (needsPathUpdate) {
                    needsPathUpdate = false;
                    updatePath(getMeasuredWidth(), getMeasuredHeight());
                }

                if (needsShaderUpdate) {
                    needsShaderUpdate = false;
                    updateShader();
                }
            }

            if (fillPaint.getShader() != null) {
                canvas.drawPath(path, fillPaint);

                // The border is stroked along the same path on top of the filled image.
                if (borderWidth > 0) {
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setColor(borderColor);
                    strokePaint.setStrokeWidth(borderWidth);
                    canvas.drawPath(path, strokePaint);
                }

                if (null != decorationDrawable) {
                    // Non-bitmap decorations are rasterised.
                    Bitmap bitmap = drawableToBitmap(decorationDrawable);
                    int w = decorationDrawable.getIntrinsicWidth();
                    int h = decorationDrawable.getIntrinsicHeight();

                    float dx = 0f;
                    float dy = 0f;

                    // Example: a 100x100 view with a 20x20 decoration, margin 0 and direction 4
                    // places it at (80, 80).
                    switch (decorationsDirection) {
                        case 1:
                            dx = decorationMargin;
                            dy = decorationMargin;
                            break;
                        case 2:
                            dx = decorationMargin;
                            dy = getHeight() - h - decorationMargin;
                            break;
                        case 3:
                            dx = getWidth() - w - decorationMargin;
                            dy = decorationMargin;
                            break;
                        case 4:
                            dx = getWidth() - w - decorationMargin;
                            dy = getHeight() - h - decorationMargin;
                            break;
                        default:
                            return;
                    }

                    if (null != bitmap) {
                        canvas.drawBitmap(bitmap, dx, dy, fillPaint);
                    }
                }
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (SHAPE_ROUND == shape) {
            contentRect = new RectF(0, 0, getWidth(), getHeight());
        }
        // Both path and shader depend on the dimensions, so both are rebuilt on the next draw.
        needsPathUpdate = true;
        needsShaderUpdate = true;

        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * The stroke width applies on the next draw, while the path inset follows it only when the
     * path is rebuilt.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setImageDrawable(new BitmapDrawable(getResources(), bm));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing the id lets a later setImageResource with the same id load again.
        imageResId = 0;
        super.setImageDrawable(ensureBitmapDrawable(drawable));
    }

    @Override
    public void setImageResource(int resId) {
        // Repeating the current id is ignored.
        if (imageResId != resId) {
            imageResId = resId;
            setImageDrawable(loadDrawableFromResource());
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // ImageView decodes the URI first; the result is then set again through setImageDrawable
        // so it is converted to a bitmap.
        setImageDrawable(getDrawable());
    }

}
