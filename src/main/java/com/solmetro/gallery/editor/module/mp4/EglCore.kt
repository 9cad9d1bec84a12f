/*
 * Creates an EGL display, an OpenGL ES 2 context and a window surface over the given Surface, and
 * makes them current on the constructing thread, so later GL calls on that thread draw into that
 * Surface. Each frame is stamped with setPresentationTime and pushed with swapBuffers. release
 * tears everything down and also releases the Surface it was given.
 */
package com.solmetro.gallery.editor.module.mp4

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.view.Surface
import com.solmetro.gallery.editor.graphics.GlUtils

class EglCore(private val surface: Surface) {
    private var display: EGLDisplay? = null
    private var context: EGLContext? = null
    private var eglSurface: EGLSurface? = null

    init {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        GlUtils.checkError("eglGetDisplay")
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("unable to get EGL14 display")
        }
        val version = IntArray(2)
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw RuntimeException("unable to initialize EGL14")
        }
        // The config needs 8-bit RGB, ES 2 support and the recordable flag, so its surfaces can
        // feed a video encoder's input Surface.
        val chooseAttributes = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGLExt.EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
        )
        // Only one matching config is requested, and configs[0] serves both the context and the
        // window surface.
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        if (!EGL14.eglChooseConfig(
                display, chooseAttributes, 0, configs, 0,
                configs.size, numConfigs, 0
            )
        ) {
            throw RuntimeException("unable to find RGB888+recordable ES2 EGL config")
        }
        val contextAttributes = intArrayOf(
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
            EGL14.EGL_NONE
        )
        context = EGL14.eglCreateContext(
            display, configs[0],
            EGL14.EGL_NO_CONTEXT, contextAttributes, 0
        )
        GlUtils.checkError("eglCreateContext")
        if (context == null) {
            throw RuntimeException("context is null")
        }
        val surfaceAttributes = intArrayOf(EGL14.EGL_NONE)
        eglSurface =
            EGL14.eglCreateWindowSurface(display, configs[0], surface, surfaceAttributes, 0)
        GlUtils.checkError("eglCreateWindowSurface")
        if (eglSurface == null) {
            throw RuntimeException("surface is null")
        }
        // The same surface is bound for draw and read. Afterwards GL work must run on this thread.
        if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    fun swapBuffers() {
        EGL14.eglSwapBuffers(display, eglSurface)
    }

    /**
     * The timestamp comes in microseconds and EGL expects nanoseconds, so 33333 us becomes
     * 33333000 ns.
     */
    fun setPresentationTime(presentationTimeUs: Long) {
        EGLExt.eglPresentationTimeANDROID(
            display, eglSurface,
            presentationTimeUs * 1000
        )
    }

    /**
     * The Surface is released even when no display was obtained, and the handles are then reset to
     * EGL's empty values.
     */
    fun release() {
        if (display !== EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(display, eglSurface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(display)
        }
        surface.release()
        display = EGL14.EGL_NO_DISPLAY
        context = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
    }
}
