package com.solmetro.gallery.editor.module.camera.recorder

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.opengl.EGLContext
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import com.solmetro.gallery.AppConfig
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.editor.graphics.filter.GlFilter
import com.solmetro.gallery.editor.module.data.MimeType
import java.io.File

/**
 * Records the camera frame buffer's texture into an H.264 mp4. Each start opens a session on its
 * own thread: a MediaCodec encoder whose input surface is drawn with an EGL context that shares
 * textures with the camera's, and a MediaMuxer that writes the file. setCameraTexture, called
 * once per camera frame, queues the frame with the camera's time stamp. stop finishes the file
 * and reports onEncoderStopped from the session thread.
 */
class Encoder(private val listener: Listener) {

    interface Listener {
        fun onEncoderStopped()
    }

    /**
     * Output file, frame size and the GL context whose textures are recorded.
     */
    class Config(val outputFile: File?, val width: Int, val height: Int, val eglContext: EGLContext)

    @Volatile
    private var textureId = 0

    @Volatile
    private var session: Session? = null

    fun isEncoding(): Boolean = session != null

    /**
     * A start while a session runs is ignored.
     */
    fun start(config: Config) {
        if (session != null) {
            return
        }
        session = Session(config).also { it.begin() }
    }

    /**
     * Moves the running session to a new shared GL context, after the camera's GL surface was
     * recreated.
     */
    fun resume(eglContext: EGLContext) {
        session?.changeContext(eglContext)
    }

    fun stop() {
        val running = session ?: return
        session = null
        running.end()
    }

    fun setTextureId(textureId: Int) {
        this.textureId = textureId
    }

    /**
     * Queues the frame now in the camera texture, stamped with the texture's time.
     */
    fun setCameraTexture(texture: SurfaceTexture?) {
        val running = session ?: return
        if (texture == null) {
            return
        }
        val timestampNs = texture.timestamp
        // A zero time stamp comes from a texture that has not received a frame yet.
        if (timestampNs == 0L) {
            return
        }
        running.frame(timestampNs)
    }

    private inner class Session(private val config: Config) {
        private val thread = HandlerThread("VideoEncoder")
        private lateinit var handler: Handler

        private var codec: MediaCodec? = null
        private var muxer: MediaMuxer? = null
        private var eglCore: EglCore? = null
        private var windowSurface: WindowSurface? = null
        private var filter: GlFilter? = null
        private var trackIndex = -1
        private var muxerStarted = false
        private var ready = false
        private val bufferInfo = MediaCodec.BufferInfo()

        fun begin() {
            thread.start()
            handler = Handler(thread.looper)
            handler.post { prepare() }
        }

        fun frame(timestampNs: Long) {
            handler.post { drawFrame(timestampNs) }
        }

        fun changeContext(eglContext: EGLContext) {
            handler.post { moveToContext(eglContext) }
        }

        fun end() {
            handler.post {
                finish()
                thread.quitSafely()
                listener.onEncoderStopped()
            }
        }

        private fun prepare() {
            try {
                val file = config.outputFile ?: throw IllegalStateException("no output file")
                val format = MediaFormat.createVideoFormat(MimeType.H264.type, config.width, config.height).apply {
                    setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                    setInteger(MediaFormat.KEY_BIT_RATE, AppConfig.calcBitrate(config.width, config.height))
                    setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
                    setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL)
                }
                val encoder = MediaCodec.createEncoderByType(MimeType.H264.type)
                codec = encoder
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                val inputSurface = encoder.createInputSurface()
                encoder.start()
                muxer = MediaMuxer(file.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                val core = EglCore(config.eglContext)
                eglCore = core
                windowSurface = WindowSurface(core, inputSurface, true).apply { makeCurrent() }
                filter = GlFilter().apply { init() }
                ready = true
                Logger.withTag(TAG).info("encoder ready: ${config.width}x${config.height} -> ${file.path}")
            } catch (t: Throwable) {
                // Frames are dropped from here on; stop still ends the session and reports it.
                Logger.withTag(TAG).error("prepare encoder failed", t)
            }
        }

        private fun drawFrame(timestampNs: Long) {
            if (!ready) return
            try {
                drain(false)
                GLES20.glViewport(0, 0, config.width, config.height)
                filter?.draw(textureId)
                windowSurface?.setPresentationTime(timestampNs)
                windowSurface?.swapBuffers2()
            } catch (t: Throwable) {
                Logger.withTag(TAG).error("encode frame failed", t)
            }
        }

        private fun moveToContext(eglContext: EGLContext) {
            if (!ready) return
            try {
                val surface = windowSurface ?: return
                surface.releaseEglSurface()
                filter?.release()
                eglCore?.release()
                val core = EglCore(eglContext)
                eglCore = core
                surface.setCore(core)
                surface.makeCurrent()
                filter = GlFilter().apply { init() }
            } catch (t: Throwable) {
                ready = false
                Logger.withTag(TAG).error("change EGL context failed", t)
            }
        }

        /**
         * Moves the encoded output into the muxer. At the end of the stream it waits for the
         * encoder's last buffer, at most about two seconds.
         */
        private fun drain(endOfStream: Boolean) {
            val encoder = codec ?: return
            if (endOfStream) {
                encoder.signalEndOfInputStream()
            }
            var waits = 0
            while (true) {
                val index = encoder.dequeueOutputBuffer(bufferInfo, if (endOfStream) 10_000L else 0L)
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (!endOfStream || ++waits > 200) break
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    val mux = muxer ?: return
                    if (muxerStarted) throw IllegalStateException("encoder format changed twice")
                    trackIndex = mux.addTrack(encoder.outputFormat)
                    mux.start()
                    muxerStarted = true
                } else if (index >= 0) {
                    val buffer = encoder.getOutputBuffer(index)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        // The codec config went to the muxer with the format.
                        bufferInfo.size = 0
                    }
                    if (bufferInfo.size > 0 && muxerStarted && buffer != null) {
                        buffer.position(bufferInfo.offset)
                        buffer.limit(bufferInfo.offset + bufferInfo.size)
                        muxer?.writeSampleData(trackIndex, buffer, bufferInfo)
                    }
                    encoder.releaseOutputBuffer(index, false)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                }
            }
        }

        private fun finish() {
            if (ready) {
                try {
                    drain(true)
                } catch (t: Throwable) {
                    Logger.withTag(TAG).error("drain on stop failed", t)
                }
            }
            ready = false
            try {
                codec?.stop()
            } catch (t: Throwable) {
                Logger.withTag(TAG).error("codec stop failed", t)
            }
            codec?.release()
            try {
                // A muxer that never started has no track and cannot be stopped.
                if (muxerStarted) muxer?.stop()
            } catch (t: Throwable) {
                Logger.withTag(TAG).error("muxer stop failed", t)
            }
            muxer?.release()
            filter?.release()
            windowSurface?.release()
            eglCore?.release()
            codec = null
            muxer = null
            filter = null
            windowSurface = null
            eglCore = null
        }
    }

    private companion object {
        private const val TAG = "Encoder"
        private const val FRAME_RATE = 25
        private const val I_FRAME_INTERVAL = 1
    }
}
