/*
 * Opens a front or back camera through the legacy android.hardware.Camera API and configures it in
 * one parameter write. That write sets the recording hint, the configured preview and picture
 * size, a fixed 25 fps range when the camera offers one, and continuous video focus when
 * supported. startPreview sends frames to a SurfaceTexture and close stops and releases the
 * camera; both do nothing while no camera is held. isOpened reflects whether a camera object is
 * held.
 */
package com.solmetro.gallery.editor.module.camera.impl

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import com.solmetro.gallery.AppConfig
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.editor.module.camera.CameraController
import com.solmetro.gallery.editor.module.data.Size

class CameraImplV19(private val mContext: Context) : CameraController {
    private var camera: Camera? = null
    /**
     * One size for both cameras, read once from AppConfig and returned by getPreviewSize.
     */
    private val previewSize = AppConfig.previewSize
    private var isFrontCamera = true

    override fun open(front: Boolean) {
        Logger.withTag(TAG).debug("openCamera $front")

        isFrontCamera = front
        val cameraId = if (front) CameraInfo.CAMERA_FACING_FRONT else CameraInfo.CAMERA_FACING_BACK
        // On a null result nothing is configured and camera is not assigned.
        val camera = Camera.open(cameraId) ?: run {
            Logger.withTag(TAG).error("camera open error")
            return
        }
        this.camera = camera
        camera.setDisplayOrientation(90)
        val parameters = camera.parameters
        parameters.setRecordingHint(true)
        applyPreviewSize(parameters, front)
        selectFpsRange(parameters)
        applyContinuousFocus(parameters, front)
        // getParameters returns a copy, so the edits above take effect only when assigned back
        // here.
        camera.parameters = parameters
        logPreviewConfig(parameters)
        Logger.withTag(TAG).debug("camera open success")
    }

    override fun isOpened() = camera != null

    override fun startPreview(texture: SurfaceTexture) {
        Logger.withTag(TAG).debug("startPreview")
        camera?.let {
            it.setPreviewTexture(texture)
            it.startPreview()
        }
    }

    override fun close() {
        Logger.withTag(TAG).debug("closeCamera")
        // Clears camera after release so isOpened turns false and open can run again.
        camera?.let {
            it.stopPreview()
            it.release()
            camera = null
        }
    }

    override fun getPreviewSize() = previewSize

    override fun isFront() = isFrontCamera

    private fun applyPreviewSize(parameters: Camera.Parameters, front: Boolean) {
        // The preview is rotated by 90 degrees, so width and height are swapped
        parameters.setPictureSize(previewSize.height, previewSize.width)
        parameters.setPreviewSize(previewSize.height, previewSize.width)
    }

    private fun applyContinuousFocus(parameters: Camera.Parameters, front: Boolean) {
        parameters.supportedFocusModes.forEach {
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO == it) {
                parameters.focusMode = it
            }
        }
    }

    private fun selectFpsRange(parameters: Camera.Parameters): Int {
        // Preview fps ranges are scaled by 1000, so this is 25 fps.
        val targetFps = 25 * 1000
        parameters.supportedPreviewFpsRange.forEach {
            // Only a fixed [25000, 25000] range matches; [15000, 30000] is skipped even though it
            // contains 25 fps.
            if (it[0] == it[1] && it[0] == targetFps) {
                parameters.setPreviewFpsRange(it[0], it[1])
                return it[0]
            }
        }
        val range = IntArray(2)
        parameters.getPreviewFpsRange(range)
        val estimatedFps: Int
        // The fallback keeps the camera's current range and only estimates: a fixed range gives
        // its value, while [15000, 30000] gives 15000.
        estimatedFps = if (range[0] == range[1]) range[0] else range[1] / 2
        Logger.withTag(TAG).info("Couldn't find match for $targetFps, using $estimatedFps")
        return estimatedFps
    }

    private fun logPreviewConfig(parameters: Camera.Parameters) {
        val fpsRange = IntArray(2)
        parameters.getPreviewFpsRange(fpsRange)
        val fpsBuilder = StringBuilder()
        val sizeBuilder = StringBuilder()
        // Logs, for example, 720 * 1280 @25.0fps, or @[15.0 - 30.0] fps for a variable range.
        sizeBuilder.append(parameters.previewSize.width).append(" * ").append(parameters.previewSize.height)
        if (fpsRange[0] == fpsRange[1]) {
            fpsBuilder.append(" @").append(fpsRange[0] / 1000.0).append("fps")
        } else {
            fpsBuilder.append(" @[").append(fpsRange[0] / 1000.0).append(" - ").append(fpsRange[1] / 1000.0).append("] fps")
        }
        sizeBuilder.append(fpsBuilder)
        Logger.withTag(TAG).info("camera config:  $sizeBuilder")
    }

    companion object {
        private const val TAG = "CameraImplV19"
    }
}
