/*
 * Abstracts a camera: open front or back, stream its preview into a SurfaceTexture, close, and
 * report open state, preview size and facing.
 */
package com.solmetro.gallery.editor.module.camera

import android.graphics.SurfaceTexture
import com.solmetro.gallery.editor.module.data.Size

/**
 * Interface for wrapping cameras.
 */
interface CameraController {

    fun open(front: Boolean)
    fun startPreview(texture: SurfaceTexture)
    fun close()
    fun isOpened(): Boolean
    fun getPreviewSize(): Size
    fun isFront(): Boolean
}
