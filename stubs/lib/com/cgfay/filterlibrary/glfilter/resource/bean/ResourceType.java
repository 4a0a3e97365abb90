/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. OpenGL drawing is a renderer and is left out: these classes keep their state (sizes, filters, texture ids) and pass textures through unchanged. */
package com.cgfay.filterlibrary.glfilter.resource.bean;

/** The kinds of filter resources. */
public enum ResourceType {
    CAMERA_FILTER(0);

    private final int index;

    ResourceType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
