/*
 * Draws an image span centred vertically in its text line, moved by an adjustable offset. getSize
 * also rewrites the line's font metrics so the line height follows the drawable rather than the
 * text, and draw then paints into that line.
 */
package com.jaltabex.modules.danmu.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class DanmuImageSpan extends ImageSpan {
    private int verticalOffset;

    public DanmuImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centres the drawable in the line box, then adds the offset: with top 0, bottom 40 and a
        // drawable 20 tall, (40 - 0 - 20) / 2 + 0 = 10.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top + verticalOffset;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int centerY = drHeight / 2;
            // Places ascent and descent around half the drawable height, raised by a quarter of
            // the font height: a drawable 40 tall with a font 20 tall gives ascent -25 and descent
            // 15.
            fm.top = fm.ascent = -(centerY + (fontHeight / 4));
            fm.bottom = centerY - (fontHeight / 4);
            fm.descent = centerY - (fontHeight / 4);
        }
        // The advance width is the drawable's right bound.
        return rect.right;
    }
}
