/*
 * Sizes and places a full-width video view from the device's real screen size, the content size
 * and the system inset rectangle. All of the work runs once in the constructor, and the caller
 * then reads the public fields to set view layout params. The height follows the content's aspect
 * ratio until it would pass the screen height. The leftover height is split so the view clears the
 * insets where there is room for it.
 */
package com.solmetro.gallery.editor.module

import android.graphics.Point
import android.graphics.Rect
import com.solmetro.gallery.common.BaseActivity
import com.solmetro.gallery.editor.module.data.Size

internal class LayoutProfile(activity: BaseActivity,
                                      contentSize: Size,
                                      insets: Rect) {

    private val rootWidth: Int
    private val rootHeight: Int

    /**
     * system ui top inset
     */
    val rootInsetTop: Int
    /**
     * system ui bottom inset
     */
    val rootInsetBottom: Int

    /**
     * video view height
     */
    val videoHeight: Int
    /**
     * video view width
     */
    val videoWidth: Int
    /**
     * video view position from root top
     */
    val videoTopMargin: Int
    /**
     *  video view position from root bottom
     */
    val videoBottomMargin: Int


    init {
        val point = Point()
        // getRealSize reports the full display including system bars, so rootWidth and rootHeight
        // are not reduced by the insets; the insets are taken off separately below.
        activity.windowManager
                .defaultDisplay
                .getRealSize(point)

        rootWidth = point.x
        rootHeight = point.y

        rootInsetTop = insets.top
        rootInsetBottom = insets.bottom

        // 按照最大显示的原则计算视频view的大小
        var videoHeight: Int
        val videoWidth = rootWidth
        // Both ratios are floats, so a zero content width gives an infinite or NaN ratio that
        // fails the test and reaches the clamp branch, never the integer division.
        val ratioOfScreen: Float = (1.0f * rootHeight) / rootWidth
        val ratioOfVideo = (1.0f * contentSize.height) / contentSize.width
        // Example: a 1080x2340 screen and 1920x1080 content give 2.17 >= 0.56, so videoHeight =
        // 1080*1080/1920 = 607 after truncation.
        if(ratioOfScreen >= ratioOfVideo) {
            // 按照视频宽度全屏展示的原则计算视频view大小
            videoHeight = (rootWidth * contentSize.height) / contentSize.width
        } else {
            // 超过了最大高度
            videoHeight = rootHeight
        }

        var diffHeight = rootHeight - videoHeight

        val videoTopMargin: Int
        val videoBottomMargin: Int
        // With insets 80 and 48 and diffHeight 1733, the first branch centres the view between the
        // insets: top = (1733-128)/2+80 = 882, bottom = 851. The second branch only clears the top
        // inset. The last branch, where even the top inset does not fit, pins the view to the top
        // edge and stretches it to the full root height with a zero bottom margin.
        if(diffHeight >= rootInsetTop + rootInsetBottom) {
            // 已经有留白的情况
            videoTopMargin = (diffHeight - rootInsetTop - rootInsetBottom) / 2 + rootInsetTop
            videoBottomMargin = diffHeight - videoTopMargin
        } else if(diffHeight >= rootInsetTop) {
            videoTopMargin = rootInsetTop
            videoBottomMargin = diffHeight - videoTopMargin
        } else {
            videoHeight += diffHeight
            videoTopMargin = 0
            videoBottomMargin = rootHeight - videoTopMargin - videoHeight
        }

        this.videoHeight = videoHeight
        this.videoWidth = videoWidth
        this.videoTopMargin = videoTopMargin
        this.videoBottomMargin = videoBottomMargin


    }

    override fun toString(): String {
        return "VideoLayoutProfile{\n" +
                "rootHeight=$rootHeight,\n" +
                "rootWidth=$rootWidth,\n" +
                "rootInsetTop=$rootInsetTop,\n" +
                "rootInsetBottom=$rootInsetBottom,\n" +
                "videoHeight=$videoHeight,\n" +
                "videoWidth=$videoWidth,\n" +
                "videoTopMargin=$videoTopMargin,\n" +
                "videoBottomMargin=$videoBottomMargin\"" +
                "}"
    }
}
