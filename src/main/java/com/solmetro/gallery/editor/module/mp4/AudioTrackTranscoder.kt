/*
 * Copies one audio track's compressed samples from a MediaExtractor into the muxer without
 * decoding, keeping only samples inside the trim window. Call start first: it selects the track,
 * gives its format to the muxer and sizes the direct buffer. Callers then poll writeNextSample on
 * an extractor shared with other tracks. A false return means either that the current sample
 * belongs to another track or that this track has ended.
 */
package com.solmetro.gallery.editor.module.mp4

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import com.solmetro.gallery.editor.module.data.SampleType
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AudioTrackTranscoder(
    private val extractor: MediaExtractor,
    private val trackIndex: Int,
    private val muxWriter: Mp4MuxWriter,
) {

    private var maxInputSize = 0
    private lateinit var byteBuffer: ByteBuffer
    private lateinit var bufferInfo: MediaCodec.BufferInfo

    private var startTimeUs = 0L
    private var endTimeUs = 0L
    private var sawEos = false
    private var reachedEnd = false
    /**
     * Used after end-of-stream so that this track's leftover samples are consumed and do not keep
     * the shared extractor from reaching other tracks.
     */
    private fun skipTrackSamples() {
        while (extractor.sampleTrackIndex == trackIndex) {
            extractor.advance()
        }
    }

    fun start(options: TranscodeOptions) {
        extractor.selectTrack(trackIndex)
        val format = extractor.getTrackFormat(trackIndex)
        muxWriter.setFormat(SampleType.AUDIO, format)
        maxInputSize = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
        } else {
            64 * 1024
        }
        byteBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder())
        bufferInfo = MediaCodec.BufferInfo()
        // Trim bounds arrive in milliseconds and are kept in microseconds to match extractor
        // sample times, so 1500 ms becomes 1500000 us.
        startTimeUs = options.trimStartTimeMs * 1000L
        endTimeUs = options.trimEndTimeMs * 1000L
        lastSampleTimeUs = startTimeUs
    }

    fun writeNextSample(): Boolean {
        if (sawEos) {
            skipTrackSamples()
            return false
        }
        val index = extractor.sampleTrackIndex
        // A negative track index means the extractor has no samples left. Both that case and
        // passing the trim end write one empty sample flagged end-of-stream, and then finish.
        if (reachedEnd || index < 0) {
            byteBuffer.clear()
            bufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
            muxWriter.writeSample(SampleType.AUDIO, byteBuffer, bufferInfo)
            sawEos = true
            return true
        }
        if (index != trackIndex) {
            return false
        }

        byteBuffer.clear()
        val size = extractor.readSampleData(byteBuffer, 0)
        if (size > maxInputSize) {
            // Grow the buffer to twice the sample size and carry over the old contents
            val oldBuffer = byteBuffer
            maxInputSize = size * 2
            byteBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder())
            byteBuffer.put(oldBuffer)
        }
        var flags = 0
        if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
            flags = flags or MediaCodec.BUFFER_FLAG_KEY_FRAME
        }
        val presentationTimeUs = extractor.sampleTime
        // Both bounds are inclusive. A sample before the start is skipped but still advanced past,
        // while the first sample after the end makes the next call write end-of-stream.
        if (startTimeUs <= presentationTimeUs && endTimeUs >= presentationTimeUs) {
            bufferInfo.set(0, size, presentationTimeUs, flags)
            muxWriter.writeSample(SampleType.AUDIO, byteBuffer, bufferInfo)
            lastSampleTimeUs = presentationTimeUs
        } else if (presentationTimeUs > endTimeUs) {
            reachedEnd = true
        }
        extractor.advance()
        return true
    }

    fun getLastSampleTimeUs(): Long {
        return lastSampleTimeUs
    }

    fun getIsFinished(): Boolean {
        return sawEos
    }


    private var lastSampleTimeUs = 0L
    fun release() {}
}
