/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. OpenGL drawing is a renderer and is left out: these classes keep their state (sizes, filters, texture ids) and pass textures through unchanged. */
package com.cgfay.filterlibrary.gles;

import android.opengl.EGLContext;

/** An EGL display and context; here it keeps the shared context it was given and whether it is released. */
public final class EglCore {
    public static final int FLAG_RECORDABLE = 0x01;

    private final EGLContext mEGLContext;
    private final int mFlags;
    private boolean mReleased;

    public EglCore(EGLContext sharedContext, int flags) {
        mEGLContext = sharedContext;
        mFlags = flags;
    }

    public EGLContext getEGLContext() {
        return mEGLContext;
    }

    public int getFlags() {
        return mFlags;
    }

    public boolean isReleased() {
        return mReleased;
    }

    public void release() {
        mReleased = true;
    }
}
