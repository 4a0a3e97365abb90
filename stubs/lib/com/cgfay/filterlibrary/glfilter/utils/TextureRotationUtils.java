/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. OpenGL drawing is a renderer and is left out: these classes keep their state (sizes, filters, texture ids) and pass textures through unchanged. */
package com.cgfay.filterlibrary.glfilter.utils;

public class TextureRotationUtils {
    /** The full-screen quad: x, y, z of its four corners (bottom left, bottom right, top left, top right). */
    public static final float[] CubeVertices = {
            -1.0f, -1.0f, 0.0f,
            1.0f, -1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
    };

    /** The texture coordinates of the same corners. */
    public static final float[] TextureVertices = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };
}
