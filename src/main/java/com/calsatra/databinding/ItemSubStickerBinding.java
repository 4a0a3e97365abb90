/*
 * Holds the single sticker image view. There is no bindable variable, and the Impl assigns sticker
 * once in its constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSubStickerBinding extends ViewDataBinding {
    public final ImageView sticker;

    protected ItemSubStickerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView sticker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sticker = sticker;
    }
}
