package com.solmetro.gallery.common.insetlayout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.RelativeLayout

/**
 * RelativeLayout that keeps the system window insets it receives and reports them to its
 * [InsetCallback]. The insets are not consumed, so the children still see them.
 */
class WindowInsetRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var insetCallback: InsetCallback? = null
    private var lastInsets: Rect? = null

    /**
     * A callback set after the insets arrived is told the last ones at once.
     */
    fun setInsetCallback(callback: InsetCallback?) {
        insetCallback = callback
        val insets = lastInsets
        if (callback != null && insets != null) {
            callback.onInsetsChanged(Rect(insets))
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val rect = Rect(
            insets.systemWindowInsetLeft, insets.systemWindowInsetTop,
            insets.systemWindowInsetRight, insets.systemWindowInsetBottom
        )
        if (rect != lastInsets) {
            lastInsets = rect
            insetCallback?.onInsetsChanged(Rect(rect))
        }
        return super.onApplyWindowInsets(insets)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestApplyInsets()
    }
}
