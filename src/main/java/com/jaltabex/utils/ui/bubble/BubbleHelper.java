/*
 * Draws a speech-bubble background for a view, a rounded box with a small arrow at the bottom
 * centre. attach sets the corner radius and arrow size from the screen density, installs the
 * drawable as the background and pads the bottom so content sits above the arrow. setSize then
 * rebuilds the outline from the view's size; until it is called, the path is empty and nothing is
 * drawn. Call attach first, because the outline is built from the sizes it sets.
 */
package com.jaltabex.utils.ui.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gives a view a speech-bubble background: a rounded box with a small arrow at the bottom
 * centre, sized to the view.
 */
public class BubbleHelper {
    private final BubbleDrawable drawable = new BubbleDrawable();

    public void attach(View view, Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are 6dp in pixels; at density 2 both radius and arrow are 12px.
        drawable.radius = 6 * density;
        drawable.arrowSize = 6 * density;
        view.setBackground(drawable);
        // Rounded to the nearest pixel, so an arrow of 9.5px gives 10px of extra bottom padding.
        int pad = (int) (drawable.arrowSize + 0.5f);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom() + pad);
    }

    public void setSize(int width, int height) {
        drawable.build(width, height);
    }

    private static class BubbleDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float radius;
        private float arrowSize;

        BubbleDrawable() {
            paint.setColor(0xCC000000);
            paint.setStyle(Paint.Style.FILL);
        }

        void build(int width, int height) {
            path.reset();
            // An empty path is kept when there is no room for the arrow and at least a pixel of
            // box; invalidating still clears what was drawn before.
            if (width <= 0 || height <= arrowSize) {
                invalidateSelf();
                return;
            }
            // For width 200, height 100 and arrow 12, the box spans 0..88 and the arrow is the
            // triangle (88,88), (100,100), (112,88).
            float boxBottom = height - arrowSize;
            path.addRoundRect(new RectF(0, 0, width, boxBottom), radius, radius, Path.Direction.CW);
            float cx = width / 2f;
            path.moveTo(cx - arrowSize, boxBottom);
            path.lineTo(cx, height);
            path.lineTo(cx + arrowSize, boxBottom);
            path.close();
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Always translucent, since the area outside the rounded outline and around the arrow
            // is left undrawn.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
