/*
 * Holds the item's two views, colorView and the selected image. There is no bindable variable, and
 * the Impl assigns both once in its constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSubWriteBinding extends ViewDataBinding {
    public final View      colorView;
    public final ImageView selected;

    protected ItemSubWriteBinding(Object _bindingComponent, View _root, int _localFieldCount, View colorView, ImageView selected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorView = colorView;
        this.selected = selected;
    }
}
