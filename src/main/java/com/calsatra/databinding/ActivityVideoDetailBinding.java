/*
 * Base binding that exposes a back ImageView, a menu ImageView and a RecyclerView as public
 * fields, assigned once in the constructor; it holds no view model.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView menu;
    @NonNull
    public final RecyclerView rv;

    protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , ImageView menu
        , RecyclerView rv
        ) {
        // The fields are final, so the same views stay attached for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.menu = menu;
        this.rv = rv;
    }
}
