/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. OpenGL drawing is a renderer and is left out: these classes keep their state (sizes, filters, texture ids) and pass textures through unchanged. */
package com.cgfay.filterlibrary.glfilter.base;

import android.content.Context;

/** The first pass, reading the camera's or player's external texture with its transform matrix. */
public class GLImageOESInputFilter extends GLImageFilter {
    private float[] mTransformMatrix;

    public GLImageOESInputFilter(Context context) {
        super(context);
    }

    public void setTextureTransformMatrix(float[] transformMatrix) {
        mTransformMatrix = transformMatrix;
    }
}
