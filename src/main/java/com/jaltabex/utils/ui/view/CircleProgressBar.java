/*
 * Draws a circular progress indicator on top of Android's ProgressBar. Progress and max come from
 * the base class, but this class paints everything itself in one of three styles: radial tick
 * lines, a filled pie wedge or a stroked ring, each starting at twelve o'clock and running
 * clockwise. The constructor reads styled XML attributes and pushes them into the Paint objects,
 * and setters can change them later and then repaint. onSizeChanged computes the center, radius
 * and arc rectangle that every draw method and the gradient shader read, so drawing only lines up
 * after the first layout. A status mode replaces the progress drawing with a gradient disc and a
 * centered bitmap.
 */
package com.jaltabex.utils.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ColorUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

public class CircleProgressBar extends ProgressBar {
	/**
	 * 0 = lines, 1 = filled sector, 2 = arc
	 */
	@Retention(RetentionPolicy.SOURCE)
	private @interface Style {
	}
	/**
	 * 0 = linear, 1 = radial, 2 = sweep
	 */
	@Retention(RetentionPolicy.SOURCE)
	private @interface ShaderMode {
	}
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. At density 1.5, 11 dp gives
	 * 16.5 + 0.5 = 17 px, and at density 2.0, 4 dp gives 8.5, which truncates to 8 px.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Square around the center, inset by half the stroke width so a stroked ring stays inside the
	 * view bounds. Arcs, sectors and the linear gradient all read it.
	 */
	private final RectF rect = new RectF();

	/**
	 * Reused on every draw to measure the progress number.
	 */
	private final Rect textBounds = new Rect();
	/**
	 * 当前进度的画笔
	 */
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 圆环的画笔
	 */
	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 背景圆的画笔
	 */
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 显示进度文字的画笔
	 */
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Zero until onSizeChanged runs.
	 */
	private float radius;
	private float centerX;
	private float centerY;

	private float progressStrokeWidth;
	private float progressTextSize;
	private float lineWidth;
	/**
	 * 进度圆环的开始颜色
	 */
	private int progressStartColor;
	/**
	 * 进度圆环的结束颜色
	 */
	private int progressEndColor;
	private int progressTextColor;
	private int progressBackgroundColor;
	private int backgroundColor;

	private boolean drawProgressText;
	private int lineCount;
	private int progressSrcResId;
	private Bitmap progressBitmap;
	private String progressTextFormatPattern;
	/**
	 * When true, and a usable bitmap was loaded, onDraw shows the gradient disc and bitmap instead
	 * of the progress.
	 */
	private boolean statusMode = false;

	@Style
	private int style;

	@ShaderMode
	private int shader;

	private Paint.Cap cap;

	public CircleProgressBar(final Context context) {
		this(context, null);
	}

	/**
	 * The order matters: attributes must be read before initPaints copies them into the paints.
	 * With the one-argument constructor, attrs is null and every attribute takes its default.
	 */
	public CircleProgressBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		disableIndeterminate();
		readAttributes(context, attrs);
		initPaints();
	}

	private void initPaints() {
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(progressTextSize);

		// Sector style fills the wedge, and the other styles stroke lines and arcs.
		progressPaint.setStyle(style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
		progressPaint.setStrokeWidth(progressStrokeWidth);
		progressPaint.setColor(progressStartColor);
		progressPaint.setStrokeCap(cap);

		backgroundPaint.setStyle(style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(progressStrokeWidth);
		backgroundPaint.setColor(progressBackgroundColor);
		backgroundPaint.setStrokeCap(cap);

		gradientPaint.setStyle(Paint.Style.FILL);

		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setColor(backgroundColor);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, ModuleResources.StyleableRes.CircleProgressBar);
		backgroundColor = typedArray.getColor(ModuleResources.StyleableRes.CircleProgressBar_background_color,
				ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_transparent));
		drawProgressText = typedArray.getBoolean(ModuleResources.StyleableRes.CircleProgressBar_draw_progress_text, true);
		lineCount = typedArray.getInt(ModuleResources.StyleableRes.CircleProgressBar_line_count, 45);
		// -1 marks "no attribute set". The bitmap is decoded once here and kept for the life of
		// the view.
		progressSrcResId = typedArray.getResourceId(ModuleResources.StyleableRes.CircleProgressBar_progress_src, -1);
		if(progressSrcResId != -1) {
			progressBitmap = BitmapFactory.decodeResource(getResources(),progressSrcResId);
		}
		progressTextFormatPattern = typedArray.hasValue(ModuleResources.StyleableRes.CircleProgressBar_progress_text_format_pattern)
				? typedArray.getString(ModuleResources.StyleableRes.CircleProgressBar_progress_text_format_pattern) : "%d%%";
		style = typedArray.getInt(ModuleResources.StyleableRes.CircleProgressBar_progress_style, 0);
		shader = typedArray.getInt(ModuleResources.StyleableRes.CircleProgressBar_progress_shader, 0);
		// The attribute int indexes Paint.Cap.values() in declaration order (BUTT, ROUND, SQUARE),
		// so only 0 to 2 map to a cap.
		cap = typedArray.hasValue(ModuleResources.StyleableRes.CircleProgressBar_progress_stroke_cap)
				? Paint.Cap.values()[typedArray.getInt(ModuleResources.StyleableRes.CircleProgressBar_progress_stroke_cap, 0)]
				: Paint.Cap.BUTT;

		// Sizes are pixel dimensions from XML, with dp defaults converted through dpToPx.
		lineWidth =  typedArray.getDimensionPixelSize(ModuleResources.StyleableRes.CircleProgressBar_line_width, dpToPx(getContext(), 4));
		progressTextSize = typedArray.getDimensionPixelSize(ModuleResources.StyleableRes.CircleProgressBar_progress_text_size, dpToPx(getContext(), 11));
		progressStrokeWidth = typedArray.getDimensionPixelSize(ModuleResources.StyleableRes.CircleProgressBar_progress_stroke_width, dpToPx(getContext(), 1));

		progressStartColor = typedArray.getColor(ModuleResources.StyleableRes.CircleProgressBar_progress_start_color,
				ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_fff2a670));
		progressEndColor = typedArray.getColor(ModuleResources.StyleableRes.CircleProgressBar_progress_end_color,
				ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_fff2a670));
		progressTextColor = typedArray.getColor(ModuleResources.StyleableRes.CircleProgressBar_progress_text_color,
				ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_fff2a670));
		progressBackgroundColor = typedArray.getColor(ModuleResources.StyleableRes.CircleProgressBar_progress_background_color,
				ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_color_ffe3e3e5));
		typedArray.recycle();
	}

	/**
	 * Rebuilds the progress paint's gradient from the current geometry, so it has to run after
	 * onSizeChanged has set rect, center and radius. When both colors are equal, no gradient is
	 * needed and a plain color is used.
	 */
	private void updateShader() {
		if (progressStartColor != progressEndColor) {
			Shader shader = null;
			switch (this.shader) {
			case 0:
				// A vertical gradient from the square's top edge to its bottom edge. onSizeChanged
				// calls this before the inset, so the gradient spans the full square.
				shader = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, progressStartColor, progressEndColor, Shader.TileMode.CLAMP);
				break;
			case 1:
				// RadialGradient rejects a radius that is not positive, so before layout the
				// shader stays null.
				shader = radius > 0 ? new RadialGradient(centerX, centerY, radius, progressStartColor, progressEndColor, Shader.TileMode.CLAMP) : null;
				break;
			case 2: {
				// Converts half the stroke-cap overhang into an angle at this radius. With stroke
				// 10 and radius 100, this is 10 / π * 2 / 100 ≈ 0.0637 rad ≈ 3.65°, so the
				// rotation becomes about -93.65°.
				float strokeInRadians = (float) (progressStrokeWidth / Math.PI * 2 / radius);
				float rotationDegrees = (float) (-90 - (cap == Paint.Cap.BUTT && style == 2 ? 0 : Math.toDegrees(strokeInRadians)));

				// A sweep gradient starts at three o'clock. The -90° rotation moves its start to
				// twelve o'clock, where the arcs start. The extra angle is skipped only for
				// butt-capped arcs.
				shader = new SweepGradient(centerX, centerY, new int[] {progressStartColor, progressEndColor}, new float[] {0f, 1f});
				Matrix gradientMatrix = new Matrix();
				gradientMatrix.postRotate(rotationDegrees, centerX, centerY);
				shader.setLocalMatrix(gradientMatrix);
			}
				break;
			default:
				break;
			}
			// Can be null (radial before layout, or an unknown mode), which removes any gradient
			// and leaves the paint's plain color.
			progressPaint.setShader(shader);
		}
		else {
			progressPaint.setShader(null);
			progressPaint.setColor(progressStartColor);
		}
	}

	private void drawBackgroundCircle(Canvas canvas) {
		// The transparent resource color is resolved on each draw and works as the "no background"
		// value. Any other color draws a filled disc under the progress.
		if(backgroundColor != ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_transparent)) {
			canvas.drawCircle(centerX, centerY, radius, circlePaint);
		}
	}
	@SuppressWarnings("TryWithIdenticalCatches")
	private void disableIndeterminate() {
		try {
			Field mOnlyIndeterminate = ProgressBar.class.getDeclaredField("mOnlyIndeterminate");
			mOnlyIndeterminate.setAccessible(true);
			mOnlyIndeterminate.set(this, false);

			Field mIndeterminate = ProgressBar.class.getDeclaredField("mIndeterminate");
			mIndeterminate.setAccessible(true);
			mIndeterminate.set(this, false);

			Field mCurrentDrawable = ProgressBar.class.getDeclaredField("mCurrentDrawable");
			mCurrentDrawable.setAccessible(true);
			mCurrentDrawable.set(this, null);
		}
		catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	private void drawProgressBitmap(Canvas canvas) {
		if(progressBitmap != null) {
			// A recycled bitmap can't be drawn, so nothing is drawn.
			if(progressBitmap != null && progressBitmap.isRecycled()) {
				return;
			}
			// The bitmap is centered on the view: width and height are halved in integer
			// arithmetic, and the second value is its top edge.
			float left = centerX - progressBitmap.getWidth() / 2;
			float bottom = centerY - progressBitmap.getHeight() / 2;
			canvas.drawBitmap(progressBitmap, left, bottom, bitmapPaint);
		}
	}
	/**
	 * Draws the raw progress number followed by a smaller "%". Typeface and size are set again on
	 * each call because the "%" step changes both.
	 */
	private void drawProgressText(Canvas canvas) {
		if(!drawProgressText) {
			return;
		}
		String progressString = "" + getProgress();
		textPaint.setTextSize(progressTextSize);
		try {
			Typeface typeface = Typeface.create(Typeface.DEFAULT,Typeface.NORMAL);
			textPaint.setTypeface(typeface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		textPaint.setColor(progressTextColor);
		textPaint.getTextBounds(progressString, 0, progressString.length(), textBounds);

		// The text paint is center-aligned, so the number is centered a quarter of its width left
		// of center. With a width of 40, it sits at centerX - 10, and the baseline at centerY plus
		// half the text height puts it vertically in the middle.
		float left = centerX - textBounds.width() / 4;
		float bottom = centerY + textBounds.height() / 2;

		canvas.drawText(progressString, left, bottom, textPaint);
		// The "%" is 7 px smaller, monospace, and centered 2 px past three quarters of the
		// number's width. With width 40, it lands at centerX - 10 + 30 + 2 = centerX + 22.
		textPaint.setTextSize(progressTextSize - 7);
		float leftPer = left + textBounds.width() * 3 / 4 + 2;
		textPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
		canvas.drawText("%", leftPer, bottom, textPaint);
	}

	private void drawProgress(Canvas canvas) {
		// Any style other than 1 or 2 falls back to tick lines.
		switch (style) {
			case 1:
				drawFilledArc(canvas);
				break;
			case 2:
				drawArc(canvas);
				break;
			default:
				drawLines(canvas);
				break;
		}
	}

	private void drawLines(final Canvas canvas) {
		final float angle = (float) ((Math.PI * 2) / lineCount);
		// The ticks stop 4 px inside the radius and run lineWidth inward from there.
		float lineOuterRadius = radius - 4;
		final float lineInnerRadius = lineOuterRadius - lineWidth;

		// The number of ticks painted as progress, truncated. Progress 50 of max 100 with 45 lines
		// gives 22.5, so 22 ticks use the progress paint.
		int shiftedProgress = (int) ((float) getProgress() / getMax() * lineCount);
		for (int line = 0; line < lineCount; line++) {
			canvas.drawLine(centerX + lineInnerRadius * (float) Math.sin(angle * line),
					centerY - lineInnerRadius * (float) Math.cos(angle * line),
					centerX + lineOuterRadius * (float) Math.sin(angle * line),
					centerY - lineOuterRadius * (float) Math.cos(angle * line),
					line < shiftedProgress ? progressPaint : backgroundPaint);
		}
	}

	private void drawFilledArc(Canvas canvas) {
		// A full 360° pass paints the track, then the progress pass sweeps clockwise from twelve
		// o'clock. Progress 25 of 100 gives 90°. With useCenter true, the progress becomes a pie
		// wedge.
		canvas.drawArc(rect, -90, 360, false, backgroundPaint);
		canvas.drawArc(rect, -90, 360.0f * getProgress() / getMax(), true, progressPaint);
	}

	private void drawArc(Canvas canvas) {
		canvas.drawArc(rect, -90, 360, false, backgroundPaint);
		// Same sweep as the sector style, but without the center, so the stroke paint draws only
		// the ring segment.
		canvas.drawArc(rect, -90, 360.0f * getProgress() / getMax(), false, progressPaint);
	}

	/**
	 * Builds a new vertical gradient between two fixed colors over the view height on each call
	 * and fills the full circle with it.
	 */
	public void drawGradientCircle(Canvas canvas){
		LinearGradient mWinRateGradient = new LinearGradient(0,0, 0, getHeight(),0xFFF7902B, 0xFFEFAA44, Shader.TileMode.MIRROR);
		gradientPaint.setShader(mWinRateGradient);
		canvas.drawCircle(centerX, centerY, radius, gradientPaint);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		if(!statusMode || progressBitmap == null || progressBitmap.isRecycled()) {
			drawBackgroundCircle(canvas);
			drawProgress(canvas);
			drawProgressText(canvas);
		}else{
			drawGradientCircle(canvas);
			drawProgressBitmap(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		// Integer halving happens before the float conversion, so odd sizes drop the half pixel.
		// For w=200 and h=150, the center is (100, 75), the radius is 75 and the square spans x 25
		// to 175 and y 0 to 150.
		centerX = w / 2;
		centerY = h / 2;
		radius = Math.min(centerX,centerY);
		rect.top = centerY - radius;
		rect.bottom = centerY + radius;
		rect.left = centerX - radius;
		rect.right = centerX + radius;

		// Runs before the inset so the shader sees the full square. The inset then shrinks it by
		// half the stroke width; a stroke of 4 makes x 27 to 173.
		updateShader();

		rect.inset(progressStrokeWidth / 2, progressStrokeWidth / 2);
	}

	@Override
	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
		circlePaint.setColor(backgroundColor);
		invalidate();
	}

	public void setCap(Paint.Cap cap) {
		this.cap = cap;
		progressPaint.setStrokeCap(cap);
		backgroundPaint.setStrokeCap(cap);
		invalidate();
	}

	/**
	 * Read at draw time by drawLines. A count of 0 draws no ticks.
	 */
	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
		invalidate();
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
		invalidate();
	}

	public void setProgressBackgroundColor(int progressBackgroundColor) {
		this.progressBackgroundColor = progressBackgroundColor;
		backgroundPaint.setColor(this.progressBackgroundColor);
		invalidate();
	}

	public void setProgressEndColor(int progressEndColor) {
		this.progressEndColor = progressEndColor;
		updateShader();
		invalidate();
	}

	public void setProgressStartColor(int progressStartColor) {
		this.progressStartColor = progressStartColor;
		updateShader();
		invalidate();
	}

	/**
	 * Rebuilds the rectangle from center and radius before insetting, because insets applied to
	 * the old rectangle would build up. The shader is not rebuilt here.
	 */
	public void setProgressStrokeWidth(float progressStrokeWidth) {
		this.progressStrokeWidth = progressStrokeWidth;
		progressPaint.setStrokeWidth(this.progressStrokeWidth);
		backgroundPaint.setStrokeWidth(this.progressStrokeWidth);
		rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		rect.inset(this.progressStrokeWidth / 2, this.progressStrokeWidth / 2);
		invalidate();
	}

	public void setProgressTextColor(int progressTextColor) {
		this.progressTextColor = progressTextColor;
		invalidate();
	}


	public void setProgressTextFormatPattern(String progressTextFormatPattern) {
		this.progressTextFormatPattern = progressTextFormatPattern;
		invalidate();
	}

	/**
	 * Takes effect on the next draw, because drawProgressText sets the size on each call.
	 */
	public void setProgressTextSize(float progressTextSize) {
		this.progressTextSize = progressTextSize;
		invalidate();
	}

	/**
	 * Needs layout geometry: called before onSizeChanged, radial mode gets no shader and the other
	 * modes use zero sizes until the next size change.
	 */
	public void setShader(@ShaderMode int shader) {
		this.shader = shader;
		updateShader();
		invalidate();
	}

	public void setStatusMode(boolean statusMode) {
		this.statusMode = statusMode;
		invalidate();
	}

	public void setStyle(@Style int style) {
		this.style = style;
		progressPaint.setStyle(this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
		backgroundPaint.setStyle(this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
		invalidate();
	}

	/**
	 * Returns the inner disc color stored by setBackgroundColor, not the View background.
	 */
	public int getBackgroundColor() {
		return backgroundColor;
	}

	public Paint.Cap getCap() {
		return cap;
	}

	public int getLineCount() {
		return lineCount;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public int getProgressBackgroundColor() {
		return progressBackgroundColor;
	}

	public int getProgressEndColor() {
		return progressEndColor;
	}

	public int getProgressStartColor() {
		return progressStartColor;
	}

	public float getProgressStrokeWidth() {
		return progressStrokeWidth;
	}

	public int getProgressTextColor() {
		return progressTextColor;
	}

	public String getProgressTextFormatPattern() {
		return progressTextFormatPattern;
	}

	public float getProgressTextSize() {
		return progressTextSize;
	}

	public int getShader() {
		return shader;
	}

	public int getStyle() {
		return style;
	}
}
