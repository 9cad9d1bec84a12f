/*
 * Draws an expanding ring by filling a disc into an offscreen bitmap, punching a smaller hole with
 * a CLEAR paint and copying the result to the screen. Both radii are fractions of half the width,
 * set by animators through the progress setters. The starting values 30 and 10 act as markers that
 * mean "not animated yet".
 */
package com.jaltabex.utils.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class DouLikeCircleView extends View {
	private Paint outerCirclePaint = new Paint();
	private Paint clearPaint = new Paint();
	/**
	 * Created in onSizeChanged, so onDraw can only run after layout.
	 */
	private Canvas bitmapCanvas;
	private Bitmap bitmap;
	private float outerCircleRadius = 30;
	private float innerCircleRadius = 10;
	private int halfWidth;

	public DouLikeCircleView(Context context) {
		super(context);
		initPaints();
	}

	public DouLikeCircleView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	private void initPaints() {
		outerCirclePaint.setStyle(Paint.Style.FILL);
		outerCirclePaint.setAntiAlias(true);
		outerCirclePaint.setColor(0xFFF85680);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	public void reset() {
		outerCircleRadius = 30;
		innerCircleRadius = 10;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		boolean shouldDraw = false;
		bitmapCanvas.drawColor(0x00FFFFFF, PorterDuff.Mode.CLEAR);
		if (outerCircleRadius != 30) {
			// A fraction of half the width. With width 100, outer 1 gives a 50 px disc, and inner
			// 0.2 later clears a 10 px hole.
			bitmapCanvas.drawCircle(getWidth() / 2, getHeight() / 2, outerCircleRadius * halfWidth, outerCirclePaint);
			shouldDraw = true;
		}
		if (innerCircleRadius != 10) {
			bitmapCanvas.drawCircle(getWidth() / 2, getHeight() / 2, innerCircleRadius * halfWidth, clearPaint);
			shouldDraw = true;
		}
		// Nothing is copied while both radii still hold their marker values.
		if (shouldDraw) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
		super.onSizeChanged(w, h, oldWidth, oldHeight);
		halfWidth = w / 2;
		// The bitmap is square on the width, so a taller view gets no pixels below that square.
		bitmap = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
	}

	public void setInnerCircleRadiusProgress(float innerCircleRadius) {
		this.innerCircleRadius = innerCircleRadius;
		postInvalidate();
	}

	public void setOuterCircleRadiusProgress(float outerCircleRadius) {
		this.outerCircleRadius = outerCircleRadius;
		postInvalidate();
	}
}
