/*
 * Re-encodes one track of a MediaExtractor into H.264 and hands the encoded samples to an
 * Mp4MuxWriter, keeping only frames inside a trim window. Samples flow from the extractor through
 * feedDecoder into the decoder. Decoded frames are released to the FrameRenderer surface.
 * renderFrame and swapBuffers then push them through the EglCore that wraps the encoder's input
 * surface, and drainEncoder passes the encoded output to the muxer. Call configure once, then call
 * step repeatedly until isOutputDone is true, then call release.
 */
package com.solmetro.gallery.editor.module.mp4

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.common.util.AppState
import com.solmetro.gallery.editor.module.data.MimeType
import com.solmetro.gallery.editor.module.data.SampleType
import java.io.IOException
import java.nio.ByteBuffer

class VideoTranscoder(
    private val extractor: MediaExtractor,
    private val trackIndex: Int,
    private val muxer: Mp4MuxWriter
) {

    private lateinit var encoder: MediaCodec
    private lateinit var encoderSurface: EglCore
    private lateinit var encoderOutputBuffers: Array<ByteBuffer>
    /**
     * Stays null until the encoder first reports its output format; no sample may be written while
     * it is null.
     */
    private var encoderFormat: MediaFormat? = null
    private var outputDone = false

    private lateinit var decoder: MediaCodec
    private lateinit var decoderSurface: FrameRenderer
    private lateinit var decoderInputBuffers: Array<ByteBuffer>
    private var decoderDone = false

    private var extractorDone = false
    /**
     * Timestamp of the last sample queued to the decoder; feedDecoder compares it with endTimeUs
     * to decide when to stop feeding.
     */
    private var inputTimeUs = 0L

    /**
     * Shared by both drains: each dequeueOutputBuffer overwrites it, so its fields must be used
     * before the next dequeue.
     */
    private lateinit var bufferInfo: MediaCodec.BufferInfo

    /**
     * Progress in microseconds: the last rendered or muxed presentation time, starting at
     * startTimeUs.
     */
    private var currentTimeUs = 0L

    private var startTimeUs = 0L
    private var endTimeUs = 0L

    private lateinit var options: TranscodeOptions

    /**
     * COLOR_FormatSurface makes the encoder take frames from its input surface instead of from
     * byte buffers; a 1-second I-frame interval at 25 fps gives one key frame about every 25
     * frames.
     */
    private fun createOutputFormat(options: TranscodeOptions): MediaFormat =
        MediaFormat.createVideoFormat(
            MimeType.H264.type,
            options.outputSize.width,
            options.outputSize.height
        ).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, options.bitrate)
            setInteger(MediaFormat.KEY_FRAME_RATE, VIDEO_FRAME_RATE)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, VIDEO_I_FRAME_INTERVAL)
            setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
        }

    /**
     * Returns NONE when nothing is ready, CONSUMED after a format or buffer event, and
     * SHOULD_RETRY_IMMEDIATELY after a sample was handed to the muxer.
     */
    private fun drainEncoder(): Int {
        if (outputDone) return DRAIN_STATE_NONE

        val result = encoder.dequeueOutputBuffer(bufferInfo, 0)
        when (result) {
            MediaCodec.INFO_TRY_AGAIN_LATER -> return DRAIN_STATE_NONE
            MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> return DRAIN_STATE_CONSUMED
            MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                // The muxer is already started at this point, so a second format change cannot be
                // applied.
                if (encoderFormat != null) throw RuntimeException("drainEncoder: video format change twice")
                Logger.withTag("VideoComposer").debug("Muxwriter start")
                val outputFormat = encoder.outputFormat
                encoderFormat = outputFormat
                muxer.setFormat(SampleType.VIDEO, outputFormat)
                // The muxer starts only here, so it never receives a sample before the real
                // encoder format is known.
                muxer.start()
                return DRAIN_STATE_CONSUMED
            }
        }

        if (encoderFormat == null) {
            throw RuntimeException("drainEncoder: could not determine actual output format.")
        }

        // On end of stream the offset, size and time are cleared, and outputDone makes step stop
        // draining afterwards.
        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
            outputDone = true
            bufferInfo.set(0, 0, 0, bufferInfo.flags)
        }

        // Codec config data is carried in the output format given to setFormat, so it is dropped
        // here rather than written as a sample.
        if (bufferInfo.flags.and(MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            encoder.releaseOutputBuffer(result, false)
            return DRAIN_STATE_CONSUMED
        }

        // Below Lollipop, the code uses the buffer array captured in configure.
        val buffer = if (AppState.Sdk >= Build.VERSION_CODES.LOLLIPOP) {
            encoder.getOutputBuffer(result)
        } else {
            encoderOutputBuffers[result]
        }

        muxer.writeSample(SampleType.VIDEO, buffer!!, bufferInfo)
        currentTimeUs = bufferInfo.presentationTimeUs
        encoder.releaseOutputBuffer(result, false)
        return DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY
    }

    @Throws(InterruptedException::class)
    private fun drainDecoder(): Int {
        if (decoderDone) return DRAIN_STATE_NONE

        val result = decoder.dequeueOutputBuffer(bufferInfo, 0)
        when (result) {
            MediaCodec.INFO_TRY_AGAIN_LATER -> return DRAIN_STATE_NONE
            MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> return DRAIN_STATE_CONSUMED
            MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> return DRAIN_STATE_CONSUMED
        }

        // The encoder is fed from a surface, so the decoder's end of stream is passed on through
        // signalEndOfInputStream.
        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
            decoderDone = true
            bufferInfo.size = 0
            encoder.signalEndOfInputStream()
        }

        // Only frames inside the trim range are rendered to the encoder surface
        val doRender = bufferInfo.size > 0 &&
                bufferInfo.presentationTimeUs >= startTimeUs &&
                bufferInfo.presentationTimeUs <= endTimeUs

        // Passing true sends the frame to the decoder's output surface, and passing false drops
        // it; for example, with a 2000 ms trim start, a frame at 1,960,000 µs decoded from the
        // earlier sync point is not rendered.
        decoder.releaseOutputBuffer(result, doRender)

        if (doRender) {
            decoderSurface.renderFrame()
            encoderSurface.setPresentationTime(bufferInfo.presentationTimeUs)
            encoderSurface.swapBuffers()
            currentTimeUs = bufferInfo.presentationTimeUs
        }
        return DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY
    }

    private fun feedDecoder(): Int {
        if (extractorDone) return DRAIN_STATE_NONE

        val track = extractor.sampleTrackIndex
        // A sample from another track is at the head of the extractor, so this track cannot take
        // input now.
        if (track >= 0 && trackIndex != track) {
            return DRAIN_STATE_NONE
        }

        val result = decoder.dequeueInputBuffer(0)
        if (result < 0) return DRAIN_STATE_NONE
        // Feeding ends once the previously queued sample reached endTimeUs or the extractor has no
        // samples left (track -1). For example, with endTimeUs 5,000,000 and inputTimeUs
        // 4,960,000, the sample at 5,000,000 is still queued, and the next call sends the empty
        // end-of-stream buffer.
        if (inputTimeUs < endTimeUs && track >= 0) {
            val inputBuffer = if (AppState.Sdk >= Build.VERSION_CODES.LOLLIPOP) {
                decoder.getInputBuffer(result)
            } else {
                decoderInputBuffers[result]
            }

            val sampleSize = extractor.readSampleData(inputBuffer!!, 0)
            val isKeyframe = (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC) != 0
            inputTimeUs = extractor.sampleTime
            decoder.queueInputBuffer(result, 0, sampleSize, inputTimeUs, if (isKeyframe) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0)
            extractor.advance()
        } else {
            extractorDone = true
            decoder.queueInputBuffer(result, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
            return DRAIN_STATE_NONE
        }
        return DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY
    }

    /**
     * Advances past this track's samples at the extractor's current position, stopping at a sample
     * of another track or at the end (-1).
     */
    private fun skipTrackSamples() {
        while (trackIndex == extractor.sampleTrackIndex) extractor.advance()
    }

    @Throws(IOException::class)
    fun configure(options: TranscodeOptions) {
        this.options = options
        extractor.selectTrack(trackIndex)

        val inputFormat = extractor.getTrackFormat(trackIndex)

        // The rotation key is set to 0 in the format handed to the decoder.
        val rotateRender = inputFormat.containsKey(MediaFormat.KEY_ROTATION)
        if (rotateRender) {
            inputFormat.setInteger(MediaFormat.KEY_ROTATION, 0)
        }

        val outputFormat = createOutputFormat(options)
        bufferInfo = MediaCodec.BufferInfo()
        // Seeking to the previous sync sample lets decoding begin on a key frame at or before the
        // trim start.
        extractor.seekTo(options.trimStartTimeMs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)

        encoder = MediaCodec.createEncoderByType(outputFormat.getString(MediaFormat.KEY_MIME))
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        // The input surface must be created after configure and before start.
        encoderSurface = EglCore(encoder.createInputSurface())
        encoder.start()

        if (AppState.Sdk < Build.VERSION_CODES.LOLLIPOP) {
            encoderOutputBuffers = encoder.outputBuffers
        }

        decoderSurface = FrameRenderer(options)

        decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME))
        decoder.configure(inputFormat, decoderSurface.getSurface(), null, 0)
        decoder.start()

        if (AppState.Sdk < Build.VERSION_CODES.LOLLIPOP) {
            decoderInputBuffers = decoder.inputBuffers
        }

        // Trim times are converted from milliseconds to microseconds, so 1500 ms becomes
        // 1,500,000.
        startTimeUs = options.trimStartTimeMs * 1000
        endTimeUs = options.trimEndTimeMs * 1000
        currentTimeUs = startTimeUs
    }

    @Throws(InterruptedException::class)
    fun step(): Boolean {

        var stepped = false

        if (outputDone) {
            skipTrackSamples()
            return false
        }

        var drainEncoder: Int
        do {
            drainEncoder = drainEncoder()
            if (drainEncoder != DRAIN_STATE_NONE) stepped = true
        } while (drainEncoder != DRAIN_STATE_NONE)

        var drainDecoder: Int
        do {
            drainDecoder = drainDecoder()
            if (drainDecoder != DRAIN_STATE_NONE) stepped = true
        } while (drainDecoder == DRAIN_STATE_CONSUMED)

        while (feedDecoder() != DRAIN_STATE_NONE) stepped = true

        return stepped
    }

    fun isOutputDone() = outputDone

    /**
     * Depends on configure having initialised every lateinit codec and surface.
     */
    fun release() {
        encoder.stop()
        encoder.release()
        encoderSurface.release()
        decoder.stop()
        decoder.release()
        decoderSurface.release()
    }

    fun getCurrentTimeUs() = currentTimeUs

    private companion object {
        // Results of the drain and feed steps
        private const val DRAIN_STATE_NONE = 0
        private const val DRAIN_STATE_CONSUMED = 1
        private const val DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY = 2

        private const val VIDEO_FRAME_RATE = 25
        private const val VIDEO_I_FRAME_INTERVAL = 1
    }
}
