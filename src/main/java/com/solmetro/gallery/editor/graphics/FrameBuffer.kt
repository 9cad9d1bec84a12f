/*
 * Wraps an offscreen framebuffer whose color output goes into an RGBA texture sized from mSize, so
 * one pass can draw into the texture and a later pass can sample it. The expected order is
 * construct, bind, draw, unbind, and release once, all with a current GL context.
 */
package com.solmetro.gallery.editor.graphics

import android.opengl.GLES20
import com.solmetro.gallery.editor.module.data.Size

class FrameBuffer(private val mSize: Size) {

    val texture: Int
    private val framebuffer: Int

    init {
        val fbos = IntArray(1)
        val texs = IntArray(1)

        GLES20.glGenFramebuffers(1, fbos, 0)
        GLES20.glGenTextures(1, texs, 0)

        framebuffer = fbos[0]
        texture = texs[0]

        // Attach texture to framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
        // The texture must be bound before glTexImage2D and the parameter calls, because those act
        // on whatever texture is currently bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)

        // Passing null allocates storage without uploading any pixels.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, mSize.width, mSize.height, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)

        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0)

        // Setup params
        GlUtils.setTextureParams(GLES20.GL_TEXTURE_2D)

        // Cleanup (unbind texture and framebuffer)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    fun bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
    }

    fun unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    fun release() {
        GLES20.glDeleteFramebuffers(1, intArrayOf(framebuffer), 0)
        GlUtils.checkError("glDeleteFramebuffers")

        GLES20.glDeleteTextures(1, intArrayOf(texture), 0)
        GlUtils.checkError("glDeleteTextures")
    }
}
