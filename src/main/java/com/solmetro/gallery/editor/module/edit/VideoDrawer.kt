/*
 * Renders decoded video frames from a SurfaceTexture bound to an external OES texture.
 * onSurfaceCreated builds the texture and shaders on the GL thread, then hands the SurfaceTexture
 * to the callback so a producer can write frames into it. Each onDrawFrame latches the newest
 * frame with updateTexImage and draws it at the view's size. When filterEnabled is true, the frame
 * is first drawn into a FrameBuffer sized to the video and then copied to the view by a
 * pass-through filter. setVideoInfo should come before onSurfaceCreated so that any frame buffer
 * gets the video's size.
 */
package com.solmetro.gallery.editor.module.edit

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.editor.graphics.FrameBuffer
import com.solmetro.gallery.editor.graphics.GlUtils
import com.solmetro.gallery.editor.graphics.filter.GlFilter
import com.solmetro.gallery.editor.graphics.filter.OesFilter
import com.solmetro.gallery.editor.module.data.Size
import com.solmetro.gallery.editor.module.data.VideoInfo
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class VideoDrawer(private val callback: TextureCallback) : GLSurfaceView.Renderer {
	companion object {
		private const val TAG = "VideoDrawer"
	}

	interface TextureCallback {
		fun onTextureCreated(surface: SurfaceTexture)
	}

	/**
	 * Stays null until createTexture runs, so onDrawFrame draws nothing before the GL surface
	 * exists.
	 */
	private var surfaceTexture: SurfaceTexture? = null
	private var textureId: Int = 0
	private val oesRenderer: OesFilter = OesFilter()
	private val passRenderer: GlFilter = GlFilter()
	private var filterEnabled = false
	private var videoSize = Size(0, 0)
	private var viewSize = Size(0, 0)
	private var filter: FrameBuffer? = null

	/**
	 * Generates one texture name and binds it to GL_TEXTURE_EXTERNAL_OES, the target a
	 * SurfaceTexture fills. It needs a current GL context, so it is only called from
	 * onSurfaceCreated.
	 */
	private fun createTexture() {
		val textures = IntArray(1)
		GLES20.glGenTextures(1, textures, 0)
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
		GlUtils.setTextureParams(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)

		textureId = textures[0]
		surfaceTexture = SurfaceTexture(textureId)
	}

	fun release() {
		oesRenderer.release()
		passRenderer.release()
		surfaceTexture?.release()
		filter?.release()
	}

	/**
	 * Keeps the video dimensions for the frame buffer viewport and turns the OES draw by the
	 * rotation read from metadata.
	 */
	fun setVideoInfo(videoInfo: VideoInfo) {
		videoSize = Size(videoInfo.width, videoInfo.height)
		oesRenderer.rotateBy(videoInfo.rotation)
	}

	override fun onDrawFrame(gl: GL10) {
		val surface = surfaceTexture
		if (surface != null) {
			// updateTexImage copies the latest frame into textureId and must run on the GL thread
			// that owns the context, as onDrawFrame does.
			surface.updateTexImage()
			val fb = filter
			if (fb != null) {
				// render the video into the frame buffer first, then draw that onto the view
				fb.bind()
				// The viewport matches the frame buffer, which was created with videoSize.
				GLES20.glViewport(0, 0, videoSize.width, videoSize.height)
				oesRenderer.draw(textureId)
				fb.unbind()
				GLES20.glViewport(0, 0, viewSize.width, viewSize.height)
				passRenderer.draw(fb.texture)
			} else {
				GLES20.glViewport(0, 0, viewSize.width, viewSize.height)
				oesRenderer.draw(textureId)
			}
		}
	}

	/**
	 * The stored view size becomes the viewport for the next draws.
	 */
	override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
		Logger.withTag(TAG).info("onSurfaceChanged: width=" + width + ", height=" + height)
		viewSize = Size(width, height)
	}

	override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
		Logger.withTag(TAG).info("onSurfaceCreated")
		createTexture()
		oesRenderer.init()
		if (filterEnabled) {
			filter = FrameBuffer(videoSize)
			passRenderer.init()
		}
		// The !! holds because createTexture just assigned the field. The callback is what
		// attaches the player, so video only flows once the texture exists.
		callback.onTextureCreated(surfaceTexture!!)
	}
}
