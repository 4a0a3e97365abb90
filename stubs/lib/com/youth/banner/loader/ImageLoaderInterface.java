/* Stand-in for banner 1.4 (com.youth.banner:banner), which no registry serves. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    /** Shows one banner item (whatever was passed to setImages) in the view. */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
