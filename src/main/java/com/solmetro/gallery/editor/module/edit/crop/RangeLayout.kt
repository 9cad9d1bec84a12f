/*
 * Draws a range selector over the frame strip: two bitmap handles, dimmed areas outside the
 * selection, a frame around it and a play cursor inside it. Nothing draws and no touch is taken
 * until setCropProfile creates the CropHandle. Touches go to CropHandle, which clamps handle
 * positions and reports begin, changing and end through notifyRangeChanged. rangeStart and
 * rangeEnd expose the selection measured from the track start. After every end report,
 * setPlayCursorX holds the cursor at the left handle until playback reaches it. The cursor is
 * hidden while dragging, scrolling or a snap is pending.
 */
package com.solmetro.gallery.editor.module.edit.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.solmetro.gallery.GalleryApp
import com.solmetro.gallery.GalleryResources
import com.solmetro.gallery.common.util.DimenUtils

class RangeLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(context, attrs, defStyle) {

    interface RangeListener {
        companion object {
            const val STATE_RANGE_BEGIN = 1
            const val STATE_RANGE_CHANGING = 2
            const val STATE_RANGE_END = 3
        }

        fun onRangeChanged(state: Int, left: Int, right: Int)
    }

    private val borderPaint: Paint
    private val cropRect: RectF
    private val handlePaint: Paint
    private val dimPaint: Paint
    private val cursorPaint: Paint
    private var playCursorX: Int = 0
    private var scrolling: Boolean = false
    private var snapPending: Boolean = false
    /**
     * Both values read 0 until a profile is set.
     */
    val rangeStart: Int
        get() = if (cropHandle != null) cropHandle!!.start else 0
    val rangeEnd: Int
        get() = if (cropHandle != null) cropHandle!!.end else 0
    private var rangeListener: RangeListener? = null
    private var cropProfile: CropProfile? = null
    private var cropHandle: CropHandle? = null

    init {
        borderPaint = Paint()
        cropRect = RectF()
        handlePaint = Paint()
        dimPaint = Paint()
        cursorPaint = Paint()
    }

    public override fun onDraw(canvas: Canvas) {
        if (cropProfile == null || cropHandle == null) {
            return
        }

        val viewWidth = measuredWidth.toFloat()
        val viewHeight = measuredHeight.toFloat()
        if (viewWidth == 0f || viewHeight == 0f) {
            return
        }

        val strokeWidth = cropProfile!!.strokeWidth
        // l is the left handle's inner edge and r the right handle's inner edge.
        val l = cropHandle!!.leftHandleEnd.toFloat()
        val r = cropHandle!!.rightHandleStart.toFloat()

        val startDrag = cropHandle!!.isDragging

        // track border while dragging
        if (startDrag) {
            canvas.drawRect(cropRect, borderPaint)
        }

        if (!startDrag) {
            // Dims the track between each padding edge and the nearer handle.
            canvas.drawRect(cropProfile!!.paddingLeft.toFloat(), 0f, l, viewHeight, dimPaint)
            canvas.drawRect(r, 0f, viewWidth - cropProfile!!.paddingRight.toFloat(), viewHeight, dimPaint)
            if (!scrolling && !snapPending) {
                val cursorAbsRangeLeft = playCursorX.toFloat()
                val cursorWidth = cropProfile!!.handleGap.toFloat()
                val rangeAbsLeft = l
                val rangeAbsRight = r
                val availableWidth = rangeAbsRight - rangeAbsLeft
                // Clamps the cursor into [l, r], then scales it so the whole cursor width fits
                // inside. Example: l 100, r 300, width 10 and cursor 300 give left 100 + 200 * 190
                // / 200 = 290 and right 300.
                val cursorRangeLeft = Math.min(Math.max(cursorAbsRangeLeft, rangeAbsLeft), rangeAbsRight) - rangeAbsLeft
                val cursorLeft = rangeAbsLeft + cursorRangeLeft * (availableWidth - cursorWidth) / availableWidth
                val cursorRight = cursorLeft + cursorWidth
                canvas.drawRect(cursorLeft, 0f, cursorRight, viewHeight, cursorPaint)
            }
        } else {
            // While dragging, the dimming reaches out by a stroke width to meet the track border.
            canvas.drawRect(cropProfile!!.paddingLeft - strokeWidth, 0f, l, viewHeight, dimPaint)
            canvas.drawRect(r, 0f, viewWidth - cropProfile!!.paddingRight.toFloat() + strokeWidth, viewHeight, dimPaint)
        }

        // frame around the selected range
        canvas.drawRect(l - strokeWidth / 2, 0f, r + strokeWidth / 2, viewHeight, handlePaint)

        // handles
        cropHandle!!.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (cropHandle == null) {
            return false
        }

        val x = event.x
        val y = event.y

        when (event.action) {
            // Returning false when no handle is near means the rest of the gesture is not
            // delivered here.
            MotionEvent.ACTION_DOWN -> return if (cropHandle!!.startDrag(x, y)) {
                invalidate()
                true
            } else {
                false
            }
            // Ending or cancelling the gesture reports STATE_RANGE_END, which also arms the cursor
            // snap.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> cropHandle!!.resetDrag()

            MotionEvent.ACTION_MOVE -> cropHandle!!.drag(x, y)
            else -> return true
        }
        invalidate()
        return true
    }

    fun setCropProfile(cropProfile: CropProfile) {
        this.cropProfile = cropProfile
        // A fresh CropHandle puts the selection back to the whole track.
        cropHandle = CropHandle(cropProfile)

        // border around the whole track, shown while dragging
        borderPaint.isAntiAlias = true
        borderPaint.strokeJoin = Paint.Join.MITER
        borderPaint.strokeWidth = cropProfile.strokeWidth
        borderPaint.color = 0x64FFFFFF
        borderPaint.strokeCap = Paint.Cap.SQUARE
        borderPaint.style = Paint.Style.STROKE
        // The border rect sits half a stroke outside the track edges on each side.
        cropRect.set((cropProfile.paddingLeft - cropProfile.strokeWidth / 2).toFloat(), 0f,
                (cropProfile.trackWidth - cropProfile.paddingRight + cropProfile.strokeWidth / 2).toFloat(), cropProfile.viewHeight.toFloat())

        // frame around the selected range
        handlePaint.isAntiAlias = true
        handlePaint.strokeJoin = Paint.Join.MITER
        handlePaint.strokeWidth = cropProfile.strokeWidth.toFloat()
        handlePaint.color = 0xFFF5CE4A.toInt()
        handlePaint.strokeCap = Paint.Cap.SQUARE
        handlePaint.style = Paint.Style.STROKE

        // cover
        dimPaint.color = 0x64000000
        dimPaint.strokeCap = Paint.Cap.SQUARE
        dimPaint.style = Paint.Style.FILL_AND_STROKE

        // play cursor
        cursorPaint.color = -0x1
        cursorPaint.strokeCap = Paint.Cap.SQUARE
        cursorPaint.style = Paint.Style.FILL_AND_STROKE
    }

    fun setCropScrolling(scrolling: Boolean) {
        this.scrolling = scrolling
    }

    /**
     * Reports at once, which also sets snapPending.
     */
    fun setOnRangeListener(listener: RangeListener) {
        this.rangeListener = listener
        notifyRangeChanged(RangeListener.STATE_RANGE_END)
    }

    private fun notifyRangeChanged(state: Int) {
        // once the range settles, the play cursor first jumps to the left
        // handle before it follows playback again.
        if (state == RangeListener.STATE_RANGE_END) {
            snapPending = true
        }

        this.rangeListener?.onRangeChanged(state, rangeStart, rangeEnd)
    }

    fun setPlayCursorX(x: Int) {
        // Only a changed x redraws. While a snap is pending, the cursor is parked at the left
        // handle's inner edge, and it is released only once its current position lies within 2dp
        // of that edge. Example: cursor 300, edge 100 sets 100; the next x of 105 then finds
        // distance 0, takes 105 and clears the snap.
        if (playCursorX != x) {
            if (snapPending) {
                val toLeftHdlEnd = cropHandle!!.leftHandleEnd
                val distance = Math.abs(playCursorX - toLeftHdlEnd)
                if (distance < DimenUtils.dpToPx(2)) {
                    playCursorX = x
                    snapPending = false
                } else {
                    playCursorX = toLeftHdlEnd
                }
            } else {
                playCursorX = x
            }
            invalidate()
        }
    }

    /**
     * left and right are the x of each handle bitmap's left edge. At rest the left bitmap ends
     * exactly at paddingLeft and the right one starts at the end of the track content. So start is
     * 0 and end is trackWidth minus both paddings.
     */
    private inner class CropHandle (private val cropProfile: CropProfile) {
        private val thumbWidth: Int = cropProfile.handleWidth
        private val thumbHeight: Int = cropProfile.viewHeight
        private val leftBitmap: Bitmap
        private val rightBitmap: Bitmap
        private val leftOffset: Int
        private val rightLimit: Int
        val isDragging: Boolean
            get() = activeHandle != 0

        val leftHandleEnd: Int
            get() = left + thumbWidth

        val rightHandleStart: Int
            get() = right

        var left: Int = 0
            private set
        private var right: Int = 0
        private var activeHandle: Int = 0
        private var savedLeft: Int = 0
        private var savedRight: Int = 0
        private var minGap: Int = 0

        val start: Int
            get() = this.left - leftOffset

        val end: Int
            get() = this.right - leftOffset - thumbWidth

        init {
            val leftRes = BitmapFactory.decodeResource(GalleryApp.appContext.resources, GalleryResources.DrawableRes2.cm_crop_handle_left)
            leftBitmap = Bitmap.createScaledBitmap(leftRes, thumbWidth, thumbHeight, true)
            val rightRes = BitmapFactory.decodeResource(GalleryApp.appContext.resources, GalleryResources.DrawableRes2.cm_crop_handle_right)
            rightBitmap = Bitmap.createScaledBitmap(rightRes, thumbWidth, thumbHeight, true)
            leftOffset = this.cropProfile.paddingLeft - thumbWidth
            rightLimit = this.cropProfile.trackWidth - this.cropProfile.paddingRight
            left = leftOffset
            right = rightLimit
            minGap = this.cropProfile.minGap
        }

        fun startDrag(x: Float, y: Float): Boolean {
            val vActivateRegion = DimenUtils.dpToPx(10)
            if (y < -vActivateRegion && y - thumbHeight > vActivateRegion) {
                return false
            }

            // Picks whichever handle's bitmap edge is nearer the touch, then requires the touch to
            // be within 25dp of it.
            val activeRegion = DimenUtils.dpToPx(25)
            if (Math.abs(x - left) < Math.abs(x - right)) {
                if (Math.abs(x - left) < activeRegion) {
                    activeHandle = DragState.LEFT
                    notifyRangeChanged(RangeListener.STATE_RANGE_BEGIN)
                    return true
                }
            } else {
                if (Math.abs(x - right) < activeRegion) {
                    activeHandle = DragState.RIGHT
                    notifyRangeChanged(RangeListener.STATE_RANGE_BEGIN)
                    return true
                }
            }

            // A miss leaves no handle active, so isDragging stays false.
            activeHandle = DragState.NONE
            return false
        }

        fun drag(x: Float, y: Float) {
            var alert = false

            if (activeHandle == DragState.LEFT) {
                // Keeps the inner edges at least minGap apart. Example: right 500, minGap 60 and
                // thumbWidth 20 cap left at 420, so a touch at 450 gives 420.
                if (x <= leftOffset) {
                    left = leftOffset
                } else if (x >= right - minGap - thumbWidth) {
                    left = right - minGap - thumbWidth
                    // Vibrates only on the move that first hits the gap limit, because savedLeft
                    // follows each move; reaching leftOffset never vibrates.
                    if (savedLeft != left) {
                        alert = true
                    }
                } else {
                    left = x.toInt()
                }
            } else {
                if (x >= rightLimit) {
                    right = rightLimit
                } else if (x <= left + minGap + thumbWidth) {
                    right = left + minGap + thumbWidth
                    if (savedRight != right) {
                        alert = true
                    }
                } else {
                    right = x.toInt()
                }
            }

            savedLeft = left
            savedRight = right
            if (alert) {
                vibrate()
            }
            notifyRangeChanged(RangeListener.STATE_RANGE_CHANGING)
        }

        fun resetDrag() {
            activeHandle = DragState.NONE
            // Clearing the saved positions lets the next drag into the gap limit vibrate again.
            savedLeft = 0
            savedRight = 0
            notifyRangeChanged(RangeListener.STATE_RANGE_END)
        }

        fun draw(canvas: Canvas) {
            canvas.drawBitmap(leftBitmap, left.toFloat(), 0f, null)
            canvas.drawBitmap(rightBitmap, right.toFloat(), 0f, null)
        }

        /**
         * vibrator other than HapticFeedback
         */
        private fun vibrate() {
            // One 30 ms pulse; API levels before O use the deprecated duration overload.
            val vib = GalleryApp.appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vib.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vib.vibrate(30)
            }
        }
    }

    /**
     * Values for activeHandle; any nonzero value means a drag is in progress.
     */
    private companion object DragState {
        const val NONE = 0
        const val LEFT = 1
        const val RIGHT = 2
    }
}
