/*
 * Declares the cover, title and likeCount references of the included sub layout. It has no
 * variables, so parents reach it only through these fields and the binding lifecycle calls.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTopicSubLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView cover;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.ralvotro.arch.ui.views.StateButton likeCount;

    /**
     * Parameter order is cover, title, likeCount, matching slots 1, 3 and 2 in the subclass.
     */
    protected ItemTopicSubLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.ImageView cover
        , android.widget.TextView title
        , com.ralvotro.arch.ui.views.StateButton likeCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.title = title;
        this.likeCount = likeCount;
    }
}
