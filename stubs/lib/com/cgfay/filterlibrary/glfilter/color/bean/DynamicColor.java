/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. OpenGL drawing is a renderer and is left out: these classes keep their state (sizes, filters, texture ids) and pass textures through unchanged. */
package com.cgfay.filterlibrary.glfilter.color.bean;

import com.cgfay.filterlibrary.glfilter.resource.bean.ResourceType;

/** A colour filter resource: its type (an index of ResourceType). */
public class DynamicColor {
    private int type = -1;

    public int getType() {
        return type;
    }

    public void setType(ResourceType type) {
        this.type = type.getIndex();
    }
}
