/*
 * Base type for the normal post item. It holds the single LinerPostView, which the Impl takes from
 * slot 0 of the bindings, and has no bindable variable.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsatra.ui.home.post.LinerPostView;

public abstract class ItemPostNormalBinding extends ViewDataBinding {
    public final LinerPostView postView;

    protected ItemPostNormalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinerPostView postView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.postView = postView;
    }
}
