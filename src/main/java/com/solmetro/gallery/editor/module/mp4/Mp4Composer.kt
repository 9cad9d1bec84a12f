/*
 * Runs one transcode of a source video into an MP4 on a single background thread shared by all
 * instances, then reports exactly one of onCancel, onError or onComplete to the listener.
 * transcode opens the source with a MediaExtractor and picks a video and an audio track by MIME
 * prefix. It hands that extractor and one Mp4MuxWriter to a VideoTranscoder and, when audio exists
 * and is wanted, an AudioTrackTranscoder. A pumping loop then steps the transcoders until they
 * finish or are cancelled, turning each one's presentation time within the trim window into a
 * percentage.
 */
package com.solmetro.gallery.editor.module.mp4

import android.media.MediaExtractor
import android.media.MediaFormat
import com.solmetro.gallery.common.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 聚合功能，串联各个功能模块。
 */
class Mp4Composer(
    private val mOptions: TranscodeOptions,
    private val mListener: Listener
) {
    /**
     * Guards start so repeated calls queue only one job.
     */
    private var started = false
    /**
     * The pumping loops check this before every step, so a cancel takes effect within one step
     * plus at most one 10 ms sleep.
     */
    private var cancelled = false
    /**
     * Holds the exception caught in transcode and decides whether onError fires.
     */
    private var error: Exception? = null

    companion object {
        /**
         * Shared by every instance, so jobs run one after another in submission order and a second
         * composer's start waits for the first to finish.
         */
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    }

    fun start() {
        if (started) {
            return
        }
        started = true
        executor.execute {
            Logger.withTag("Mp4Composer").info("start")
            transcode()
            // Cancel is checked before error, so a job that was cancelled and also failed reports
            // onCancel only.
            if (cancelled) {
                Logger.withTag("Mp4Composer").info("onCancel")
                mListener.onCancel()
            } else if (error != null) {
                mListener.onError(error!!)
                Logger.withTag("Mp4Composer").info("onError")
            } else {
                mListener.onComplete()
                Logger.withTag("Mp4Composer").info("onComplete")
            }
        }
    }

    /**
     * Only sets the flag and never interrupts the worker; if called before start, the later job
     * still sets up, stops at its first loop check, stops the writer and reports onCancel.
     */
    fun cancel() {
        cancelled = true
    }

    /**
     * Progress is (currentTimeUs - trimStartUs) * 100 / durationUs, capped at 100: trimming 2000
     * to 12000 ms gives a start of 2,000,000 µs and a duration of 10,000,000 µs, so 4,500,000 µs
     * reports 25; onProgress fires only when that integer changes.
     */
    private fun reportVideoProgress(transcoder: VideoTranscoder) {
        val trimStart = mOptions.trimStartTimeMs * 1000L
        val durationUs = mOptions.trimEndTimeMs * 1000L - trimStart
        var lastProgress = 0
        while (true) {
            if (cancelled || transcoder.isOutputDone()) {
                break
            }
            val stepResult = transcoder.step()
            // A trim end not after the trim start makes durationUs zero or negative, so progress
            // is skipped rather than divided by it.
            if (durationUs > 0L) {
                val progress = if (transcoder.isOutputDone()) {
                    100L
                } else {
                    minOf(
                        100L,
                        (transcoder.getCurrentTimeUs() - trimStart) * 100 / durationUs
                    )
                }
                if (lastProgress != progress.toInt()) {
                    lastProgress = progress.toInt()
                    mListener.onProgress(lastProgress)
                }
            }
            // A false step is treated as no work done, so the loop sleeps 10 ms instead of
            // spinning.
            if (!stepResult) {
                try {
                    Thread.sleep(10L)
                } catch (e: InterruptedException) {
                    Logger.withTag("Mp4Composer").error(e)
                }
            }
        }
    }

    /**
     * Combined pump for video plus audio, reporting the integer mean of both percentages: video 61
     * and audio 40 sum to 101, giving 50.
     */
    private fun reportProgress(transcoder: VideoTranscoder, audioTranscoder: AudioTrackTranscoder) {
        var lastProgress = 0
        var progressFrame = 0
        val trimStartUs = mOptions.trimStartTimeMs * 1000L
        val durationUs = mOptions.trimEndTimeMs * 1000L - trimStartUs
        // Keeps going until both the video output and the audio track are done, unless cancelled.
        while (!this.cancelled && (!transcoder.isOutputDone() || !audioTranscoder.getIsFinished())) {
            // Because || short-circuits, audio advances only in iterations where the video step
            // returns false; v is false only when neither made progress.
            val v = transcoder.step() || audioTranscoder.writeNextSample()
            progressFrame++
            if (durationUs > 0L && progressFrame % 10 == 0) {
                val videoProgress = if (transcoder.isOutputDone()) {
                    100L
                } else {
                    minOf(
                        100L,
                        (transcoder.getCurrentTimeUs() - trimStartUs) * 100 / durationUs
                    )
                }
                val audioProgress = if (audioTranscoder.getIsFinished()) {
                    100L
                } else {
                    minOf(
                        100L,
                        (audioTranscoder.getLastSampleTimeUs() - trimStartUs) * 100 / durationUs
                    )
                }
                val progress = (videoProgress + audioProgress).toInt() / 2
                if (progress != lastProgress) {
                    lastProgress = progress
                    mListener.onProgress(lastProgress)
                }
            }
            if (!v) {
                try {
                    Thread.sleep(10L)
                } catch (e: InterruptedException) {
                }
            }
        }
    }

    /**
     * Sets up the extractor, writer and transcoders, drives the matching pump, and records any
     * exception for start to report.
     */
    private fun transcode() {
        var formatExtractor: MediaExtractor? = null
        var mp4Writer: Mp4MuxWriter? = null
        var videoTranscoder: VideoTranscoder? = null
        var audioTranscoder: AudioTrackTranscoder? = null
        try {
            formatExtractor = MediaExtractor().apply {
                setDataSource(mOptions.videoInfo.path)
            }

            val trackCount = formatExtractor.trackCount
            var videoTrack = -1
            var audioTrack = -1
            // When several tracks share a kind, the highest index wins; -1 means no track of that
            // kind was found.
            for (i in 0 until trackCount) {
                val format = formatExtractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime != null) {
                    if (mime.startsWith("video/")) {
                        videoTrack = i
                    } else if (mime.startsWith("audio/")) {
                        audioTrack = i
                    }
                }
            }

            // One writer is shared by both transcoders so both tracks go into a single output
            // file.
            mp4Writer = Mp4MuxWriter(mOptions.destPath)
            videoTranscoder = VideoTranscoder(formatExtractor, videoTrack, mp4Writer)
            videoTranscoder.configure(mOptions)
            // Audio is transcoded only when the source has an audio track and the options say it
            // has audio.
            if (audioTrack != -1 && mOptions.videoInfo.hasAudio) {
                audioTranscoder = AudioTrackTranscoder(formatExtractor, audioTrack, mp4Writer)
                audioTranscoder.start(mOptions)
            }
            if (audioTranscoder != null) {
                reportProgress(videoTranscoder, audioTranscoder)
            } else {
                reportVideoProgress(videoTranscoder)
            }
            // Reached after the pump ends, whether it finished or was cancelled.
            mp4Writer.stop()
        } catch (e: Exception) {
            Logger.withTag("Mp4Composer").error(e)
            error = e
        } finally {
            // Runs on success, failure and cancel; a failure here is only logged and never reaches
            // the listener.
            try {
                videoTranscoder?.release()
                audioTranscoder?.release()
                formatExtractor?.release()
                mp4Writer?.release()
            } catch (t: Throwable) {
                Logger.withTag("Mp4Composer").error(t)
            }
        }
    }

    /**
     * Every callback is invoked on the shared executor thread.
     */
    interface Listener {
        fun onComplete()
        fun onProgress(progress: Int)
        fun onError(exception: Exception)
        fun onCancel()
    }
}
