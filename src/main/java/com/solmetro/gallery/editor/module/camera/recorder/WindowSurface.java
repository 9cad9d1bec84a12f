/*
 * Wraps an Android Surface in an EGL window surface made through EglCore, so drawing can be made
 * current on it, given a presentation time and swapped. The constructor creates the EGL surface at
 * once. release drops it, and also releases the Surface only when releaseSurface was true. setCore
 * rebuilds on another core, which needs releaseEglSurface first, because createEglSurface throws
 * while an EGL surface exists.
 */
package com.solmetro.gallery.editor.module.camera.recorder;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

public class WindowSurface {

    protected EglCore core;
    /**
     * Starts as EGL_NO_SURFACE; createEglSurface compares against this sentinel to refuse a second
     * creation.
     */
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private Surface surface;
    /**
     * When true, release also calls Surface.release, so this object takes ownership of the
     * Surface.
     */
    private boolean releaseSurface;

    public WindowSurface(EglCore core, Surface surface, boolean releaseSurface) {
        this.core = core;
        createEglSurface(surface);
        this.surface = surface;
        this.releaseSurface = releaseSurface;
    }

    private void createEglSurface(Object surface) {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        eglSurface = core.createWindowSurface(surface);
    }

    public void releaseEglSurface() {
        core.releaseSurface(eglSurface);
        // Resetting to the sentinel is what lets setCore create a fresh EGL surface afterwards.
        eglSurface = EGL14.EGL_NO_SURFACE;
    }

    /**
     * Sets the presentation time stamp of this surface.
     */
    public void setPresentationTime(long nsecs) {
        core.setPresentationTime(eglSurface, nsecs);
    }

    public void setCore(EglCore core)   {
        // surface is null after release or when built with a null Surface, and then no EGL surface
        // can be rebuilt.
        if (surface == null)    {
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        }
        this.core = core;
        createEglSurface(surface);
    }

    public void makeCurrent() {
        core.makeCurrent(eglSurface);
    }

    public boolean swapBuffers2() {
        boolean result = core.swapBuffers(eglSurface);
        // A failed swap is only logged, and false is returned for the caller to handle.
        if (!result)    {
            Log.d("WindowSurface", "WARNING: swapBuffers() failed");
        }
        return result;
    }

    public void release() {
        releaseEglSurface();
        if (surface != null)    {
            if (releaseSurface) {
                surface.release();
            }
            surface = null;
        }
    }
}
