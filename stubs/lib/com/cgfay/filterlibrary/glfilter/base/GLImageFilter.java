/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. OpenGL drawing is a renderer and is left out: these classes keep their state (sizes, filters, texture ids) and pass textures through unchanged. */
package com.cgfay.filterlibrary.glfilter.base;

import android.content.Context;
import java.nio.FloatBuffer;

/** One filter pass: it knows its input, frame buffer and display sizes; drawing passes the texture on. */
public class GLImageFilter {
    protected final Context mContext;
    protected int mImageWidth;
    protected int mImageHeight;
    protected int mDisplayWidth;
    protected int mDisplayHeight;
    protected int mFrameWidth = -1;
    protected int mFrameHeight = -1;
    protected boolean mReleased;

    public GLImageFilter(Context context) {
        mContext = context;
    }

    public void onInputSizeChanged(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
    }

    public void onDisplaySizeChanged(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
    }

    public void initFrameBuffer(int width, int height) {
        mFrameWidth = width;
        mFrameHeight = height;
    }

    /** Draws the texture to the display; false when there is nothing to draw. */
    public boolean drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        return !mReleased && textureId > 0;
    }

    /** Draws the texture into this filter's frame buffer and returns the texture holding the result. */
    public int drawFrameBuffer(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        return textureId;
    }

    public void release() {
        mReleased = true;
        mFrameWidth = -1;
        mFrameHeight = -1;
    }
}
