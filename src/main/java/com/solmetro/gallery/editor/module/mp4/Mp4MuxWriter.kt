/*
 * Writes MPEG-4 output through MediaMuxer while letting samples arrive before the muxer is
 * started. setFormat stores a format for each kind, and start adds a track for every stored
 * format, starts the muxer and flushes buffered samples in arrival order. Before start,
 * writeSample copies sample bytes into a growing direct buffer and keeps their metadata; after
 * start it passes samples straight to the muxer. setFormat must precede start, and stop precedes
 * release.
 */
package com.solmetro.gallery.editor.module.mp4

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.editor.module.data.SampleType
import java.nio.ByteBuffer
import java.nio.ByteOrder

class Mp4MuxWriter(path: String) {
    companion object

    /**
     * Created in the constructor, so the output path is opened as soon as the writer exists.
     */
    private val muxer: MediaMuxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    /**
     * Starts at 64 KiB and doubles whenever a sample would not fit.
     */
    private var bufferSize = 64 * 1024
    private var pendingBuffer: ByteBuffer =
        ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder())

    private var videoFormat: MediaFormat? = null
    private var audioFormat: MediaFormat? = null
    /**
     * Stay 0 until start assigns the indices the muxer returns.
     */
    private var videoTrackIndex = 0
    private var audioTrackIndex = 0
    private var started = false
    private val pendingSamples: MutableList<PendingSample> = ArrayList()

    private fun trackIndexFor(sampleType: SampleType): Int = when (sampleType) {
        SampleType.AUDIO -> audioTrackIndex
        SampleType.VIDEO -> videoTrackIndex
    }

    /**
     * Only the first call acts; tracks are added from whatever formats are set at that moment.
     */
    fun start() {
        if (started) {
            return
        }
        Logger.withTag("Mp4MuxWriter").debug("start")
        started = true
        if (videoFormat != null) {
            videoTrackIndex = muxer.addTrack(videoFormat!!)
            Logger.withTag("Mp4MuxWriter")
                .debug("add video track: $videoTrackIndex")
        }
        if (audioFormat != null) {
            audioTrackIndex = muxer.addTrack(audioFormat!!)
            Logger.withTag("Mp4MuxWriter")
                .debug("add audio track: $audioTrackIndex")
        }
        muxer.start()
        val buffer = pendingBuffer
        if (pendingSamples.size > 0) {
            // Flip turns the written region into the readable range from 0 to the total buffered
            // byte count.
            buffer.flip()
            Logger.withTag("Mp4MuxWriter")
                .debug("write pending sample, sampleSize=" + pendingSamples.size + ", limit=" + buffer.limit())
            var offset = 0
            val bufferInfo = MediaCodec.BufferInfo()
            // Bytes were appended back to back, so each offset is the sum of earlier sizes: sizes
            // 100 and 250 give offsets 0 and 100.
            for (sample in pendingSamples) {
                sample.copyTo(bufferInfo, offset)
                muxer.writeSampleData(trackIndexFor(sample.sampleType), buffer, bufferInfo)
                offset += sample.size
            }
        }
        // Buffered data is dropped after the flush; later writes go straight to the muxer.
        pendingSamples.clear()
        pendingBuffer.clear()
    }

    /**
     * Has effect only before start; a later call replaces the stored format but adds no track.
     */
    fun setFormat(sampleType: SampleType, format: MediaFormat) {
        when (sampleType) {
            SampleType.AUDIO -> audioFormat = format
            SampleType.VIDEO -> videoFormat = format
        }
    }

    /**
     * Buffered writes change the caller's buffer position and limit.
     */
    fun writeSample(sampleType: SampleType, byteBuffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        if (started) {
            muxer.writeSampleData(trackIndexFor(sampleType), byteBuffer, bufferInfo)
            return
        }
        // Narrows the view to exactly this sample's bytes.
        byteBuffer.limit(bufferInfo.offset + bufferInfo.size)
        byteBuffer.position(bufferInfo.offset)
        // Growth example: with 60 KiB pending in a 64 KiB buffer and a 10 KiB sample, the size
        // doubles to 128 KiB, the old 60 KiB is copied, then the sample is appended.
        if (byteBuffer.remaining() > pendingBuffer.remaining()) {
            Logger.withTag("Mp4MuxWriter")
                .info("expand pending size: $bufferSize ")
            val oldBuf = pendingBuffer
            // grow until the pending data and the new sample both fit
            do {
                bufferSize *= 2
            } while (bufferSize < oldBuf.position() + byteBuffer.remaining())
            pendingBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder())
            oldBuf.flip()
            pendingBuffer.put(oldBuf)
        }
        pendingBuffer.put(byteBuffer)
        // Only size, time and flags are kept; the offset is recomputed at flush.
        pendingSamples.add(PendingSample(sampleType, bufferInfo))
    }

    /**
     * The muxer is stopped only if start ran.
     */
    fun stop() {
        if (started) {
            muxer.stop()
        }
    }

    fun release() {
        muxer.release()
    }

    /**
     * Copies BufferInfo fields at write time, since the caller may reuse its BufferInfo object.
     */
    private class PendingSample (
        val sampleType: SampleType,
        bufferInfo: MediaCodec.BufferInfo
    ) {
        val size: Int = bufferInfo.size
        private val presentationTimeUs: Long = bufferInfo.presentationTimeUs
        private val flags: Int = bufferInfo.flags

        fun copyTo(bufferInfo: MediaCodec.BufferInfo, offset: Int) {
            bufferInfo.set(offset, size, presentationTimeUs, flags)
        }
    }
}
