/*
 * Shows a horizontally scrolling strip of video frames under a RangeLayout overlay and reports the
 * selected range to a CropListener. setVideoInfo builds the CropProfile on the main thread. It
 * creates the frame extractor on a worker thread, then posts back to fill the adapter. Each report
 * adds the strip's scroll offset (recyclerScrolled) to the overlay's handle positions, giving
 * track coordinates. Scrolling the strip and dragging a handle both produce begin and end reports;
 * handle drags also report changes in between. Detaching releases the extractor, stops the worker
 * and drops pending main-thread posts.
 */
package com.solmetro.gallery.editor.module.edit.crop

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solmetro.gallery.GalleryResources
import com.solmetro.gallery.editor.module.data.VideoInfo

class CropView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), RangeLayout.RangeListener {

    interface CropListener {
        companion object {

            const val STATE_CROP_BEGIN = 1
            const val STATE_CROP_CHANGING = 2
            const val STATE_CROP_END = 3
        }

        /**
         * left and right are in track pixels; width is the profile's totalWidth.
         */
        fun onCropChanged(state: Int, left: Int, right: Int, width: Int)
    }

    private val rangeLayout: RangeLayout
    private val recyclerView: RecyclerView
    private val adapter: CropAdapter
    private val layoutManager: LinearLayoutManager
    private val mainHandler: Handler
    private val workerThread: HandlerThread
    private val workerHandler: Handler
    private var cropProfile: CropProfile? = null
    private var cropListener: CropListener? = null

    init {
        View.inflate(context, GalleryResources.LayoutRes.gallery_layout_crop_view, this)

        rangeLayout = findViewById(GalleryResources.IdRes2.range_layout)
        recyclerView = findViewById(GalleryResources.IdRes2.recycler_view)
        rangeLayout.setOnRangeListener(this)
        adapter = CropAdapter(context)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.clipToPadding = false
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A finger drag starts a crop and the list coming to rest ends it; no report is
                // sent while settling. The overlay's scrolling flag is true only while the strip
                // is offset from its start.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    notifyCropChanged(CropListener.STATE_CROP_BEGIN)
                    rangeLayout.setCropScrolling(recyclerScrolled > 0)
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyCropChanged(CropListener.STATE_CROP_END)
                    rangeLayout.setCropScrolling(false)
                } else {
                    rangeLayout.setCropScrolling(recyclerScrolled > 0)
                }
            }
        })

        mainHandler = Handler(Looper.getMainLooper())
        // Frame extraction runs on this thread, so decoding the first frame does not block the UI
        // thread.
        workerThread = HandlerThread("CropView")
        workerThread.start()
        workerHandler = Handler(workerThread.looper)
    }

    private fun applyPadding(cropProfile: CropProfile) {
        // Frame 0 starts at paddingLeft, which is where RangeLayout puts the left handle's inner
        // edge at rest. clipToPadding = false lets frames scrolled into the padding stay visible.
        recyclerView.setPadding(cropProfile.paddingLeft, cropProfile.paddingTop, cropProfile.paddingRight, cropProfile.paddingTop)
    }

    /**
     * reports the selected range in track coordinates, including the list's scroll offset
     */
    private fun notifyCropChanged(state: Int) {
        // With no profile nothing is reported, so a listener set before setVideoInfo gets no
        // initial report.
        if (this.cropProfile == null) {
            return
        }

        val scrolled = recyclerScrolled
        // Example: scrolled 120 and rangeStart 30 give start 150.
        val start = scrolled + findViewById<RangeLayout>(GalleryResources.IdRes2.range_layout).rangeStart
        val end = scrolled + findViewById<RangeLayout>(GalleryResources.IdRes2.range_layout).rangeEnd
        val total = cropProfile!!.totalWidth
        if (cropListener != null) {
            cropListener!!.onCropChanged(state, start, end, total)
        }
    }

    /**
     * Pixels of track scrolled past the left padding; this assumes every item is frameWidth wide,
     * as onCreateViewHolder sets. Example: paddingLeft 40, frameWidth 100, first visible item 2
     * with left edge -20 gives (40 + 20) + 200 = 260.
     */
    private val recyclerScrolled: Int
        get() {
            if (layoutManager.childCount == 0) {
                return 0
            }

            val cropProfile = cropProfile
            if (cropProfile != null) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition)
                val offsetFromRecyclerRight = firstVisibleView!!.left
                return  (cropProfile.paddingLeft - offsetFromRecyclerRight) + firstVisibleItemPosition * cropProfile.frameWidth
            }
            return 0
        }

    fun setPlayPosition(position: Int, duration: Int) {
        if (cropProfile != null) {
            // Maps playback time to a track x with integer math; a duration of 0 throws
            // ArithmeticException. Example: position 5000, duration 20000, totalWidth 800 give
            // 200. With a scroll of 50 and paddingLeft 40, the cursor lands at view x 190.
            val x = position * cropProfile!!.totalWidth / duration
            rangeLayout.setPlayCursorX(x - recyclerScrolled + cropProfile!!.paddingLeft)
        }
    }

    /**
     * [RangeLayout.RangeListener.onRangeChanged]
     */
    override fun onRangeChanged(state: Int, start: Int, end: Int) {
        // Overlay states map one-to-one; any other value is passed on as 0.
        val cropState = when (state) {
            RangeLayout.RangeListener.STATE_RANGE_BEGIN -> CropListener.STATE_CROP_BEGIN

            RangeLayout.RangeListener.STATE_RANGE_CHANGING -> CropListener.STATE_CROP_CHANGING

            RangeLayout.RangeListener.STATE_RANGE_END -> CropListener.STATE_CROP_END

            else -> 0
        }
        notifyCropChanged(cropState)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The extractor belongs to the adapter, so releasing the adapter frees it.
        adapter.release()
        workerThread.quit()
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun setOnCropListener(listener: CropListener) {
        this.cropListener = listener
        // Reports the current range at once; this is a no-op until a profile exists.
        notifyCropChanged(CropListener.STATE_CROP_END)
    }

    fun setVideoInfo(info: VideoInfo) {
        // Padding and handles are set up at once, while frames appear only after the worker has
        // read the first frame. That first frame is the placeholder for every cell.
        val profile = CropProfile(context, info)
        applyPadding(profile)
        this.cropProfile = profile
        rangeLayout.setCropProfile(profile)
        workerHandler.post(object : Runnable {
            override fun run() {
                val retriever = VideoFrameExtractor(info.path, profile)
                retriever.initFirstFrame()
                mainHandler.post(object : Runnable {
                    override fun run() {
                        adapter.setData(info, profile, retriever)
                    }
                })
            }
        })
    }

    /**
     * Item count stays 0 until setData, so onCreateViewHolder never runs without a profile.
     */
    private class CropAdapter( private val context: Context) : RecyclerView.Adapter<ImageViewHolder>() {

        private var videoInfo: VideoInfo? = null
        private var cropProfile: CropProfile? = null
        private var retriever: VideoFrameExtractor? = null
        private var frameCount: Int = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val root = LayoutInflater.from(context)
                    .inflate(GalleryResources.LayoutRes.gallery_layout_frame_album, parent, false)
            val layoutParams = root.layoutParams
            layoutParams.width = this.cropProfile!!.frameWidth
            layoutParams.height = this.cropProfile!!.frameHeight
            root.layoutParams = layoutParams
            return ImageViewHolder(root)
        }

        fun release() {
            retriever?.release()
        }

        fun setData(videoInfo: VideoInfo, cropProfile: CropProfile, retriever: VideoFrameExtractor) {
            this.frameCount = cropProfile.frameCount
            this.videoInfo = videoInfo
            this.cropProfile = cropProfile
            this.retriever = retriever
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // Evenly spaced frame times, computed in Long. Example: duration 10000 and frameCount
            // 10 put item 3 at 3000.
            val position4Frame = position.toLong() * this.videoInfo!!.duration / frameCount
            holder.image.loadFrame(this.videoInfo!!, this.retriever!!, position4Frame, this.cropProfile!!)
        }

        override fun getItemCount(): Int = frameCount
    }

    private class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated cell layout's root must be an AlbumImage, or this cast throws.
         */
        val image: AlbumImage = itemView as AlbumImage
    }
}
