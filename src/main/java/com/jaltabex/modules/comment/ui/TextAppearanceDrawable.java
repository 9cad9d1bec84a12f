/*
 * Draws one CharSequence as a Drawable, styled like text in a view: the constructor reads the
 * theme's textAppearance for size, typeface family, style and color, and public setters change
 * these later. Each change to text size, typeface, alignment or the text itself rebuilds a
 * StaticLayout sized to the text's unwrapped width, and that layout's width and height become the
 * intrinsic size. Text color comes from a ColorStateList matched against the drawable state, so it
 * follows state changes the host forwards. When a path is present, text is drawn along it instead
 * and no layout is built.
 */
package com.jaltabex.modules.comment.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.jaltabex.modules.ModuleResources;

/**
 * A {@link Drawable} for static text, akin to a {@link android.text.StaticLayout}.
 */
public class TextAppearanceDrawable extends Drawable {
    /**
     * Single-attribute query for the theme's default textAppearance style resource.
     */
    private static final int[] THEME_ATTRS = { android.R.attr.textAppearance };
    /**
     * Order matters: the constructor's switch reads index 0 as size, 1 as typeface, 2 as style and
     * 3 as color.
     */
    private static final int[] TEXT_APPEARANCE_ATTRS = {
            android.R.attr.textSize, android.R.attr.typeface,
            android.R.attr.textStyle, android.R.attr.textColor
    };

    private Resources resources;
    /**
     * Holds the laid-out text size used for intrinsic width and height; onBoundsChange also
     * overwrites it.
     */
    private Rect bounds;
    private ColorStateList textColors;
    private TextPaint paint;
    private Path path;
    private StaticLayout layout;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private CharSequence text = "";

    public TextAppearanceDrawable(Context context) {
        resources = context.getResources();
        bounds = new Rect();
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.density = resources.getDisplayMetrics().density;
        paint.setDither(true);

        final TypedArray textAppearanceDefault = context.getTheme().obtainStyledAttributes(THEME_ATTRS);
        // -1 marks a theme without a textAppearance, in which case the defaults below are kept.
        final int textAppearanceDefaultRes = textAppearanceDefault.getResourceId(0, -1);
        textAppearanceDefault.recycle();

        TypedArray textAppearance = null;
        if (textAppearanceDefaultRes != -1) {
            textAppearance = context.obtainStyledAttributes(textAppearanceDefaultRes, TEXT_APPEARANCE_ATTRS);
        }
        // Defaults: 15 is a raw pixel size because it goes to applyTextSize unconverted, -1 means
        // no family and no style, and a null color becomes black below.
        int textSize = 15;
        int typeface = -1;
        int textStyle = -1;
        ColorStateList textColors = null;
        if (textAppearance != null) {
            // getIndexCount covers only attributes the style defines, so absent ones keep their
            // defaults.
            for (int i = 0; i < textAppearance.getIndexCount(); i ++) {
                final int index = textAppearance.getIndex(i);
                switch (index) {
                    case 0:
                        // getDimensionPixelSize converts the style's unit, such as sp, to whole
                        // pixels.
                        textSize = textAppearance.getDimensionPixelSize(index, textSize);
                        break;
                    case 1:
                        typeface = textAppearance.getInt(index, typeface);
                        break;
                    case 2:
                        textStyle = textAppearance.getInt(index, textStyle);
                        break;
                    case 3:
                        textColors = textAppearance.getColorStateList(index);
                        break;
                }
            }
            textAppearance.recycle();
        }

        setTextColors(textColors != null ? textColors : ColorStateList.valueOf(Color.BLACK));
        applyTextSize(textSize);

        Typeface tf = null;
        // Family codes 1 to 3 map to sans-serif, serif and monospace; -1 or any other code leaves
        // null, which means the default family.
        switch (typeface) {
            case 1:
                tf = Typeface.SANS_SERIF;
                break;
            case 2:
                tf = Typeface.SERIF;
                break;
            case 3:
                tf = Typeface.MONOSPACE;
                break;
        }
        setTypefaceStyle(tf, textStyle);
    }

    public void setTextSize(float size) {
        setTextSizeWithUnit(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextColor(int color) {
        setTextColors(ColorStateList.valueOf(color));
    }

    public void setTextSizeWithUnit(int unit, float size) {
        // E.g. setTextSize(14) on a display with scaled density 2 gives 28 pixels.
        applyTextSize(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
    }

    private void applyTextSize(final float textSize) {
        // The layout is rebuilt only when the pixel size actually changes.
        if (textSize != this.paint.getTextSize()) {
            this.paint.setTextSize(textSize);
            updateLayout();
        }
    }

    /**
     * Sets the text colors for the different states (normal, selected, focused) of the text.
     *
     * @param colors ColorStateList of the different colors
     */
    public void setTextColors(final ColorStateList colors) {
        this.textColors = colors;
        // The color for the current state is applied to the paint at once, so the next draw uses
        // it.
        updateColorState(getState());
    }

    /**
     * Sets the typeface in which the text should be displayed. Note
     * that not all Typeface families actually have bold and italic variants, so you may need to
     * use {@link #setTypefaceStyle(Typeface, int)} to get the appearance
     * that you actually want.
     */
    public void setTypeface(final Typeface typeface) {
        if (this.paint.getTypeface() != typeface) {
            this.paint.setTypeface(typeface);

            updateLayout();
        }
    }

    /**
     * Sets the typeface and style in which the text should be displayed.
     *
     * @param typeface specified Typeface family, or null to use the default family
     * @param style    the typeface style
     */
    public void setTypefaceStyle(Typeface typeface, final int style) {
        // With a positive style the family is combined with it, and whatever the resulting font
        // lacks is faked: style BOLD_ITALIC (3) on a font whose style is BOLD (1) leaves need 2,
        // so no fake bold but a -0.25 skew for italic.
        if (style > 0) {
            if (typeface == null) {
                typeface = Typeface.defaultFromStyle(style);
            } else {
                typeface = Typeface.create(typeface, style);
            }

            setTypeface(typeface);
            // now compute what (if any) algorithmic styling is needed
            final int typefaceStyle = typeface != null ? typeface.getStyle() : 0;
            final int need = style & ~typefaceStyle;
            paint.setFakeBoldText((need & Typeface.BOLD) != 0);
            paint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        } else {
            // Zero or the default -1 means plain text, so any fake bold or skew from an earlier
            // call is cleared.
            paint.setFakeBoldText(false);
            paint.setTextSkewX(0);
            setTypeface(typeface);
        }
    }

    public void setAlignment(Layout.Alignment alignment) {
        if (this.alignment != alignment) {
            this.alignment = alignment;
            updateLayout();
        }
    }

    /**
     * Call when the {@link #paint} or {@link #text} have changed.
     */
    private void updateLayout() {
        // With a path, no layout is built and bounds are emptied, so the intrinsic size reads -1
        // and draw follows the path.
        if (path != null) {
            layout = null;
            bounds.setEmpty();
        } else {
            // The layout width is the text's unwrapped width rounded up, so lines break only at
            // explicit newlines; e.g. a desired width of 40.2 px becomes 41.
            final int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
            layout = new StaticLayout(text, paint, width, alignment, 1.0f, 0.0f, false);
            bounds.set(0, 0, layout.getWidth(), layout.getHeight());
        }

        invalidateSelf();
    }

    /**
     * Updates the color state.
     *
     * @return true if the paint color changed, false otherwise
     */
    private boolean updateColorState(final int[] state) {
        // A state with no matching entry in the list falls back to the white color resource.
        final int newColor = textColors.getColorForState(state, resources.getColor(ModuleResources.ColorRes2.videosdk_white));

        // check if stateful properties have changed to know whether or not we should
        // invalidate the layout and repaint
        boolean changed = false;
        // color stateful
        if (paint.getColor() != newColor) {
            changed = true;
            paint.setColor(newColor);
        }

        // The result flows back through onStateChange, telling the caller of setState whether the
        // look changed.
        return changed;
    }

    public void setText(CharSequence text) {
        // null is stored as empty text, so layout building and drawing never see null.
        this.text = text != null ? text : "";
        updateLayout();
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // The canvas is saved so the translation to the bounds' top-left corner is undone after
        // drawing.
        final int count = canvas.save();
        canvas.translate(bounds.left, bounds.top);

        if (path == null) {
            layout.draw(canvas);
        } else {
            canvas.drawTextOnPath(text.toString(), path, 0, 0, paint);
        }

        canvas.restoreToCount(count);
    }

    @Override
    public int getOpacity() {
        return paint.getAlpha();
    }

    @Override
    public void setAlpha(final int alpha) {
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
        if (paint.getColorFilter() != cf) {
            paint.setColorFilter(cf);
        }
    }

    @Override
    public boolean isStateful() {
        // Reports stateful only when the color list has per-state entries, so state changes are
        // only worth forwarding then.
        return textColors.isStateful();
    }

    @Override
    protected boolean onStateChange(final int[] state) {
        return updateColorState(state);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells the framework there is no intrinsic size, as when no layout has been built.
        if (this.bounds.isEmpty()) {
            return -1;
        }
        return this.bounds.right - this.bounds.left;
    }

    @Override
    public int getIntrinsicHeight() {
        if (this.bounds.isEmpty()) {
            return -1;
        }
        return this.bounds.bottom - this.bounds.top;
    }

    @Override
    protected void onBoundsChange(final Rect bounds) {
        // After a host sets bounds, the intrinsic size reported equals those bounds instead of the
        // text layout's, until the next layout rebuild resets it.
        this.bounds.set(bounds);
    }

}
