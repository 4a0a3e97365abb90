/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. OpenGL drawing is a renderer and is left out: these classes keep their state (sizes, filters, texture ids) and pass textures through unchanged. */
package com.cgfay.filterlibrary.gles;

import android.view.Surface;

/** A window surface to draw into; here it counts the frames swapped and releases its surface when asked to. */
public class WindowSurface {
    private final EglCore mEglCore;
    private Surface mSurface;
    private final boolean mReleaseSurface;
    private boolean mCurrent;
    private long mFramesSwapped;

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        mEglCore = eglCore;
        mSurface = surface;
        mReleaseSurface = releaseSurface;
    }

    public void makeCurrent() {
        if (mEglCore.isReleased() || mSurface == null) throw new IllegalStateException("surface or EGL released");
        mCurrent = true;
    }

    public boolean swapBuffers() {
        if (!mCurrent) return false;
        mFramesSwapped++;
        return true;
    }

    public long getFramesSwapped() {
        return mFramesSwapped;
    }

    public void release() {
        if (mSurface != null && mReleaseSurface) mSurface.release();
        mSurface = null;
        mCurrent = false;
    }
}
