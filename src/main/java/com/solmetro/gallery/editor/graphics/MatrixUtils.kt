/*
 * Edits 4x4 matrices in place and returns them, so callers copy IDENTITY first to keep the shared
 * array intact.
 */
package com.solmetro.gallery.editor.graphics

import android.opengl.Matrix

object MatrixUtils {

    val IDENTITY = floatArrayOf(
        1f, 0f, 0f, 0f,
        0f, 1f, 0f, 0f,
        0f, 0f, 1f, 0f,
        0f, 0f, 0f, 1f
    )

    fun rotate(m: FloatArray, angle: Float): FloatArray {
        return m.apply { Matrix.rotateM(m, 0, angle, 0f, 0f, 1f) }
    }

    fun mirror(m: FloatArray, x: Boolean, y: Boolean): FloatArray {
        // With both flags false the matrix stays unchanged.
        if (x || y) Matrix.scaleM(m, 0, if (x) -1f else 1f, if (y) -1f else 1f, 1f)
        return m
    }
}
