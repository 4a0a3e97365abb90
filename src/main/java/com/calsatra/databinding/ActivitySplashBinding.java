/*
 * Abstract binding base whose one exposed view, the ImageView right, is handed in by the subclass
 * constructor along with the count of observed fields.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final android.widget.ImageView right;

    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView right
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.right = right;
    }
}
