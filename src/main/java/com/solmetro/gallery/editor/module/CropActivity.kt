package com.solmetro.gallery.editor.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solmetro.gallery.R
import com.solmetro.gallery.common.ActivityLauncher
import com.solmetro.gallery.common.BaseActivity
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.common.util.setDebounceOnClickListener
import com.solmetro.gallery.editor.module.data.VideoInfo
import com.solmetro.gallery.editor.module.edit.VideoPlayer
import com.solmetro.gallery.editor.module.edit.VideoView
import com.solmetro.gallery.editor.module.edit.crop.CropView

/**
 * Trims a clip: the frame strip's handles pick the range, the video loops inside it, and next
 * opens the preview with the VideoInfo's cropStart/cropEnd set to the range in milliseconds.
 */
class CropActivity : BaseActivity() {

    companion object {
        private const val TAG = "CropActivity"

        /**
         * Hand-off slot read by onCreate, set before the activity starts.
         */
        private var pendingVideoInfo: VideoInfo? = null

        fun start(context: Context, info: VideoInfo) {
            pendingVideoInfo = info
            ActivityLauncher.startActivity(context, Intent(context, CropActivity::class.java))
        }
    }

    private lateinit var videoInfo: VideoInfo
    private var videoView: VideoView? = null
    private lateinit var cropView: CropView
    private lateinit var rangeTv: TextView

    private var cropStart = 0L
    private var cropEnd = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing to trim after the process was recreated.
        val info = pendingVideoInfo
        if (info == null) {
            finish()
            return
        }
        videoInfo = info
        cropEnd = info.duration
        setContentView(R.layout.gallery_activity_crop)

        val video = findViewById<VideoView>(R.id.video_view)
        video.setVideoInfo(info)
        video.setOnPlayerListener(object : VideoPlayer.ProgressListener {
            override fun onProgress(duration: Int, progress: Int) {
                if (duration > 0) {
                    cropView.setPlayPosition(progress, duration)
                }
            }
        })
        videoView = video

        rangeTv = findViewById(R.id.tv_crop_range)
        cropView = findViewById(R.id.crop_view)
        // The profile must be set before the listener, which reports the first range at once.
        cropView.setVideoInfo(info)
        cropView.setOnCropListener(object : CropView.CropListener {
            override fun onCropChanged(state: Int, left: Int, right: Int, width: Int) {
                onRangeChanged(state, left, right, width)
            }
        })

        findViewById<ImageView>(R.id.btn_close).setDebounceOnClickListener { finish() }
        findViewById<Button>(R.id.btn_next).setDebounceOnClickListener { confirmCrop() }
    }

    /**
     * left and right are track pixels of a strip width pixels long that stands for the whole
     * clip, so a pixel is duration / width milliseconds.
     */
    private fun onRangeChanged(state: Int, left: Int, right: Int, width: Int) {
        if (width <= 0) return
        val duration = videoInfo.duration
        cropStart = Math.max(0L, left.toLong() * duration / width)
        cropEnd = Math.min(duration, right.toLong() * duration / width)
        rangeTv.text = getString(R.string.gallery_crop_range_text, Math.round((cropEnd - cropStart) / 1000f))
        if (state == CropView.CropListener.STATE_CROP_END) {
            videoView?.setRange(cropStart, cropEnd)
        }
    }

    private fun confirmCrop() {
        Logger.withTag(TAG).info("crop: $cropStart - $cropEnd")
        videoInfo.cropStart = cropStart
        videoInfo.cropEnd = cropEnd
        PreviewActivity.start(this, videoInfo)
        finish()
    }

    override fun onStart() {
        super.onStart()
        videoView?.resume()
    }

    override fun onResume() {
        super.onResume()
        videoView?.play()
    }

    override fun onPause() {
        super.onPause()
        videoView?.release()
    }

    override fun onStop() {
        super.onStop()
        videoView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView?.destroy()
    }
}
