/*
 * Draws a round record button: a translucent ring with a solid rounded square inside it. A tap
 * toggles between startRecord and stopRecord. Each of these flips mIsRecording, runs an animator
 * set that drives the prop* values through their named setters, and tells the listener. onMeasure
 * works out every minimum and maximum size from dp constants and sets the idle look on the first
 * pass. onDraw reads only the prop* values, and the animators supply every later redraw.
 */
package com.solmetro.gallery.editor.module.camera

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Xfermode
import android.os.SystemClock
import android.support.annotation.Keep
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.common.util.DimenUtils

/**
 * Keeps the class and members from shrinking, since ObjectAnimator finds the setPropXxx setters by
 * name at run time.
 */
@Keep
class RecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mContext: Context? = null

    private var mIsRecording: Boolean = false // 是否正在录制

    // 配置值信息
    private var mOuterCircleMaxRadius: Float = 0.toFloat() // 外圈最大半径
    private var mOuterCircleMinRadius: Float = 0.toFloat() // 外圈最小半径
    private var mInnerCircleMaxRadius: Float = 0.toFloat() // 内圈最大半径
    private var mInnerCircleMinRadius: Float = 0.toFloat() // 内圈最小半径
    private var mRectMaxWidth: Float = 0.toFloat() // 矩形最大宽度
    private var mRectMinWidth: Float = 0.toFloat() // 矩形最小宽度
    private var mRectMaxCorner: Float = 0.toFloat() // 矩形最大圆角
    private var mRectMinCorner: Float = 0.toFloat() // 矩形最小圆角
    // 配置值信息

    // 内圈矩形信息
    private var propRectCorner: Float = 0.toFloat() // 矩形圆角属性
    private var propRectWidth: Float = 0.toFloat() // 矩形宽度属性
    // 内圈矩形信息

    // 外圈圆形信息
    private var propOuterCircleRadius: Float = 0.toFloat() // 外圈圆形半径
    // 外圈圆形信息

    // 内圈圆形信息
    private var propInnerCircleRadius: Float = 0.toFloat() // 内圈圆形半径
    // 内圈圆形信息

    private var mRectPaint: Paint? = null
    private var mCirclePaint: Paint? = null

    private val mRectF = RectF()

    // 动画
    private var mBeginAnimatorSet: AnimatorSet? = null
    private var mEndAnimatorSet: AnimatorSet? = null
    // 动画

    private var mLastClickTime: Long = 0
    private val mCircleXfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    private var mRecordButtonListener: RecordButtonListener? = null

    interface RecordButtonListener {
        fun onRecordStart()
        fun onRecordStop()
    }

    /**
     * When false, onTouchEvent swallows all touches; startRecord and stopRecord called in code
     * still work.
     */
    private var mRecordEnable = true

    init {
        init(context)
    }

    /**
     * Stops whichever set is running so two sets never write the same properties at once. The next
     * set starts from its own explicit values, so the button jumps rather than easing from the
     * cancelled state.
     */
    private fun cancelAllAnim() {
        if (mBeginAnimatorSet != null && mBeginAnimatorSet!!.isRunning) {
            mBeginAnimatorSet!!.cancel()
        }

        if (mEndAnimatorSet != null && mEndAnimatorSet!!.isRunning) {
            mEndAnimatorSet!!.cancel()
        }
    }

    private fun init(context: Context) {
        mContext = context

        mRectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mRectPaint!!.style = Paint.Style.FILL
        mRectPaint!!.color = DEFAULT_COLOR_RECT

        mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mCirclePaint!!.style = Paint.Style.FILL
        mCirclePaint!!.color = DEFAULT_COLOR_CIRCLE
    }

    private fun performStartAnimation() {
        // 取消动画
        cancelAllAnim()

        // Built lazily on the first start and reused after that.
        if (mBeginAnimatorSet == null) {
            val beginAnimatorSet = AnimatorSet()

            val scaleAnimatorSet = AnimatorSet()
            val animDuration = 350L
            val corner =
                ObjectAnimator.ofFloat(this, "propRectCorner", mRectMaxCorner, mRectMinCorner).setDuration(animDuration)
            val width =
                ObjectAnimator.ofFloat(this, "propRectWidth", mRectMaxWidth, mRectMinWidth).setDuration(animDuration)
            val outerRadius = ObjectAnimator.ofFloat(
                this,
                "propOuterCircleRadius",
                mOuterCircleMinRadius,
                mOuterCircleMaxRadius
            ).setDuration(animDuration)
            val innerRadius = ObjectAnimator.ofFloat(
                this,
                "propInnerCircleRadius",
                mInnerCircleMinRadius,
                mInnerCircleMaxRadius
            ).setDuration(animDuration)
            // With the default constants this runs for 350 ms. The square goes from 60dp to 24dp
            // wide and its corners from 30dp to 3.6dp. The outer radius goes from 37.5dp to 44dp
            // and the inner radius from 32dp to 37.5dp.
            scaleAnimatorSet.playTogether(corner, width, outerRadius, innerRadius)

            // After the scale, the inner radius pulses 37.5dp→32dp→37.5dp each second without end,
            // so the ring thickens from 6.5dp to 12dp and back. The begin set therefore ends only
            // through cancelAllAnim.
            val recordAnim = ObjectAnimator.ofFloat(
                this,
                "propInnerCircleRadius",
                mInnerCircleMaxRadius,
                mInnerCircleMinRadius,
                mInnerCircleMaxRadius
            ).setDuration(1000L)
            recordAnim.repeatCount = ValueAnimator.INFINITE

            beginAnimatorSet.playSequentially(scaleAnimatorSet, recordAnim)

            mBeginAnimatorSet = beginAnimatorSet
        }
        mBeginAnimatorSet!!.start()
    }

    private fun performStopAnimation() {
        // 取消动画
        cancelAllAnim()

        if (mEndAnimatorSet == null) {
            val endAnimatorSet = AnimatorSet()

            val animDuration = 350L
            val corner =
                ObjectAnimator.ofFloat(this, "propRectCorner", mRectMinCorner, mRectMaxCorner).setDuration(animDuration)
            val width =
                ObjectAnimator.ofFloat(this, "propRectWidth", mRectMinWidth, mRectMaxWidth).setDuration(animDuration)
            val outerRadius = ObjectAnimator.ofFloat(
                this,
                "propOuterCircleRadius",
                mOuterCircleMaxRadius,
                mOuterCircleMinRadius
            ).setDuration(animDuration)
            val innerRadius = ObjectAnimator.ofFloat(
                this,
                "propInnerCircleRadius",
                mInnerCircleMaxRadius,
                mInnerCircleMinRadius
            ).setDuration(animDuration)
            // Only reverses the scale and has no pulse, so the button settles at the idle sizes.
            endAnimatorSet.playTogether(corner, width, outerRadius, innerRadius)

            mEndAnimatorSet = endAnimatorSet
        }
        mEndAnimatorSet!!.start()
    }

    fun getPropInnerCircleRadius(): Float {
        return propInnerCircleRadius
    }

    fun getPropOuterCircleRadius(): Float {
        return propOuterCircleRadius
    }

    fun getPropRectCorner(): Float {
        return propRectCorner
    }

    fun getPropRectWidth(): Float {
        return propRectWidth
    }

    override fun onDraw(canvas: Canvas) {
        val width = measuredWidth
        val height = measuredHeight
        // Zero before the first measure, so nothing is drawn.
        if (width == 0 || height == 0) {
            return
        }

        val centerX = width / 2
        val centerY = height / 2

        // 绘制外圆
        mCirclePaint!!.color = DEFAULT_COLOR_CIRCLE // 先复原画笔颜色
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), propOuterCircleRadius, mCirclePaint!!)

        // 绘制内部按钮
        mCirclePaint!!.xfermode = mCircleXfermode // 设置Xfermode为DST_OUT，清除重叠内容
        mCirclePaint!!.color = Color.BLACK // 颜色随意
        // Erases this disc from the outer circle and leaves a ring; at idle that is 37.5dp − 32dp
        // = 5.5dp thick.
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), propInnerCircleRadius, mCirclePaint!!)
        // Cleared so the next onDraw paints the outer circle normally instead of erasing.
        mCirclePaint!!.xfermode = null

        // 绘制内圈矩形
        mRectF.left = centerX.toFloat() - propRectWidth / 2
        mRectF.right = centerX.toFloat() + propRectWidth / 2
        mRectF.top = centerY.toFloat() - propRectWidth / 2
        mRectF.bottom = centerY.toFloat() + propRectWidth / 2
        canvas.drawRoundRect(mRectF, propRectCorner, propRectCorner, mRectPaint!!)
    }


    /**
     * Ignores the parent's specs and always reports an 88dp square, the outer circle's largest
     * diameter.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = DimenUtils.dpToPx(MEASURE_SIZE_DP)
        val height = DimenUtils.dpToPx(MEASURE_SIZE_DP)

        mRectMaxWidth = DimenUtils.dpToPx(RECT_MAX_SIZE_DP).toFloat() // 矩形最大宽度
        mRectMinWidth = mRectMaxWidth * 0.4f // 矩形最小宽度
        mRectMinCorner = mRectMinWidth * 0.15f // 矩形最小圆角
        mRectMaxCorner = mRectMaxWidth / 2 // 矩形最大圆角
        mOuterCircleMaxRadius = DimenUtils.dpToPx(CIRCLE_OUTER_MAX_SIZE_DP) / 2f // 外圈最大半径
        mOuterCircleMinRadius = DimenUtils.dpToPx(CIRCLE_OUTER_MIN_SIZE_DP) / 2f // 外圈最小半径
        mInnerCircleMaxRadius = DimenUtils.dpToPx(CIRCLE_INNER_MAX_SIZE_DP) / 2f // 内圈最大半径
        mInnerCircleMinRadius = DimenUtils.dpToPx(CIRCLE_INNER_MIN_SIZE_DP) / 2f // 内圈最小半径

        // 初始化
        if (propRectWidth == 0f) {
            propRectWidth = mRectMaxWidth
            propRectCorner = propRectWidth / 2
            propOuterCircleRadius = mOuterCircleMinRadius
            setPropInnerCircleRadius(mInnerCircleMinRadius)
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Returns true for ACTION_DOWN as well, so the view keeps the gesture and receives the
     * matching ACTION_UP.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!mRecordEnable) {
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_UP -> {

                // 防抖动
                if (SystemClock.elapsedRealtime() - mLastClickTime < BOUNCE_PREVENT_DURATION) {
                    return false
                }
                mLastClickTime = SystemClock.elapsedRealtime()

                if (mIsRecording) {
                    stopRecord()
                } else {
                    startRecord()
                }
            }
        }

        return true
    }

    /**
     * Only this setter invalidates. Every animator set also animates the inner radius, so the
     * other three values get redrawn in the same frames.
     */
    fun setPropInnerCircleRadius(propInnerCircleRadius: Float) {
        this.propInnerCircleRadius = propInnerCircleRadius
        invalidate()
    }

    fun setPropOuterCircleRadius(propOuterCircleRadius: Float) {
        this.propOuterCircleRadius = propOuterCircleRadius
    }

    fun setPropRectCorner(propRectCorner: Float) {
        this.propRectCorner = propRectCorner
    }

    fun setPropRectWidth(propRectWidth: Float) {
        this.propRectWidth = propRectWidth
    }

    fun setRecordButtonListener(recordButtonListener: RecordButtonListener?) {
        mRecordButtonListener = recordButtonListener
    }

    fun setRecordEnable(enable: Boolean) {
        this.mRecordEnable = enable
    }

    /**
     * The guard stops a repeat call from restarting the animation or notifying twice. Calls from
     * code skip both the debounce and mRecordEnable.
     */
    fun startRecord() {
        if (mIsRecording) {
            return
        }

        // 开始录制

        Logger.withTag(TAG).info("startRecord")

        mIsRecording = true
        performStartAnimation()
        if (mRecordButtonListener != null) {
            mRecordButtonListener!!.onRecordStart()
        }
    }

    fun stopRecord() {
        if (!mIsRecording) {
            return
        }

        // 结束录制
        Logger.withTag(TAG).info("stopRecord")

        mIsRecording = false
        performStopAnimation()
        if (mRecordButtonListener != null) {
            mRecordButtonListener!!.onRecordStop()
        }
    }

    companion object {
        private val TAG = "RecordButton"

        // 配置值
        private val RECT_MAX_SIZE_DP = 60 // 内圈矩形最大尺寸

        private val CIRCLE_INNER_MAX_SIZE_DP = 75 // 内圆最大尺寸
        private val CIRCLE_INNER_MIN_SIZE_DP = 64 // 内圆最小尺寸
        private val CIRCLE_OUTER_MAX_SIZE_DP = 88 // 外圆最大尺寸
        private val CIRCLE_OUTER_MIN_SIZE_DP = 75 // 外圆最小尺寸

        /**
         * The measured size equals the outer circle's largest diameter.
         */
        private val MEASURE_SIZE_DP = CIRCLE_OUTER_MAX_SIZE_DP // 测量值，取最大

        private val DEFAULT_COLOR_RECT = Color.parseColor("#FE2C54")
        /**
         * Same RGB as the rectangle colour with an alpha byte in front, which makes the ring
         * translucent.
         */
        private val DEFAULT_COLOR_CIRCLE = Color.parseColor("#7FFE2C54")

        /**
         * Milliseconds, compared with differences of SystemClock.elapsedRealtime.
         */
        private val BOUNCE_PREVENT_DURATION = 300
    }
}
