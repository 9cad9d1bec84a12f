/*
 * Shows one video frame, loaded through Glide, in an image view used as a strip cell. loadFrame
 * builds a decoder chain that reads the frame from the shared VideoFrameExtractor and sizes it to
 * the profile's frame. It shows the extractor's first-frame thumbnail until that frame arrives.
 * The cache signature pairs the video checksum with the position, so each position caches its own
 * bitmap.
 */
package com.solmetro.gallery.editor.module.edit.crop

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.StringSignature
import com.solmetro.gallery.editor.module.data.VideoInfo

class AlbumImage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : AppCompatImageView(context, attrs, defStyle) {

    /**
     * load the video frame at the given position, sized to the crop profile's frame
     */
    fun loadFrame(videoInfo: VideoInfo, retriever: VideoFrameExtractor, position: Long, cropProfile: CropProfile) {
        val glide = Glide.get(context)
        val bitmapPool = glide.bitmapPool
        // The position is multiplied by 1000 as a Long and then narrowed to Int before the decoder
        // sees it.
        val videoBitmapDecoder = VideoBitmapDecoder((1000 * position).toInt(), retriever)
        val fileDescriptorBitmapDecoder = FileDescriptorBitmapDecoder(videoBitmapDecoder, bitmapPool)

        Glide.with(context)
                .load(videoInfo.path)
                .asBitmap()
                .override(cropProfile.frameWidth, cropProfile.frameHeight)
                .videoDecoder(fileDescriptorBitmapDecoder)
                .placeholder(BitmapDrawable(retriever.firstFrameThumb))
                .signature(StringSignature((videoInfo.checksum + position).toString()))
                .into(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any pending load for this view, so a late result is not delivered after detach.
        Glide.clear(this)
    }
}
