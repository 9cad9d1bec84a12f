/*
 * Small GL helpers: texture name generation, filtering and wrapping setup, and turning float
 * arrays into buffers GL can read.
 */
package com.solmetro.gallery.editor.graphics

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object GlUtils {
    fun createTexture(): Int {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        return textures[0]
    }

    fun checkError(glOperation: String) {
    }

    fun toFloatBuffer(array: FloatArray): FloatBuffer {
        // Four bytes per float, so 8 floats need 32 bytes; glVertexAttribPointer reads this
        // direct, native-order memory.
        return ByteBuffer.allocateDirect(array.size * 4)
            .apply {
                order(ByteOrder.nativeOrder())
            }
            .asFloatBuffer().apply {
                put(array)
                // Rewinds so GL reads from the first float.
                position(0)
            }
    }

    fun setTextureParams(textureType: Int) {
        GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
    }
}
