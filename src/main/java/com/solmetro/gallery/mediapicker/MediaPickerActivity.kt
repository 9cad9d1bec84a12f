/*
 * Lets the user pick one image or video from scanned device media, with picker_type 1 showing
 * images and 2 showing videos. onCreate binds views, builds the grid adapter and starts a
 * MediaScanner scan with this activity as listener; onMediaGroupSelected then stores the folders
 * and shows the first one. Tapping the title slides a lazily inflated folder list in or out, and
 * onFolderSelected swaps the grid's contents. A picked item is handed to ImagePicker or
 * VideoPicker, and onDestroy detaches the scanner and calls cancel on the picker for the current
 * mode.
 */
package com.solmetro.gallery.mediapicker

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.solmetro.gallery.EventTracker
import com.solmetro.gallery.GalleryResources
import com.solmetro.gallery.common.ActivityLauncher
import com.solmetro.gallery.common.BaseActivity
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.common.util.setDebounceOnClickListener
import com.solmetro.gallery.editor.module.data.VideoInfo
import com.solmetro.gallery.mediapicker.adapter.ChooseFolderAdapter
import com.solmetro.gallery.mediapicker.adapter.MediaPickerAdapter
import com.solmetro.gallery.mediapicker.adapter.entity.ImageItem
import com.solmetro.gallery.mediapicker.adapter.entity.MediaItem
import com.solmetro.gallery.mediapicker.adapter.entity.VideoItem
import com.solmetro.gallery.mediapicker.picker.ImagePicker
import com.solmetro.gallery.mediapicker.picker.VideoPicker
import com.solmetro.gallery.mediapicker.scan.ImageInfo
import com.solmetro.gallery.mediapicker.scan.MediaFolder
import com.solmetro.gallery.mediapicker.scan.MediaInfo
import com.solmetro.gallery.mediapicker.scan.MediaScanner
import com.solmetro.gallery.mediapicker.scan.ScanResult2

class MediaPickerActivity : BaseActivity(), MediaScanListener {

    private var allowSelect = false
    /**
     * Picker mode from the picker_type extra: 1 for images, 2 for videos; stays 1 when the extra
     * is absent.
     */
    private var pickerType = 1

    /**
     * True while the folder panel is shown; flipped as soon as an animation starts, not when it
     * ends.
     */
    private var folderOpen = false
    private lateinit var mFolderTitleLayout: View //选择文件夹二级菜单区域
    private lateinit var mFolderNameTv: TextView
    private lateinit var mFolderArrowIv: ImageView

    private lateinit var mPickerContainerView: View
    private lateinit var mPickerRecyclerView: RecyclerView //图片展示区域
    private lateinit var mFolderChooseStub: ViewStub
    private var folderChooseView: View? = null    //文件夹选择区域

    private lateinit var mIvBack: ImageView

    override fun onBackPressed() {
        // Back first closes an open folder panel instead of leaving the screen.
        if (folderOpen) {
            toggleFolderPanel()
            return
        }
        super.onBackPressed()
    }

    private lateinit var mMediaScanner: MediaScanner
    private lateinit var mPickerEnityData: MutableList<MediaItem>
    private lateinit var mAdapter: MediaPickerAdapter
    /**
     * Null until the scan reports; toggleFolderPanel does nothing while it is null.
     */
    private var folders: MutableList<MediaFolder>? = null
    private var currentFolder: MediaFolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar(true)
        pickerType = intent.getIntExtra("picker_type", pickerType)
        setContentView(GalleryResources.LayoutRes.gallery_activity_media_picker)
        // Binds views and builds the adapter; it must follow setContentView and run before the
        // scan starts, so the scan callback finds the views bound.
        applyImmersiveFlags()
        mMediaScanner = MediaScanner.create(this)
        mMediaScanner.scan(pickerType, this)
        // The arrow stays hidden until the scan reports more than one folder.
        mFolderArrowIv.visibility = View.GONE
        if (pickerType == 1) {
            mFolderNameTv.setText(GalleryResources.StringRes.media_picker_all_image)
        } else if (pickerType == 2) {
            mFolderNameTv.setText(GalleryResources.StringRes.media_picker_all_video)
        }
        EventTracker.trackEvent("dou_selectvideo")
    }

    private fun applyImmersiveFlags() {
        // 获取各个控件
        mFolderTitleLayout = findViewById(GalleryResources.IdRes2.layout_folder_title)
        mFolderNameTv = findViewById(GalleryResources.IdRes2.tv_folder_name)
        mFolderArrowIv = findViewById(GalleryResources.IdRes2.iv_folder_arrow)
        mPickerContainerView = findViewById(GalleryResources.IdRes2.picker_container)
        mPickerRecyclerView = findViewById(GalleryResources.IdRes2.picker_recycler_view)
        mFolderChooseStub = findViewById(GalleryResources.IdRes2.stub_folder_choose)
        mIvBack = findViewById(GalleryResources.IdRes2.iv_back)

        //给各个控件添加事件
        mFolderTitleLayout.setDebounceOnClickListener {
            toggleFolderPanel()
        }

        mIvBack.setDebounceOnClickListener {
            finish()
        }

        //初始化 RecyclerView
        mPickerEnityData = arrayListOf()
        mAdapter = MediaPickerAdapter(this, pickerType, this, mPickerEnityData)
        mAdapter.attach(mPickerRecyclerView)
    }

    private fun toggleFolderPanel() {
        folders.also { folders ->
            if (folders == null || folders.size == 1) {
                return
            }
            inflateFolderChooser(folders)
            // Slides by the container's full height: hidden means shifted up by that height, shown
            // means at 0.
            val translation = -mPickerContainerView.height
            // Centres the pivot so the arrow spins in place; it stays turned 180° while the panel
            // is open.
            mFolderArrowIv.pivotX = mFolderArrowIv.width / 2f
            mFolderArrowIv.pivotY = mFolderArrowIv.height / 2f
            if (folderOpen) {
                //隐藏folderChooseView
                val translationY = ObjectAnimator.ofFloat(
                    folderChooseView!!, "translationY",
                    0f, translation.toFloat()
                )
                //旋转
                val rotation = ObjectAnimator.ofFloat(
                    mFolderArrowIv, "rotation",
                    180f, 0f
                )
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(translationY, rotation)
                animatorSet.duration = 300
                animatorSet.start()
                folderOpen = false
            } else {
                //显示folderChooseView
                val translationY = ObjectAnimator.ofFloat(
                    folderChooseView!!, "translationY",
                    translation.toFloat(), 0f
                )
                //旋转
                val rotation = ObjectAnimator.ofFloat(
                    mFolderArrowIv, "rotation",
                    0f, 180f
                )
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(translationY, rotation)
                animatorSet.duration = 300
                animatorSet.start()
                folderOpen = true
            }
        }
    }

    private fun inflateFolderChooser(folders: MutableList<MediaFolder>) {
        // A ViewStub can only be inflated once, so later calls keep the stored view; the folder
        // list is built from the folders present at first inflation.
        if (folderChooseView != null) {
            return
        }
        // Inflate.
        val layout = mFolderChooseStub.inflate()
        val folderRecyclerView =
            layout.findViewById<RecyclerView>(GalleryResources.IdRes2.folder_recycler_view)
        val folderAdapter =
            ChooseFolderAdapter(this, this, folders)
        folderAdapter.attach(folderRecyclerView)
        folderChooseView = layout
    }

    fun isSelectAllowed(): Boolean {
        return allowSelect
    }

    override fun onMediaSelected(info: MediaInfo) {
        Logger.withTag(TAG).debug("onMediaPick: ${info.path}")
        // Images finish the screen right after dispatch; videos are dispatched and tracked, but
        // the activity is not finished here.
        if (pickerType == 1) {
            ImagePicker.dispatchResult(info as ImageInfo)
            finish()
        } else if (pickerType == 2) {
            VideoPicker.dispatchResult(info as com.solmetro.gallery.mediapicker.scan.VideoInfo)
            val videoInfo = VideoInfo.fromPath(info.path)
            // Duration is in milliseconds and is reported in seconds with two decimals, e.g. 15320
            // becomes 15.32.
            val durationText = String.format("%.2f", videoInfo.duration / 1000.0)
            val mapOf = mapOf(Pair("time", durationText))
            EventTracker.trackEventWithParams("dou_select_end", mapOf)
        }
    }

    override fun onFolderSelected(folder: MediaFolder) {
        Logger.withTag(TAG).verbose("onFolderSelect: ${folder.name}")
        chooseFolder(folder)
        // Closes the panel after a choice so the grid is visible again.
        if (folderOpen) {
            toggleFolderPanel()
        }
    }

    private fun chooseFolder(folder: MediaFolder) {
        Logger.withTag(TAG)
            .verbose("chooseFolder: ${folder.name}, imageSize=${folder.images.size}, videoSize=${folder.videos.size}")
        // Choosing the folder already shown skips rebuilding the grid.
        if (currentFolder == folder) {
            return
        }
        currentFolder = folder
        mFolderNameTv.text = folder.name
        val items: MutableList<MediaItem> = arrayListOf()
        // Folder type decides which list is wrapped; any other type leaves the grid empty.
        if (folder.type == 1) {
            folder.images.forEach {
                items.add(ImageItem(it))
            }
        } else if (folder.type == 2) {
            folder.videos.forEach {
                items.add(VideoItem(it))
            }
        }
        mAdapter.setNewData(items)
    }

    override fun onMediaGroupSelected(result: ScanResult2) {
        Logger.withTag(TAG).verbose("onMediaScanFinish")
        // Only the folder group matching the picker type is used, and its first folder becomes the
        // default view.
        val defaultFolders =
            if (pickerType == 1) result.imageFolders else result.videoFolders
        if (defaultFolders.isNotEmpty()) {
            chooseFolder(defaultFolders[0])
        }
        // The arrow shows unless exactly one folder exists, matching the single-folder guard in
        // toggleFolderPanel.
        if (defaultFolders.size == 1) {
            mFolderArrowIv.visibility = View.GONE
        } else {
            mFolderArrowIv.visibility = View.VISIBLE
        }
        // Stored last, so toggles before this point are ignored.
        this.folders = defaultFolders.toMutableList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the scan listener so a late result does not reach the destroyed activity.
        mMediaScanner.clearCallback()
        if (pickerType == 1) {
            ImagePicker.cancel()
        } else if (pickerType == 2) {
            VideoPicker.cancel()
        }
    }

    companion object {
        private const val TAG = "MediaPickerActivity"

        /**
         * Starts the picker; pickerType travels as the picker_type extra read in onCreate.
         */
        fun start(context: Context, pickerType: Int) {
            val starter = Intent(context, MediaPickerActivity::class.java)
            starter.putExtra("picker_type", pickerType)
            ActivityLauncher.startActivity(context, starter)
        }
    }
}
