/*
 * Draws a ring: a faint full-circle track with a white, round-capped arc over it that starts at
 * the top and sweeps clockwise in proportion to progress, read as a percentage.
 */
package com.solmetro.gallery.editor.module.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.solmetro.gallery.common.util.DimenUtils

class CircleProgressBar@JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(mContext, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var strokeWidth =DimenUtils.dpToPx(3).toFloat()

    init {
        trackPaint.color = Color.parseColor("#1AFFFFFF")
        trackPaint.strokeWidth = strokeWidth
        trackPaint.style = Paint.Style.STROKE

        progressPaint.color = Color.parseColor("#FFFFFF")
        progressPaint.strokeWidth = strokeWidth
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.style = Paint.Style.STROKE
    }

    var progress = 0
        set(value) {
            // Redraws only when the value actually changes.
            if (field != value) {
                invalidate()
                field = value
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The oval is inset by the whole stroke width on each side so the stroke, centred on the
        // path, stays inside the view.
        val rectF = RectF(
            strokeWidth,
            strokeWidth, measuredWidth - strokeWidth, measuredHeight - strokeWidth
        )
        canvas.drawArc(rectF, -90f, 360f, false, trackPaint)
        // Sweep is 360 × progress / 100, e.g. progress 25 gives a 90° arc from the top to the
        // right side; progress is not clamped here.
        canvas.drawArc(rectF, -90f, 360f * progress / 100, false, progressPaint)
    }

}
