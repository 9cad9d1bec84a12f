/*
 * Frame layout for picker grid items that measures itself square, deriving its height from
 * whatever width the parent offers.
 */
package com.solmetro.gallery.mediapicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PickerItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : FrameLayout(context, attrs, defStyleAttr){

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // square item: height follows width
        if (width > 0) {
            // For example, an AT_MOST 360 width spec with any height spec becomes EXACTLY 360 by
            // 360. A zero width leaves both specs as they were given.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
