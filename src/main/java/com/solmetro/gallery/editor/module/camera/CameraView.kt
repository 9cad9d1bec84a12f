/*
 * Shows the camera preview through OpenGL, acting as its own GL renderer and passing each GL
 * callback on to a CameraDrawer. The drawer reports back a SurfaceTexture through onTextureReady,
 * and the camera controller then starts its preview into that texture. Each new frame on the
 * texture calls requestRender, and the view redraws only then. The activity start and stop methods
 * resume or pause the GL thread and open or close the camera. switchCamera only sets a flag, and
 * the camera is reopened with the other facing after the next drawn frame.
 */
package com.solmetro.gallery.editor.module.camera

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.editor.module.camera.impl.CameraImplV19
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

internal class CameraView : GLSurfaceView, SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer,
    CameraDrawer.TextureListener {
    private val context: Context
    private val cameraManager: CameraController

    private val renderer: CameraDrawer

    /**
     * Null until the drawer reports its texture; openCamera returns early while it is null, so no
     * preview starts without a target.
     */
    private var surfaceTexture: SurfaceTexture? = null

    private var surfaceWidth: Int = 0
    private var surfaceHeight: Int = 0
    val recorder: Recorder
        get() = renderer.getRecorder()

    /**
     * The facing that openCamera requests; only toggleCamera flips it.
     */
    private var useFrontCamera = false
    /**
     * Set by switchCamera and cleared in onDrawFrame.
     */
    private var switchPending = false

    constructor(context: Context) : super(context) {
        this.context = getContext()
        this.cameraManager = CameraImplV19(getContext())
        this.renderer = CameraDrawer(this, this)
        // Asks GLSurfaceView to keep the EGL context across onPause, so the drawer's texture can
        // outlive an onActivityStop/onActivityStart cycle.
        setPreserveEGLContextOnPause(true)
        setEGLContextClientVersion(2)
        setRenderer(this)
        // Frames are drawn only on requestRender, which onFrameAvailable calls for every camera
        // frame.
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = getContext()
        this.cameraManager = CameraImplV19(getContext())
        this.renderer = CameraDrawer(this, this)
        setPreserveEGLContextOnPause(true)
        setEGLContextClientVersion(2)
        setRenderer(this)
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    override fun onDrawFrame(gl: GL10) {
        renderer.onDrawFrame(gl)

        // The camera switch requested by switchCamera() is carried out here, on the GL thread
        if (switchPending) {
            switchPending = false
            toggleCamera()
        }
    }

    private fun toggleCamera() {
        Logger.withTag("CameraView").debug("switchCameraOnDraw")
        // Closing first makes isOpened false, so openCamera opens the newly chosen camera instead
        // of skipping.
        closeCamera()
        useFrontCamera = !useFrontCamera
        openCamera()
    }

    private fun openCamera() {
        if (surfaceTexture == null) return
        // Opens only if nothing is open or the open camera faces the wrong way; a repeat call with
        // the right camera already open does nothing.
        if (!cameraManager.isOpened() || useFrontCamera != cameraManager.isFront()) {
            Logger.withTag("CameraView").info("openCamera")
            cameraManager.open(useFrontCamera)
            cameraManager.startPreview(surfaceTexture!!)
            renderer.setCameraPreviewSize(useFrontCamera, cameraManager.getPreviewSize())
        }
    }

    private fun closeCamera() {
        Logger.withTag("CameraView").info("closeCamera")
        cameraManager.close()
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        requestRender()
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        // Repeated callbacks with an unchanged size are ignored, so the drawer hears only of real
        // size changes.
        if (surfaceWidth != width || surfaceHeight != height) {
            Logger.withTag("CameraView").info("onSurfaceChanged, width = $width, height = $height")
            surfaceWidth = width
            surfaceHeight = height
            renderer.onSurfaceChanged(gl, width, height)
        }
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        Logger.withTag("CameraView").info("onSurfaceCreated")
        renderer.onSurfaceCreated(gl, config)
    }

    fun onActivityStart() {
        Logger.withTag("CameraView").info("onActivityStart")

        // On the first start surfaceTexture is still null and openCamera returns, so the camera
        // then opens from onTextureReady instead.
        super.onResume()
        openCamera()
    }

    override fun onTextureReady(surfaceTexture: SurfaceTexture) {
        Logger.withTag("CameraView").info("onCameraTextureCreated")

        surfaceTexture.setOnFrameAvailableListener(this)
        // A camera left open on an earlier texture is closed so that it reopens on this one.
        if (this.surfaceTexture !== surfaceTexture && cameraManager.isOpened()) closeCamera()
        this.surfaceTexture = surfaceTexture
        openCamera()
    }

    fun onActivityStop() {
        Logger.withTag("CameraView").info("onActivityStop")

        // surfaceTexture is kept, so the next onActivityStart reopens the camera on the same
        // texture.
        super.onPause()
        closeCamera()
    }

    fun onActivityDestroy() {
        Logger.withTag("CameraView").info("onActivityDestroy")

        renderer.release()
    }

    fun switchCamera() {
        Logger.withTag("CameraView").info("switchCamera")
        // Two calls before the next frame still give one toggle, because the flag is simply set
        // twice.
        switchPending = true
    }

}
