/*
 * Keeps a rounded-rectangle path that matches the view's size and clips the canvas to it before
 * drawing.
 */
package com.jaltabex.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Clips a view's drawing to a rounded rectangle of its size. beforeDraw saves the canvas once;
 * the view restores it after drawing.
 */
public class RoundCornerHelper {
    private final View view;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundCornerHelper(View view, Context context) {
        this.view = view;
        // The default radius is 8 dp converted to pixels.
        this.cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        rebuild();
    }

    /**
     * Until a positive size is set, the path stays empty and beforeDraw saves without clipping.
     */
    public void setSize(int width, int height) {
        bounds.set(0, 0, width, height);
        rebuild();
    }

    private void rebuild() {
        clipPath.reset();
        if (bounds.width() > 0 && bounds.height() > 0) {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Any change to size or radius redraws the view with the new path.
        view.invalidate();
    }

    public void beforeDraw(Canvas canvas) {
        // Saved even when nothing is clipped, so the view's single restore always balances it.
        canvas.save();
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
    }
}
