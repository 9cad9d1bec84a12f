/*
 * Receives decoded video frames through a Surface backed by an external OES texture and redraws
 * each one in two passes. The first pass draws the OES texture, rotated by the video's rotation,
 * into an offscreen frame buffer of the output size. After unbinding that buffer, the second pass
 * draws its texture at the same viewport. renderFrame blocks until the frame-available callback
 * fires, so a frame must be produced into getSurface before each call. Construction creates
 * textures and programs, so it needs a current GL context.
 */
package com.solmetro.gallery.editor.module.mp4

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES
import android.opengl.GLES20.GL_COLOR_BUFFER_BIT
import android.opengl.GLES20.GL_DEPTH_BUFFER_BIT
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.glBindTexture
import android.opengl.GLES20.glClear
import android.opengl.GLES20.glViewport
import android.view.Surface
import com.solmetro.gallery.editor.graphics.FrameBuffer
import com.solmetro.gallery.editor.graphics.GlUtils
import com.solmetro.gallery.editor.graphics.filter.GlFilter
import com.solmetro.gallery.editor.graphics.filter.OesFilter
import com.solmetro.gallery.editor.module.data.Size

class FrameRenderer(options: TranscodeOptions) :
    SurfaceTexture.OnFrameAvailableListener {

    /**
     * Set by onFrameAvailable, which can run on another thread, and guarded by frameLock.
     */
    private var frameAvailable = false
    private val frameLock = Object()

    private val outputSize: Size = options.outputSize
    private val inputSize: Size = options.inputSize

    private val oesTextureId = GlUtils.createTexture()
    private val surfaceTexture = SurfaceTexture(oesTextureId)
    private val surface: Surface
    private val textureRenderer: FrameBuffer
    private val outputTextureId: Int

    private val inputProgram: OesFilter
    private val textureDrawer: GlFilter

    init {
        surfaceTexture.setOnFrameAvailableListener(this)
        surface = Surface(surfaceTexture)
        glBindTexture(GL_TEXTURE_EXTERNAL_OES, oesTextureId)
        GlUtils.setTextureParams(GL_TEXTURE_EXTERNAL_OES)
        glBindTexture(GL_TEXTURE_2D, 0)

        textureRenderer = FrameBuffer(outputSize)
        outputTextureId = textureRenderer.texture

        inputProgram = OesFilter()
        inputProgram.init()
        inputProgram.rotateBy(options.videoInfo.rotation)

        textureDrawer = GlFilter()
        textureDrawer.init()
    }

    fun getSurface(): Surface {
        return surface
    }

    fun renderFrame() {
        awaitFrame()
        drawFrame()
    }

    fun release() {
        inputProgram.release()
        textureDrawer.release()
        surface.release()
        surfaceTexture.release()
    }

    private fun awaitFrame() {
        synchronized(frameLock) {
            while (!frameAvailable) {
                // Waits up to 10000 ms, 10 seconds, per frame. A wake-up without a frame is
                // treated as a timeout.
                frameLock.wait(10000)
                if (!frameAvailable) {
                    throw RuntimeException("frame wait timed out")
                }
            }
        }
        frameAvailable = false
        // Latches the newest frame into the OES texture. This must run on the thread holding the
        // GL context, before drawing.
        surfaceTexture.updateTexImage()
    }

    private fun drawFrame() {
        // Render the external OES texture into the frame buffer, then draw its texture to the output surface
        textureRenderer.bind()
        glViewport(0, 0, outputSize.width, outputSize.height)
        glClear(GL_COLOR_BUFFER_BIT or GL_DEPTH_BUFFER_BIT)
        inputProgram.draw(oesTextureId)

        textureRenderer.unbind()
        glViewport(0, 0, outputSize.width, outputSize.height)
        glClear(GL_COLOR_BUFFER_BIT or GL_DEPTH_BUFFER_BIT)
        textureDrawer.draw(outputTextureId)
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        synchronized(frameLock) {
            frameAvailable = true
            frameLock.notifyAll()
        }
    }

}
