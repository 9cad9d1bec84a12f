/*
 * Previews one picked video, places the player and buttons around the window insets, and on "next"
 * either hands the source straight back or transcodes it first. The video arrives through a static
 * field that start fills before launching the screen, and onCreate reads it. Layout is worked out
 * by LayoutProfile each time the root view reports new insets. Transcoding runs through
 * Mp4Composer, whose listener only posts numbered messages to a main-looper Handler, which in turn
 * updates progress, restores the buttons or dispatches the result. On success the result goes to
 * EditorCallbacks and GalleryApp closes all gallery screens.
 */
package com.solmetro.gallery.editor.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.solmetro.gallery.EditorCallbacks
import com.solmetro.gallery.EventTracker
import com.solmetro.gallery.GalleryApp
import com.solmetro.gallery.R
import com.solmetro.gallery.common.BaseActivity
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.common.ToastUtils
import com.solmetro.gallery.common.insetlayout.InsetCallback
import com.solmetro.gallery.common.insetlayout.WindowInsetRelativeLayout
import com.solmetro.gallery.common.util.DimenUtils
import com.solmetro.gallery.common.util.setDebounceOnClickListener
import com.solmetro.gallery.editor.api.VideoResult
import com.solmetro.gallery.editor.module.data.Size
import com.solmetro.gallery.editor.module.data.VideoInfo
import com.solmetro.gallery.editor.module.edit.VideoView
import com.solmetro.gallery.editor.module.mp4.TranscodeOptions
import com.solmetro.gallery.editor.module.mp4.Mp4Composer
import com.solmetro.gallery.editor.module.widget.CircleProgressBar
import java.lang.ref.WeakReference

class PreviewActivity : BaseActivity() {

    companion object {
        /**
         * Handoff from start to onCreate; it is not cleared after reading, so a recreated screen
         * sees the last value given to start, while a fresh process that never called start finds
         * null and finishes at once.
         */
        private var pendingVideoInfo: VideoInfo? = null

        /**
         * Held weakly so the companion does not keep a finished screen alive; set in onCreate and
         * cleared in onDestroy.
         */
        private var instance: WeakReference<PreviewActivity>? = null

        /**
         * An earlier preview is finished before the new info is stored. A context that is not an
         * Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        fun start(context: Context, info: VideoInfo) {
            finishExisting()
            this.pendingVideoInfo = info
            val intent = Intent(context, PreviewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        private fun finishExisting() {
            val activity = instance
            if (activity != null && activity.get() != null) {
                activity.get()!!.finish()
            }
        }
    }

    private lateinit var mInputVideoInfo: VideoInfo

    /**
     * Blocks a second transcode while one runs; it is cleared on the no-transcode path and by the
     * terminal Handler messages.
     */
    private var compressing = false

    private var compressStartTime = 0L

    private lateinit var mRepVideoSource: String

    /**
     * Non-null only between creation and a terminal message, which is what onBackPressed checks.
     */
    private var compressTask: Mp4Composer? = null

    /**
     * Message codes: 1 is progress with an Int percent, 2 is success with the output VideoInfo, 3
     * is cancel and 4 is failure. Using the main looper keeps view updates on the main thread
     * whatever thread the listener calls from.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {

        if (it.what == 1) {
            val progress = it.obj as Int
            findViewById<CircleProgressBar>(R.id.progress_bar)
                    .progress = progress
            val percentTv = findViewById<TextView>(R.id.progress_tv)
            percentTv.text = progress.toString() + "%"
        } else if (it.what == 2 || it.what == 3 || it.what == 4) {
            setProgressMode(false)
            findViewById<FrameLayout>(R.id.progress_root_view).visibility = View.GONE
            compressTask = null
            compressing = false
            if (it.what == 2) {
                val srcVideoInfo = mInputVideoInfo
                val destVideoInfo = it.obj as VideoInfo
                // 打点
                val eventParams = mapOf(
                        "source" to mRepVideoSource,
                        "trantime" to (((SystemClock.elapsedRealtime() - compressStartTime) / 1000).toString()),
                        "size_bef" to (srcVideoInfo.fileSize.toInt() / 1024 / 1024).toString(),
                        "size_aft" to (destVideoInfo.fileSize.toInt() / 1024 / 1024).toString())
                EventTracker.trackEventWithParams("dou_video_tran", eventParams)
                // 回调
                EditorCallbacks.dispatchResult(
                        VideoResult(
                                destVideoInfo.path,
                                destVideoInfo.duration
                        )
                )
                // 关闭所有gallery相关页面
                GalleryApp.finishAll()
            } else if (it.what == 4) {
                // Only failure shows a toast; a cancel (3) just restores the buttons.
                ToastUtils.showToast(R.string.gallery_toast_compress_fail)
            }
        }
        return@Callback true
    })

    private fun layoutVideo(videoInfo: VideoInfo, rootInset: Rect) {
        val contentSize: Size
        // Any rotation other than 0 or 180 swaps the sides, so a 1920x1080 clip rotated 90 is laid
        // out as 1080x1920.
        if (videoInfo.rotation == 0 || videoInfo.rotation == 180) {
            contentSize = Size(videoInfo.width, videoInfo.height)
        } else {
            // width/height是按照横向方向的
            // 但如果视频旋转90度/270度, 则水平方向上的大小和竖直方向上的大小应该相反
            contentSize = Size(videoInfo.height, videoInfo.width)
        }
        val profile = LayoutProfile(this, contentSize, rootInset)

        findViewById<VideoView>(R.id.video_view).let {
            val lp = it.layoutParams as RelativeLayout.LayoutParams
            lp.height = profile.videoHeight
            lp.width = profile.videoWidth
            lp.topMargin = profile.videoTopMargin
        }


        // close button布局
        val topSpace: Int
        // The close button follows the video's top edge only when that edge lies below the top
        // inset by at most 42dp. For example, with inset 80 and margin 100 it sits at 100+5dp, and
        // otherwise it sits at the inset.
        if (profile.videoTopMargin > profile.rootInsetTop + DimenUtils.dpToPx(42)
                || profile.videoTopMargin <= profile.rootInsetTop) {
            topSpace = profile.rootInsetTop
        } else {
            topSpace = profile.videoTopMargin
        }
        findViewById<ImageView>(R.id.btn_close).let {
            val lp = it.layoutParams as RelativeLayout.LayoutParams
            lp.topMargin = topSpace + DimenUtils.dpToPx(5)
        }




        // crop/next button布局
        val bottomSpace: Int
        // With a wide gap below the video the buttons go halfway between the video and the bottom
        // inset: margin 851 and inset 48 give 851-401 = 450. Otherwise they go 5dp above whichever
        // of margin and inset is larger.
        if (profile.videoBottomMargin > profile.rootInsetBottom + DimenUtils.dpToPx(42)) {
            bottomSpace = profile.videoBottomMargin - (profile.videoBottomMargin - profile.rootInsetBottom) / 2
        } else {
            bottomSpace = (if (profile.videoBottomMargin >= profile.rootInsetBottom) {
                profile.videoBottomMargin
            } else {
                profile.rootInsetBottom
            }) + DimenUtils.dpToPx(5)
        }
        findViewById<ImageView>(R.id.btn_crop).let {
            val lp = it.layoutParams as RelativeLayout.LayoutParams
            lp.bottomMargin = bottomSpace
        }
        findViewById<Button>(R.id.btn_next).let {
            val lp = it.layoutParams as RelativeLayout.LayoutParams
            lp.bottomMargin = bottomSpace
        }
    }

    private fun bindVideoInfo(videoInfo: VideoInfo) {
        // Layout is not done here directly; it runs whenever the root view reports insets, so the
        // buttons are only placed once insets have arrived.
        findViewById<WindowInsetRelativeLayout>(R.id.root_view)
                .setInsetCallback(object : InsetCallback {
                    override fun onInsetsChanged(insets: Rect) {
                        layoutVideo(videoInfo, insets)
                    }
                })
        findViewById<VideoView>(R.id.video_view)
                .setVideoInfo(videoInfo)
        // A range is set only when a crop bound is positive; both zero means the full clip.
        if(videoInfo.cropEnd > 0 || videoInfo.cropStart > 0) {
            findViewById<VideoView>(R.id.video_view)
                    .setRange(videoInfo.cropStart, videoInfo.cropEnd)
        }
        findViewById<ImageView>(R.id.btn_close).setDebounceOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.btn_crop).setDebounceOnClickListener {
            val eventParam = mapOf(
                    "source" to mRepVideoSource,
                    "time" to (videoInfo.duration / 1000).toString()
            )
            EventTracker.trackEventWithParams("dou_crop_cl", eventParam)

            CropActivity.start(this, mInputVideoInfo)
        }
        findViewById<Button>(R.id.btn_next).setDebounceOnClickListener {
            startCompress()
        }
    }

    private fun setProgressMode(progress: Boolean) {
        if (progress) {
            findViewById<ImageView>(R.id.btn_close).visibility = View.GONE
            findViewById<ImageView>(R.id.btn_crop).visibility = View.GONE
            findViewById<Button>(R.id.btn_next).visibility = View.GONE
            findViewById<FrameLayout>(R.id.progress_root_view).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.btn_close).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btn_crop).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_next).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.progress_root_view).visibility = View.GONE
        }
    }

    /**
     * Counts the cropped span when a crop bound is set, else the full duration: cropStart 2000 and
     * cropEnd 12500 give 10 seconds.
     */
    private fun startCompress() {
        if (compressing) {
            return
        }
        compressing = true

        Logger.withTag("PreviewActivity")
                .debug("startCompressVideo")
        val srcVideoInfo = mInputVideoInfo

        val durationInSec: Int
        if (srcVideoInfo.cropStart > 0 || srcVideoInfo.cropEnd > 0) {
            durationInSec = ((srcVideoInfo.cropEnd - srcVideoInfo.cropStart).toInt()) / 1000
        } else {
            durationInSec = srcVideoInfo.duration.toInt() / 1000
        }

        val eventParams = mapOf(
                "source" to mRepVideoSource,
                "time" to durationInSec.toString()
        )
        EventTracker
                .trackEventWithParams("dou_edit_end", eventParams)

        val options = TranscodeOptions.create(srcVideoInfo)
        Logger.withTag("PreviewActivity")
                .debug("options:$options")
        // When no transcode is needed the source path is returned as is, with the negation of
        // fromCamera as the third argument, and the screen never enters progress mode.
        if (!options.needsTranscode()) {
            Logger.withTag("PreviewActivity")
                    .info("need no compress")
            compressing = false
            EditorCallbacks.dispatchResult(
                    VideoResult(
                            srcVideoInfo.path,
                            srcVideoInfo.duration,
                            !srcVideoInfo.fromCamera
                    )
            )
            GalleryApp.finishAll()
            return
        }


        // compress progress ui
        val percentBar = findViewById<CircleProgressBar>(R.id.progress_bar)
        // Reset before showing so a previous run's percent is not displayed.
        percentBar.progress = 0
        val percentTv = findViewById<TextView>(R.id.progress_tv)
        percentTv.text = "0%"
        setProgressMode(true)

        compressStartTime = SystemClock.elapsedRealtime();

        val listener = object : Mp4Composer.Listener {
            override fun onComplete() {
                // The output file is read back, and a VideoInfo with hasError turns completion
                // into failure message 4.
                val videoInfo = VideoInfo.fromPath(options.destPath)

                Logger.withTag("PreviewActivity")
                        .info("onComplete: $videoInfo")
                if (videoInfo.hasError) {
                    handler.sendEmptyMessage(4)
                } else {
                    handler.sendMessage(handler.obtainMessage(2, videoInfo))
                }
            }

            override fun onProgress(progress: Int) {
                handler.sendMessage(handler.obtainMessage(1, progress))
            }

            override fun onError(exception: Exception) {
                Logger.withTag("PreviewActivity")
                        .error(exception)
                handler.sendEmptyMessage(4)
            }

            override fun onCancel() {
                handler.sendEmptyMessage(3)
            }
        }
        // Assigned before start so a back press right after can reach cancel.
        compressTask = Mp4Composer(options, listener)
        compressTask!!.start()
    }

    /**
     * While a transcode exists, back only cancels it; compressTask is cleared when message 3
     * arrives, and a later back then closes the screen.
     */
    override fun onBackPressed() {
        if (compressTask != null) {
            compressTask?.cancel()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // pendingVideoInfo must already be set by start; without it the screen closes before any
        // layout is inflated.
        val videoInfo = pendingVideoInfo
        if (videoInfo == null) {
            finish()
            return
        }
        Logger.withTag("PreviewActivity").info( "videoInfo: $videoInfo")

        instance = WeakReference(this)

        mInputVideoInfo = videoInfo

        // Event tag: "shoot" for camera clips, "upload" otherwise.
        mRepVideoSource = if (videoInfo.fromCamera) "shoot" else "upload"


        setContentView(R.layout.gallery_activity_preview)

        bindVideoInfo(videoInfo)

        val eventParam = mapOf<String, String>("source" to mRepVideoSource)
        EventTracker.trackEventWithParams("dou_editvideo", eventParam)

        // Starts in the normal state with buttons shown and progress hidden.
        setProgressMode(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        // Null when onCreate closed the screen before setting the layout.
        findViewById<VideoView>(R.id.video_view)
                ?.destroy()
    }

    /**
     * The player calls are paired with the lifecycle: resume on start, play on resume, release on
     * pause and pause on stop.
     */
    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.video_view)
                .release()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.video_view)
                .play()
    }

    override fun onStart() {
        super.onStart()
        findViewById<VideoView>(R.id.video_view)
                .resume()
    }

    override fun onStop() {
        super.onStop()
        findViewById<VideoView>(R.id.video_view)
                .pause()
    }


}
