/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. OpenGL drawing is a renderer and is left out: these classes keep their state (sizes, filters, texture ids) and pass textures through unchanged. */
package com.cgfay.filterlibrary.glfilter.stickers;

import android.content.Context;
import com.cgfay.filterlibrary.glfilter.base.GLImageFilter;
import com.cgfay.filterlibrary.glfilter.stickers.bean.DynamicSticker;

/** The pass drawing a sticker resource over the picture. */
public class GLImageDynamicStickerFilter extends GLImageFilter {
    private final DynamicSticker mDynamicSticker;

    public GLImageDynamicStickerFilter(Context context, DynamicSticker sticker) {
        super(context);
        mDynamicSticker = sticker;
    }

    public DynamicSticker getDynamicSticker() {
        return mDynamicSticker;
    }
}
