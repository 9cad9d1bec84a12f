/*
 * Drives an Encoder from the GL thread of a GLSurfaceView. startRecording and stopRecording only
 * set the recording flag, queued onto the GL thread. renderFrame, run each frame by the drawer on
 * that thread, compares that flag with a state value to start, resume or stop the encoder with the
 * current EGL context. setSize and setInput should come before recording starts, since the encoder
 * is started with those values. The completion callback runs on the main thread.
 */
package com.solmetro.gallery.editor.module.camera.recorder

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import com.solmetro.gallery.editor.module.camera.Recorder
import java.io.File

class VideoRecorder(private val mGLSurfaceView: GLSurfaceView) : Recorder {
    private var outputFile: File? = null
    private var width = 0
    private var height = 0
    private var textureId = 0
    private var cameraTexture: SurfaceTexture? = null
    private var recording = false
    /**
     * STATE_NORMAL: encoder idle; STATE_ENCODING: encoder running; STATE_RECORDING: encoder found
     * running by setInput, to be resumed on the next frame.
     */
    private var state = 0
    private var callback: Recorder.Callback2? = null
    private val encoder: Encoder
    private val handler = Handler(Looper.getMainLooper())

    private fun runOnGlThread(block: () -> Unit) = mGLSurfaceView.queueEvent(block)
    private fun postToMainThread(block: () -> Unit) {
        handler.post(block)
    }

    override fun stopRecording() {
        runOnGlThread {
            recording = false
        }
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun setInput(surfaceTexture: SurfaceTexture, textureId: Int) {
        // Called on every framebuffer rebuild; an encoder that is still running keeps the
        // recording going through STATE_RECORDING.
        recording = encoder.isEncoding()
        state = if (recording) STATE_RECORDING else STATE_NORMAL
        this.cameraTexture = surfaceTexture
        this.textureId = textureId
    }

    override fun setCallback(callback: Recorder.Callback2) {
        this.callback = callback
    }

    override fun startRecording(path: String) = runOnGlThread {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        outputFile = file
        recording = true
    }

    fun renderFrame() {
        // Example: after startRecording, the first frame starts the encoder with outputFile and
        // the current size, and later STATE_ENCODING frames do nothing here; after stopRecording,
        // the next frame stops it.
        if (recording) {
            when (state) {
                STATE_NORMAL -> {
                    encoder.start(Encoder.Config(outputFile, width, height, EGL14.eglGetCurrentContext()))
                    state = STATE_ENCODING
                }
                STATE_ENCODING -> {
                }
                STATE_RECORDING -> {
                    encoder.resume(EGL14.eglGetCurrentContext())
                    state = STATE_ENCODING
                }
                else -> throw RuntimeException("unknown status $state")
            }
        } else {
            when (state) {
                STATE_NORMAL -> { }
                STATE_ENCODING, STATE_RECORDING -> {
                    encoder.stop()
                    state = STATE_NORMAL
                }
                else -> throw RuntimeException("unknown status $state")
            }
        }
        encoder.setTextureId(textureId)
        encoder.setCameraTexture(cameraTexture)
    }

    init {
        encoder = Encoder(object : Encoder.Listener {
            override fun onEncoderStopped() {
                // Posted so onComplete runs on the main looper.
                postToMainThread {
                    val callback = callback
                    callback?.onComplete()
                }
            }
        })
    }

    private companion object {
        const val STATE_NORMAL = 0
        const val STATE_ENCODING = 1
        const val STATE_RECORDING = 2
    }
}
