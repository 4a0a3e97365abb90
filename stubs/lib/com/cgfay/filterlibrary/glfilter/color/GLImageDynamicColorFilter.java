/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. OpenGL drawing is a renderer and is left out: these classes keep their state (sizes, filters, texture ids) and pass textures through unchanged. */
package com.cgfay.filterlibrary.glfilter.color;

import android.content.Context;
import com.cgfay.filterlibrary.glfilter.base.GLImageGroupFilter;
import com.cgfay.filterlibrary.glfilter.color.bean.DynamicColor;

/** The filters of a colour resource, as one group. */
public class GLImageDynamicColorFilter extends GLImageGroupFilter {
    private final DynamicColor mDynamicColor;

    public GLImageDynamicColorFilter(Context context, DynamicColor dynamicColor) {
        super(context);
        mDynamicColor = dynamicColor;
    }

    public DynamicColor getDynamicColor() {
        return mDynamicColor;
    }
}
