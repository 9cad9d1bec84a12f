/*
 * Renders camera frames on a GLSurfaceView's GL thread and shares them with a video recorder.
 * onSurfaceCreated makes an external OES texture wrapped in a SurfaceTexture, hands it to the
 * listener for the camera to stream into, and builds a framebuffer at the current preview size.
 * Each onDrawFrame latches the newest camera image and draws it through the OES filter into the
 * framebuffer. It then draws that framebuffer texture to the surface and lets the recorder encode
 * the same texture.
 */
package com.solmetro.gallery.editor.module.camera

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.editor.graphics.FrameBuffer
import com.solmetro.gallery.editor.graphics.GlUtils
import com.solmetro.gallery.editor.graphics.filter.GlFilter
import com.solmetro.gallery.editor.graphics.filter.OesFilter
import com.solmetro.gallery.editor.module.camera.recorder.VideoRecorder
import com.solmetro.gallery.editor.module.data.Size
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

internal class CameraDrawer(private val mCameraView: CameraView, private val mCallback: TextureListener) : GLSurfaceView.Renderer {

    /**
     * Camera facing, passed to the OES filter through updateMirror whenever the preview size or
     * the surface changes.
     */
    private var isFront = false
    private lateinit var mCameraSurfaceTexture: SurfaceTexture
    private var cameraTextureId = 0
    private lateinit var mFramebufferObject: FrameBuffer
    private val recorder = VideoRecorder(mCameraView)
    private var previewSize: Size = Size(0, 0)
    /**
     * Size the current framebuffer was built with; onDrawFrame compares it with previewSize to
     * detect a change.
     */
    private var framebufferSize: Size = Size(0, 0)
    private var outputSize: Size = Size(0, 0)
    private val drawer: OesFilter = OesFilter()
    private val filter: GlFilter = GlFilter()

    interface TextureListener {
        fun onTextureReady(texture: SurfaceTexture)
    }

    private fun updateMirror() {
        drawer.applyOrientation(isFront)
    }

    private fun createCameraTexture() {
        val values = IntArray(1)
        GLES20.glGenTextures(1, values, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, values[0])
        GlUtils.setTextureParams(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
        cameraTextureId = values[0]
        mCameraSurfaceTexture = SurfaceTexture(values[0])
    }

    /**
     * Needs the GL thread, and throws if onSurfaceCreated never ran, since the lateinit texture
     * and framebuffer are then unset.
     */
    fun release() {
        drawer.release()
        filter.release()
        mCameraSurfaceTexture.release()
        mFramebufferObject.release()
    }

    fun setCameraPreviewSize(isFront: Boolean, size: Size) {
        Logger.withTag(TAG).debug("setCameraPreviewSize:  front=$isFront, size=$size")
        this.isFront = isFront
        previewSize = size
        updateMirror()
    }

    fun getRecorder(): Recorder {
        return recorder
    }

    // GLSurfaceView.Renderer override
    override fun onDrawFrame(gl: GL10) {
        mCameraSurfaceTexture.updateTexImage()

        // Read once so the check, the framebuffer and the viewport agree even if
        // setCameraPreviewSize runs during the frame.
        val size = previewSize
        // Example: a change from 1280x720 to 1920x1080 frees the old framebuffer, builds a
        // 1920x1080 one, and gives the recorder the new size and texture id.
        if (size.width != framebufferSize.width || size.height != framebufferSize.height) {
            mFramebufferObject.release()
            framebufferSize = size
            mFramebufferObject = FrameBuffer(size)
            recorder.setSize(size.width, size.height)
            recorder.setInput(mCameraSurfaceTexture, mFramebufferObject.texture)
        }

        mFramebufferObject.bind()
        GLES20.glViewport(0, 0, size.width, size.height)
        drawer.draw(cameraTextureId)
        mFramebufferObject.unbind()

        // The second pass uses the surface size from onSurfaceChanged rather than the preview
        // size.
        GLES20.glViewport(0, 0, outputSize.width, outputSize.height)
        filter.draw(mFramebufferObject.texture)

        // Runs last, while the frame's EGL context is still current, because the recorder uses
        // that context to start or resume encoding.
        recorder.renderFrame()
    }

    // GLSurfaceView.Renderer override
    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        outputSize = Size(width, height)
        updateMirror()
    }

    // GLSurfaceView.Renderer override
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        Logger.withTag(TAG).info("onSurfaceCreated")
        createCameraTexture()
        mCallback.onTextureReady(mCameraSurfaceTexture)
        // Sized from previewSize. onDrawFrame rebuilds it when setCameraPreviewSize changes the size.
        framebufferSize = previewSize
        mFramebufferObject = FrameBuffer(framebufferSize)
        Logger.withTag(TAG).info("mCameraSurfaceTextureId=$cameraTextureId, mFramebufferTextureId=${mFramebufferObject.texture}")

        drawer.init()
        filter.init()

        recorder.setSize(framebufferSize.width, framebufferSize.height)
        recorder.setInput(mCameraSurfaceTexture, mFramebufferObject.texture)
    }

    companion object {
        private const val TAG = "CameraDrawer"
    }
}
