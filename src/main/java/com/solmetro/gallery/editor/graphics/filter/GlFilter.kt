/*
 * Draws a texture onto a full-screen quad using a shader pair loaded from assets under gl_shader,
 * as name.v and name.f. init builds the buffers, the program and the attribute handles once, then
 * calls onProgramReady so subclasses can replace buffers or the texture target. draw calls
 * onPreDraw, then binds everything and renders. release deletes the program and lets init run
 * again. All calls need the GL context that was current at init.
 */
package com.solmetro.gallery.editor.graphics.filter

import android.opengl.GLES20
import com.solmetro.gallery.editor.graphics.GlUtils
import com.solmetro.gallery.editor.graphics.MatrixUtils
import com.solmetro.gallery.editor.graphics.ShaderLoader
import java.nio.FloatBuffer

open class GlFilter(
    private val mVertexShaderName: String = "none",
    private val mFragmentShaderName: String = "none",
) {

    companion object {

        private const val shaderPath = "gl_shader"
    }

    private var initialized = false

    protected lateinit var mVertexCoordBuffer: FloatBuffer
    protected lateinit var mTextureCoordBuffer: FloatBuffer

    /**
     * A private copy, so subclasses can replace or edit it without altering the shared IDENTITY
     * array.
     */
    protected var mvpMatrix: FloatArray = MatrixUtils.IDENTITY.copyOf()
    protected var textureTarget = GLES20.GL_TEXTURE_2D

    private var program: Int = -1
    private var positionHandle: Int = -1
    private var textureHandle: Int = -1
    private var texCoordHandle: Int = -1
    private var mvpMatrixHandle: Int = -1

    fun init() {
        if (initialized) return

        // Triangle-strip order is top-left, bottom-left, top-right, bottom-right, and the texture
        // coordinates below map each corner to the matching texture corner.
        mVertexCoordBuffer = GlUtils.toFloatBuffer(floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f))
        mTextureCoordBuffer = GlUtils.toFloatBuffer(floatArrayOf(0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f))

        program = ShaderLoader.createProgram("$shaderPath/$mVertexShaderName.v",
                                             "$shaderPath/$mFragmentShaderName.f")
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition")
        texCoordHandle = GLES20.glGetAttribLocation(program, "vCoord")
        textureHandle = GLES20.glGetUniformLocation(program, "vTexture")
        // matrix handle may be -1 if the shader has no vMatrix uniform
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "vMatrix")

        // Runs before initialized is set, so subclass changes are in place before the first draw.
        onProgramReady(program)

        initialized = true
    }

    fun release() {
        if (!initialized) return

        initialized = false
        GLES20.glDeleteProgram(program)
    }

    open fun onProgramReady(program: Int) {}

    open fun onPreDraw(program: Int) {}

    fun draw(textureId: Int) {
        if (!initialized) return

        onPreDraw(program)

        // Clears whatever target is bound, so with a bound FrameBuffer this wipes its texture.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        GLES20.glUseProgram(program)

        if (mvpMatrixHandle != -1) {
            GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
        }

        GLES20.glEnableVertexAttribArray(positionHandle)
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, mVertexCoordBuffer)

        GLES20.glEnableVertexAttribArray(texCoordHandle)
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, mTextureCoordBuffer)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(textureTarget, textureId)
        GLES20.glUniform1i(textureHandle, 0)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glDisableVertexAttribArray(positionHandle)
        GLES20.glDisableVertexAttribArray(texCoordHandle)
    }
}
