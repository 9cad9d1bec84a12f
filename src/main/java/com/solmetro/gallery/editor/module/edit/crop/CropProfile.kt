package com.solmetro.gallery.editor.module.edit.crop

import android.content.Context
import com.solmetro.gallery.GalleryResources
import com.solmetro.gallery.common.ScreenUtils
import com.solmetro.gallery.common.util.DimenUtils
import com.solmetro.gallery.AppConfig
import com.solmetro.gallery.editor.module.data.VideoInfo

/**
 * 视频裁剪界面布局参数
 */
class CropProfile(context: Context, videoInfo: VideoInfo) {

    // 视频裁剪界面高度
    val cropViewHeight: Int
    // 屏幕宽度
    val screenWidth: Int
    // 面板左右间距
    val margin: Int
    // 帧缩略图左右间距
    val gap: Int
    // 帧缩略图高度
    val cropWidth: Int
    // 帧缩略图宽度
    val frameWidth: Int
    val thumbWidth: Int
    val frameHeight: Int
    // 帧缩略图总宽度
    private val stripWidth: Int
    // 帧缩略图数目
    val frameCount: Int
    // 可拖动面板总宽度
    val totalWidth: Int
    // 左侧偏移宽度
    val leftOffset: Int
    // 右侧偏移宽度
    val rightOffset: Int
    // 半个间距大小
    val halfGap: Int
    // 最短时长对应的宽度
    val frameTimeStep: Int
    // 边框大小
    val borderWidth: Int
    // 裁剪手柄宽度
    val handleWidth: Int

    // Names the crop view and the range layout read: the frame list is padded so that the strip
    // sits between the offsets, and the handles and the range frame are drawn around it.
    val paddingLeft: Int
        get() = leftOffset
    val paddingRight: Int
        get() = rightOffset
    // Frames are gap shorter than the view, so half a gap above and below centres them.
    val paddingTop: Int
        get() = halfGap
    val viewHeight: Int
        get() = cropViewHeight
    val trackWidth: Int
        get() = screenWidth
    val strokeWidth: Float
        get() = borderWidth.toFloat()
    // The play cursor is half a gap wide.
    val handleGap: Int
        get() = halfGap
    // The handles never come closer than the width of the shortest allowed clip.
    val minGap: Int
        get() = frameTimeStep

    /**
     * Every size below is in pixels, derived from the crop view height, the screen width and the
     * video's display orientation.
     */
    init {
        cropViewHeight = context.resources.getDimensionPixelSize(GalleryResources.DimenRes.gallery_crop_view_height)
        screenWidth = ScreenUtils.screenWidth
        margin = DimenUtils.dpToPx(11)
        gap = DimenUtils.dpToPx(5)
        val videoSourceWidth: Int
        val videoSourceHeight: Int
        // Any rotation other than 0 or 180 counts as a quarter turn, so width and height swap to
        // the orientation shown on screen.
        if (videoInfo.rotation == 0 || videoInfo.rotation == 180) {
            videoSourceWidth = videoInfo.width
            videoSourceHeight = videoInfo.height
        } else {
            videoSourceWidth = videoInfo.height
            videoSourceHeight = videoInfo.width
        }
        cropWidth = cropViewHeight - gap
        // Portrait or square video: frames fill the height and the width follows the aspect ratio.
        // For example, a height of 100 with a 1080x1920 source gives a width of 56. Landscape
        // video uses a fixed 32dp width and scales the height instead.
        if (videoSourceWidth <= videoSourceHeight) {
            frameHeight = cropWidth
            frameWidth = (1.0f * frameHeight * videoSourceWidth / videoSourceHeight).toInt()
            thumbWidth = frameWidth
        } else {
            thumbWidth = DimenUtils.dpToPx(32)
            frameWidth = thumbWidth
            frameHeight = (1.0f * thumbWidth * videoSourceHeight / videoSourceWidth).toInt()
        }
        // This padding applies on each side, so the usable width is screenWidth minus twice this
        // value.
        handleWidth = DimenUtils.dpToPx(32)
        val sidePadding = DimenUtils.dpToPx(32) + margin
        val ZoomFrameDuration: Int; // 帧数目
        val VideoDuration = videoInfo.duration
        var dpVideoDuration = AppConfig.getRecordMaxSeconds().toLong() * 1000
        // 视频时长超过应用支持的最长录制时间时，裁剪
        if (VideoDuration > dpVideoDuration) {
            // For a video longer than the maximum, more frames are laid out than fit on screen,
            // and the strip shows only the maximum's share. Example: 120 s video, 60 s maximum,
            // 800 px usable, frameWidth 50 gives 32 frames and stripWidth 50*32*60/120 = 800.
            ZoomFrameDuration =
                (VideoDuration.toFloat() / dpVideoDuration * (screenWidth - sidePadding * 2) / frameWidth).toInt()
            stripWidth = (1.0f * frameWidth * ZoomFrameDuration * dpVideoDuration / VideoDuration).toInt()
        } else {
            ZoomFrameDuration =
                (screenWidth - sidePadding * 2) / frameWidth
            stripWidth = frameWidth * ZoomFrameDuration
            // From here on, the strip covers the whole clip, so frameTimeStep scales against the
            // clip's own duration.
            dpVideoDuration = VideoDuration
        }
        frameCount = ZoomFrameDuration
        totalWidth = frameWidth * frameCount
        leftOffset = (screenWidth - stripWidth) / 2
        // The remainder goes to the right, so leftOffset + stripWidth + rightOffset always equals
        // screenWidth, even for an odd leftover.
        rightOffset = screenWidth - leftOffset - stripWidth
        halfGap = gap / 2
        val minVideoMs = AppConfig.getRecordMinSeconds().toLong() * 1000
        // Pixel width of the minimum clip length. For example, 800 px, a 3 s minimum and 60 s give
        // 40 px.
        frameTimeStep = (stripWidth * minVideoMs / dpVideoDuration).toInt()
        borderWidth = DimenUtils.dpToPx(3)
    }

    companion object {
    }
}
