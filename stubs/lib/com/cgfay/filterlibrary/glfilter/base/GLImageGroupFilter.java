/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. OpenGL drawing is a renderer and is left out: these classes keep their state (sizes, filters, texture ids) and pass textures through unchanged. */
package com.cgfay.filterlibrary.glfilter.base;

import android.content.Context;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/** Several filters run one after the other; sizes and release reach every one of them. */
public class GLImageGroupFilter extends GLImageFilter {
    protected final List<GLImageFilter> mFilters = new ArrayList<>();

    public GLImageGroupFilter(Context context) {
        super(context);
    }

    public List<GLImageFilter> getFilters() {
        return mFilters;
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        super.onInputSizeChanged(width, height);
        for (GLImageFilter filter : mFilters) filter.onInputSizeChanged(width, height);
    }

    @Override
    public void onDisplaySizeChanged(int width, int height) {
        super.onDisplaySizeChanged(width, height);
        for (GLImageFilter filter : mFilters) filter.onDisplaySizeChanged(width, height);
    }

    @Override
    public void initFrameBuffer(int width, int height) {
        super.initFrameBuffer(width, height);
        for (GLImageFilter filter : mFilters) filter.initFrameBuffer(width, height);
    }

    @Override
    public int drawFrameBuffer(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        int current = textureId;
        for (GLImageFilter filter : mFilters) current = filter.drawFrameBuffer(current, vertexBuffer, textureBuffer);
        return current;
    }

    @Override
    public void release() {
        for (GLImageFilter filter : mFilters) filter.release();
        mFilters.clear();
        super.release();
    }
}
