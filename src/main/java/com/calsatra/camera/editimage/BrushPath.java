/*
 * Holds one brush stroke: its path geometry, color and width.
 */
package com.calsatra.camera.editimage;

import android.graphics.Path;

public class BrushPath {
    public Path path;
    public int color;
    public int strokeWidth;
    public BrushPath() {
        path = new Path();
    }
}
