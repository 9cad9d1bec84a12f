/*
 * Samples an external OES texture with vertically flipped texture coordinates, and sets its matrix
 * from camera facing or from an explicit angle.
 */
package com.solmetro.gallery.editor.graphics.filter

import android.opengl.GLES11Ext
import com.solmetro.gallery.editor.graphics.GlUtils
import com.solmetro.gallery.editor.graphics.MatrixUtils

class OesFilter : GlFilter("none_oes", "none_oes") {

    override fun onProgramReady(program: Int) {
        mTextureCoordBuffer = GlUtils.toFloatBuffer(floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f))
        textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    }

    fun applyOrientation(frontCamera: Boolean) {
        val matrix = MatrixUtils.IDENTITY.copyOf()
        var angle = -90f
        if (frontCamera) {
            // scaleM then rotateM gives mirror times rotation, so each vertex is rotated by 90
            // first and then mirrored in x.
            MatrixUtils.mirror(matrix, true, false)
            angle = 90f
        }
        MatrixUtils.rotate(matrix, angle)
        this.mvpMatrix = matrix
    }

    fun rotateBy(angle: Int) {
        val matrix = MatrixUtils.IDENTITY.copyOf()
        // The angle is negated, so rotateBy(90) rotates by -90 degrees about z.
        MatrixUtils.rotate(matrix, -angle.toFloat())
        this.mvpMatrix = matrix
    }
}
