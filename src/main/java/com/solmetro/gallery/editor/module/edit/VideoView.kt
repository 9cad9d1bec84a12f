/*
 * Shows a clip by pairing a VideoDrawer, which draws with GL, with a VideoPlayer, which decodes.
 * The view is its own renderer and forwards each GL callback to the drawer. When the drawer
 * reports its SurfaceTexture, the view wraps it in a Surface for the player and prepares the clip.
 * Each new decoded frame calls requestRender, since the view renders only when dirty. setVideoInfo
 * must run before the GL surface is created, because onTextureCreated reads the stored info.
 */
package com.solmetro.gallery.editor.module.edit

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.Surface
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.editor.module.data.VideoInfo
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class VideoView :
	GLSurfaceView,
	SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer, VideoDrawer.TextureCallback {

	companion object {
		private const val TAG = "VideoView"
	}

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	private val drawer: VideoDrawer
	private val mPlayer: VideoPlayer
	private var videoInfo: VideoInfo? = null
	private var surfaceTexture: SurfaceTexture? = null

	init {
		// Asks GLSurfaceView to keep the EGL context across onPause, so the texture and
		// SurfaceTexture can outlast a pause.
		preserveEGLContextOnPause = true
		setEGLContextClientVersion(2)
		setRenderer(this)
		// The render mode is set after setRenderer, because GLSurfaceView needs a renderer before
		// it takes a mode.
		renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
		drawer = VideoDrawer(this)
		mPlayer = VideoPlayer(context)
	}

	/**
	 * resume and pause map onto GLSurfaceView's onResume and onPause, which the hosting screen's
	 * lifecycle has to drive.
	 */
	fun resume() {
		super.onResume()
	}

	fun setRange(start: Long, end: Long) {
		mPlayer.setRange(start, end)
	}

	override fun onTextureCreated(surface: SurfaceTexture) {
		Logger.withTag(TAG).info("onVideoTextureCreated")
		// Throws if setVideoInfo has not run by the time the texture is created.
		val info = videoInfo!!
		this.surfaceTexture = surface
		surface.setOnFrameAvailableListener(this)
		// The player decodes into this Surface, which feeds the drawer's OES texture.
		mPlayer.setSurface(Surface(surface))
		mPlayer.setVideoInfo(info)
	}

	fun play() {
		mPlayer.play()
	}

	fun release() {
		mPlayer.release()
	}

	fun pause() {
		super.onPause()
	}

	/**
	 * Unlike release, destroy resets the player and also frees the drawer's GL objects.
	 */
	fun destroy() {
		mPlayer.stop()
		drawer.release()
	}

	override fun onDrawFrame(gl: GL10) {
		drawer.onDrawFrame(gl)
	}

	/**
	 * Only schedules a render; onDrawFrame then latches the frame through the drawer.
	 */
	override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
		requestRender()
	}

	override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
		drawer.onSurfaceChanged(gl, width, height)
	}

	override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
		Logger.withTag(TAG).info("onSurfaceCreated")
		drawer.onSurfaceCreated(gl, config)
	}

	fun setOnPlayerListener(listener: VideoPlayer.ProgressListener) {
		mPlayer.setListener(listener)
	}

	/**
	 * Passes size and rotation to the drawer now; the player gets the clip later, in
	 * onTextureCreated.
	 */
	fun setVideoInfo(videoInfo: VideoInfo) {
		this.videoInfo = videoInfo
		drawer.setVideoInfo(videoInfo)
	}
}
