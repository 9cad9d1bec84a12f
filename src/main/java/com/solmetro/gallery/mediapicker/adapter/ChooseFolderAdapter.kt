/*
 * Shows scanned media folders as a vertical list, where each row has the folder name, its item
 * count and a Glide cover taken from the folder's first item. attach must be called first to give
 * the RecyclerView a linear layout and bind the adapter. convert then fills each row as it appears
 * and sends a tap on the row to the listener's onFolderSelected.
 */
package com.solmetro.gallery.mediapicker.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solmetro.gallery.R
import com.solmetro.gallery.common.util.ViewUtils
import com.solmetro.gallery.mediapicker.MediaScanListener
import com.solmetro.gallery.mediapicker.scan.ImageInfo
import com.solmetro.gallery.mediapicker.scan.MediaFolder
import com.solmetro.gallery.mediapicker.scan.VideoInfo

class ChooseFolderAdapter constructor(context: Context,
                                      private val presenter: MediaScanListener,
                                      folderList: MutableList<MediaFolder>) :
        BaseQuickAdapter<MediaFolder, BaseViewHolder>(R.layout.gallery_layout_choose_folder_item,
                folderList) {

    /**
     * mContext is set here because attach uses it to build the layout manager before any row
     * exists.
     */
    init {
        mContext = context
    }

    private fun loadImageCover(imageView: ImageView, image: ImageInfo) {
        Glide.with(mContext).load(image.path).into(imageView)
    }

    private fun loadVideoCover(imageView: ImageView, video: VideoInfo) {
        // asBitmap makes Glide decode a still image from the video file for the cover.
        Glide.with(mContext).load(video.path).asBitmap().into(imageView)
    }

    fun attach(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        bindToRecyclerView(recyclerView)
    }

    override fun convert(holder: BaseViewHolder, folder: MediaFolder) {
        holder.setText(R.id.tv_name, folder.name)
        val imageView = holder.getView<ImageView>(R.id.iv_cover)
        val count: Int
        // type 1: image folder, otherwise video folder
        if (folder.type == 1) {
            count = folder.images.size
            // The first item is the cover, so each folder passed in must hold at least one item of
            // its own type.
            loadImageCover(imageView, folder.images[0])
        } else {
            count = folder.videos.size
            loadVideoCover(imageView, folder.videos[0])
        }
        holder.setText(R.id.tv_count, count.toString())
        ViewUtils.setOnClick(holder.getView<View>(R.id.root_view),
                View.OnClickListener { presenter.onFolderSelected(folder) })
    }
}
