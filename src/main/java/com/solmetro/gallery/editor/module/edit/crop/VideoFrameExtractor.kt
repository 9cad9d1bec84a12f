/*
 * Produces thumbnail bitmaps of a video file at given timestamps for the crop strip, sized from
 * the CropProfile's thumbWidth and frameHeight. Callers must run initFirstFrame before getFrameAt,
 * because each failure path of getFrameAt returns a bitmap made from firstFrameThumb. Each lookup
 * borrows a MediaMetadataRetriever from a pool guarded by poolLock, fetches and scales one frame,
 * then puts the retriever back and wakes waiting threads. With maxRetrievers at 1 only one
 * retriever is opened on the file, so concurrent callers are served one after another.
 */
package com.solmetro.gallery.editor.module.edit.crop

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.common.file.SdkCheck
import java.io.File
import java.io.FileInputStream
import java.util.LinkedList

class VideoFrameExtractor(private val path: String, private val profile: CropProfile) : FrameExtractor {
    /**
     * Cap on retrievers opened on the file; at 1, any caller that finds the pool empty blocks in
     * acquireRetriever until the retriever is returned.
     */
    private val maxRetrievers = 1
    private val retrieverPool = LinkedList<MediaMetadataRetriever>()
    private val poolLock = Object()
    /**
     * Counts retrievers whose data source opened; it is compared against maxRetrievers and never
     * decreased in this class.
     */
    private var openCount = 0
    /**
     * Fallback frame set by initFirstFrame; reading it before that throws because it is lateinit.
     */
    lateinit var firstFrameThumb: Bitmap

    /**
     * 获取指定时间戳的帧
     */

    private fun extractFrame(
        timeUs: Long,
        mediaRetriever: MediaMetadataRetriever,
        approx: Boolean
    ): Bitmap? {
        var frame: Bitmap? = null
        // approx picks the nearest sync frame, which is cheaper to decode than the exact frame
        // chosen otherwise.
        val option = if (approx) {
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
        } else {
            MediaMetadataRetriever.OPTION_CLOSEST
        }
        try {
            // When this check holds, the retriever decodes straight to the target size; otherwise
            // the full frame is fetched and scaled below.
            if (SdkCheck.isAtLeastO_MR1) {
                return mediaRetriever.getScaledFrameAtTime(
                    timeUs,
                    option,
                    profile.thumbWidth,
                    profile.frameHeight
                )
            }
            frame = mediaRetriever.getFrameAtTime(timeUs, option)
            return Bitmap.createScaledBitmap(
                frame,
                profile.thumbWidth,
                profile.frameHeight,
                true
            )
        } catch (t: Throwable) {
            Logger.withTag(TAG).error("getScaledFrameAtTime: $timeUs", t)
        }
        // Reached only after an exception: null if no frame was fetched, or the unscaled frame if
        // fetching worked and only scaling failed.
        return frame
    }

    private fun releaseRetriever(mediaRetriever: MediaMetadataRetriever) {
        synchronized(poolLock) {
            retrieverPool.add(mediaRetriever)
            poolLock.notifyAll()
        }
    }

    /**
     * 初始化视频第一帧
     */
    private fun createFirstFrameThumb(): Bitmap {
        var frameThumb: Bitmap? = null
        try {
            val mediaRetriever = acquireRetriever()
            if (mediaRetriever != null) {
                // A negative time lets the retriever return any frame it considers representative;
                // if that yields nothing, the sync frame nearest 1,000,000 µs (one second) is
                // tried.
                frameThumb = extractFrame(-1, mediaRetriever, approx = true)
                if (frameThumb == null)
                    frameThumb = extractFrame(1000000, mediaRetriever, approx = true)
                releaseRetriever(mediaRetriever)
            }
        } catch (t: Throwable) {
            Logger.withTag(TAG).error("initFrameThumb", t)
        }
        if (frameThumb == null) {
            // Without any frame, a black frameWidth by cropWidth RGB_565 bitmap is used so
            // firstFrameThumb is never null.
            frameThumb = Bitmap.createBitmap(
                profile.frameWidth,
                profile.cropWidth,
                Bitmap.Config.RGB_565
            )
            frameThumb.eraseColor(Color.BLACK)
        }
        return frameThumb!!
    }

    private fun acquireRetriever(): MediaMetadataRetriever? {
        try {
            synchronized(poolLock) {
                // 从池子里面取，没有的话就新建一个
                var mediaRetriever: MediaMetadataRetriever? = retrieverPool.poll()
                if (null == mediaRetriever) {
                    // openCount only grows in this class, and only once a data source has
                    // opened, so at most maxRetrievers working instances are ever created.
                    if (openCount < maxRetrievers) {
                        mediaRetriever = MediaMetadataRetriever()
                        val sdcardFile = File(this.path)
                        val sourceUri = sdcardFile.absolutePath
                        // The stream is closed once setDataSource has its descriptor; openCount
                        // grows only if this succeeds, and any exception is logged and makes the
                        // method return null.
                        val inputStream = FileInputStream(sourceUri)
                        mediaRetriever.setDataSource(inputStream.fd)
                        inputStream.close()
                        openCount++
                    } else {
                        // Pool empty and cap reached: wait releases poolLock until
                        // releaseRetriever adds one and calls notifyAll; the loop polls again
                        // because another waiter may take it first.
                        while (true) {
                            mediaRetriever = retrieverPool.poll()
                            if (mediaRetriever != null) {
                                break
                            }
                            poolLock.wait()
                        }
                    }
                }
                return mediaRetriever
            }
        } catch (t: Throwable) {
            Logger.withTag(TAG).error("takeRetriever", t)
        }
        return null
    }

    /**
     * 获取指定时间戳的帧
     */
    fun getFrameAt(timeUs: Long): Bitmap? {
        val startAt = SystemClock.elapsedRealtime()
        val mediaRetriever = acquireRetriever()
        if (mediaRetriever != null) {
            val frameThumb = extractFrame(timeUs, mediaRetriever, true)
            releaseRetriever(mediaRetriever)
            // A null frame falls back to the first-frame thumbnail.
            if (frameThumb == null) {
                Logger.withTag(TAG)
                    .debug("getFrameAtTime 1 $timeUs, cost=${SystemClock.elapsedRealtime() - startAt}")
                return Bitmap.createBitmap(firstFrameThumb)
            }
            // 颜色全黑则取默认帧
            if (frameThumb.getPixel(
                    frameThumb.width / 2,
                    frameThumb.height / 2
                ) == Color.BLACK
            ) {
                Logger.withTag(TAG)
                    .debug("getFrameAtTime 2 $timeUs, cost=${SystemClock.elapsedRealtime() - startAt}")
                return Bitmap.createBitmap(firstFrameThumb)
            }
            Logger.withTag(TAG)
                .debug("getFrameAtTime 3 $timeUs, cost=${SystemClock.elapsedRealtime() - startAt}")
            return frameThumb
        }
        // Reached when no retriever could be acquired.
        return Bitmap.createBitmap(firstFrameThumb)
    }

    fun initFirstFrame() {
        firstFrameThumb = createFirstFrameThumb()
    }

    /**
     * FrameExtractor entry point; widens the Int timestamp and delegates to getFrameAt.
     */
    override fun extractFrame(timeUs: Int): Bitmap? = getFrameAt(timeUs.toLong())

    fun release() {
    }

    private companion object {
        private const val TAG = "VideoFrameRetriever"
    }
}
