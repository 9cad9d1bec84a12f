/*
 * Shows one folder's media as a grid of tiles built from MediaItem entries, where item type 2 is
 * an image and 3 is a video. The constructor picks the column count from screen width, sets up
 * spacing and registers one layout per type. attach must then install these on the RecyclerView
 * and show a type-specific empty message. convert routes each item to its binder, which loads a
 * Glide thumbnail and reports a tap to onMediaSelected, and video tiles also show a formatted
 * duration.
 */
package com.solmetro.gallery.mediapicker.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solmetro.gallery.R
import com.solmetro.gallery.common.widget.GridSpacingItemDecoration
import com.solmetro.gallery.common.util.DimenUtils
import com.solmetro.gallery.common.util.ViewUtils
import com.solmetro.gallery.mediapicker.MediaScanListener
import com.solmetro.gallery.mediapicker.adapter.entity.ImageItem
import com.solmetro.gallery.mediapicker.adapter.entity.MediaItem
import com.solmetro.gallery.mediapicker.adapter.entity.VideoItem

class MediaPickerAdapter(context: Context,
                         private val mediaType: Int,
                         private val presenter: MediaScanListener,
                         data: MutableList<MediaItem>) : BaseMultiItemQuickAdapter<MediaItem, BaseViewHolder>(data) {

    private val layoutManager: GridLayoutManager
    private val itemDecoration: RecyclerView.ItemDecoration

    /**
     * Converts width in pixels to dp, for example 1080 px at density 3.0 gives 360.
     */
    private fun screenWidthDp(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return (displayMetrics.widthPixels / displayMetrics.density).toInt()
    }

    init {
        mContext = context
        // Screens under 360 dp get three columns and others get four, and the same count feeds the
        // span lookup and the spacing decoration.
        val spanCount = if (screenWidthDp(context) < 360) 3 else 4
        layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            override fun getSpanSize(position: Int): Int {
                val type = getItemViewType(position)
                // the empty view (type 1365) takes the whole row
                return if (type == 1365) spanCount else 1
            }
        }
        itemDecoration = GridSpacingItemDecoration(DimenUtils.dpToPx(2), spanCount)
        addItemType(2, R.layout.gallery_layout_picker_item_image)
        addItemType(3, R.layout.gallery_layout_picker_item_video)
    }

    /**
     * Turns milliseconds into mm:ss, or into hh:mm:ss from one hour up. For example, 75000 gives
     * minute 1 and sec 15, so 01:15, while 3725000 gives hour 1, minute 62 and sec
     * 3725-3600-120=5, so 01:02:05. Anything under one second gives 00:00, and more than 99 hours
     * shows as 99:59:59.
     */
    private fun formatDuration(duration: Int): String {
        val second = duration / 1000
        if (second <= 0) return "00:00"
        val minute: Int
        val hour: Int
        val sec: Int
        if (second < 60) {
            hour = 0
            minute = 0
            sec = second
        } else {
            minute = second / 60
            if (minute < 60) {
                hour = 0
                sec = second % 60
            } else {
                hour = minute / 60
                if (hour > 99) return "99:59:59"
                sec = second - hour * 3600 - (minute - hour * 60) * 60
            }
        }
        val sb = StringBuilder()
        if (hour > 0) {
            sb.append(twoDigits(hour)).append(":")
        }
        // minute % 60 drops the whole hours already shown, so 62 becomes 02.
        sb.append(twoDigits(minute % 60)).append(":").append(twoDigits(sec))
        return sb.toString()
    }

    private fun twoDigits(`val`: Int): String {
        // Pads 0 to 9 with a leading zero, while other values, negatives included, print
        // unchanged.
        return if (`val` < 0 || `val` > 9) `val`.toString() else "0" + `val`
    }

    private fun bindImage(helper: BaseViewHolder, item: ImageItem) {
        val imageView = helper.getView<ImageView>(R.id.iv_cover)
        val image = item.imageInfo

        Glide.with(mContext).load(image.path).into(imageView)
        ViewUtils.setOnClick(imageView, View.OnClickListener { presenter.onMediaSelected(image) })
    }

    private fun bindVideo(helper: BaseViewHolder, item: VideoItem) {
        val video = item.videoInfo
        val imageView = helper.getView<ImageView>(R.id.iv_cover)
        helper.setText(R.id.tv_duration, formatDuration(video.duration))
        Glide.with(mContext).load(video.path).asBitmap().into(imageView)
        ViewUtils.setOnClick(imageView, View.OnClickListener { presenter.onMediaSelected(video) })
    }

    fun attach(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.layoutManager = layoutManager
        bindToRecyclerView(recyclerView)
        // The empty layout is inflated against the bound RecyclerView, so this must follow
        // bindToRecyclerView. mediaType 1 selects the no-image text and any other value the
        // no-video text.
        setEmptyView(R.layout.gallery_layout_picker_empty)
        (emptyView!!.findViewById<View>(R.id.tv_empty_title) as TextView)
                .setText(if (mediaType == 1)
                    R.string.media_picker_find_no_image
                else
                    R.string.media_picker_find_no_video)
    }

    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        // Items of any other type are left unbound.
        if (item.itemType == 2) {
            bindImage(holder, item as ImageItem)
        } else if (item.itemType == 3) {
            bindVideo(holder, item as VideoItem)
        }
    }
}
