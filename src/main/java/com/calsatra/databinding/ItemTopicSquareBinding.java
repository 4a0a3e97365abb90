/*
 * Declares the image, tvHashTagName and tvViewNum references for a square topic layout that has no
 * data variable. The subclass fills them through the constructor in the same order.
 */
package com.calsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTopicSquareBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView tvHashTagName;
    @NonNull
    public final android.widget.TextView tvViewNum;

    protected ItemTopicSquareBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView tvHashTagName
        , android.widget.TextView tvViewNum
    ) {
        // The base constructor runs first with the local field count, which the subclass passes as
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.tvHashTagName = tvHashTagName;
        this.tvViewNum = tvViewNum;
    }
}
