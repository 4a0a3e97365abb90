/* Stand-in for banner 1.4 (com.youth.banner:banner), which no registry serves. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** A loader whose banner views are plain image views. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
